/*
 * A FrameLayout that holds at most one RevMob banner view for a placement. load only asks the SDK
 * to cache the banner; show obtains the view and adds it centred horizontally at the top or
 * bottom, and release hides, frees and removes it. One listener bridge receives both cache and
 * fetch callbacks.
 */
package com.dradero.revmob_wrapper.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradero.revmob_wrapper.AdListenerBridge;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.ads.banner.RMBannerView;

class RMBanner extends FrameLayout {
  private final Activity activity;
  private final AdListenerBridge listener;
  private final String placementId;
  private final int gravity;

  /**
   * Null whenever no SDK view is attached; release checks it to decide whether there is anything
   * to tear down.
   */
  private RMBannerView banner;

  public RMBanner(
    Activity activity, String placementId,
    boolean isTopBanner, AdListenerBridge listener
  ) {
    super(activity);
    this.activity = activity;
    this.listener = listener;
    this.placementId = placementId;

    // For example, a top banner gets TOP | CENTER_HORIZONTAL, which the child's layout params use
    // to pin it to the top edge, centred.
    this.gravity = (isTopBanner ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
  }

  public boolean isLoaded() {
    return Rm.isBannerLoaded(placementId);
  }

  public void load() {
    Rm.cacheBanner(placementId, listener);
  }

  public void release() {
    if (banner != null) {
      banner.hide();
      banner.release();
      // Clearing the field makes a second release a no-op.
      banner = null;
      removeAllViews();
    }
  }

  /**
   * Releases any current view first, so each call leaves one child.
   */
  public void show() {
    release();
    // The cast expects an RMBannerView back; any other type throws ClassCastException here.
    banner = (RMBannerView) Rm.getBanner(activity, placementId, listener);
    addView(
      banner,
      new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, gravity
      )
    );
  }
}
