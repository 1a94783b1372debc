// Stand-in for the Smaato SDK: banner sizes, in the order the adapter's indices follow.
package com.smaato.soma;

public enum AdDimension {
  DEFAULT(320, 50), MEDIUMRECTANGLE(300, 250), LEADERBOARD(728, 90), SKYSCRAPER(120, 600);

  final int width, height;

  AdDimension(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
