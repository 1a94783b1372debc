/*
 * Pairs a LoopMe banner view with the LoopMeBanner it displays, so code that holds the view can
 * load the banner through it.
 */
package com.solrarel.loopme.banner;

import android.app.Activity;

import com.loopme.LoopMeBanner;
import com.loopme.LoopMeBannerView;

public class BannerWithView extends LoopMeBannerView {
  final LoopMeBanner banner;

  public BannerWithView(Activity activity, LoopMeBanner banner) {
    super(activity);
    this.banner = banner;
  }

  public void load() {
    banner.load();
  }
}
