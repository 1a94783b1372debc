/*
 * Turns a size rule into FrameLayout.LayoutParams for BannerBase, which then sets the gravity.
 * layoutParams is package-private, so subclasses can only live in this package.
 */
package com.dradero.tlplib.ads;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * How big a banner is on screen.
 */
public abstract class BannerMode {
  abstract FrameLayout.LayoutParams layoutParams(DisplayMetrics metrics);

  /**
   * Width and height in dp.
   */
  public static class FixedSize extends BannerMode {
    public final int width, height;

    public FixedSize(int width, int height) {
      this.width = width;
      this.height = height;
    }

    /**
     * Converts dp to px: 320x50 at density 2.0 gives 640x100, and Math.round covers fractional
     * densities, so 50 at 1.5 gives 75.
     */
    FrameLayout.LayoutParams layoutParams(DisplayMetrics metrics) {
      return new FrameLayout.LayoutParams(
        Math.round(width * metrics.density), Math.round(height * metrics.density)
      );
    }
  }

  /**
   * The banner takes the size of its own content.
   */
  public static class WrapContent extends BannerMode {
    /**
     * One shared instance; the private constructor stops any others.
     */
    public static final WrapContent instance = new WrapContent();

    private WrapContent() {}

    FrameLayout.LayoutParams layoutParams(DisplayMetrics metrics) {
      return new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
      );
    }
  }

  /**
   * Width and height in percent of the screen's width and height.
   */
  public static class PercentileSize extends BannerMode {
    public final float width, height;

    public PercentileSize(float width, float height) {
      this.width = width;
      this.height = height;
    }

    FrameLayout.LayoutParams layoutParams(DisplayMetrics metrics) {
      // For example, 100 by 10 on a 1080x1920 screen gives 1080x192 px; each float product is
      // rounded to the nearest pixel.
      return new FrameLayout.LayoutParams(
        Math.round(metrics.widthPixels * width / 100), Math.round(metrics.heightPixels * height / 100)
      );
    }
  }
}
