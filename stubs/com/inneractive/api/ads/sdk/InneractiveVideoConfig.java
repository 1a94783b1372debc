// Stand-in for the Inneractive SDK: video settings; a test ad config makes every request a test.
package com.inneractive.api.ads.sdk;

public class InneractiveVideoConfig {
  boolean testAd;

  public InneractiveVideoConfig useTestAd() {
    testAd = true;
    return this;
  }
}
