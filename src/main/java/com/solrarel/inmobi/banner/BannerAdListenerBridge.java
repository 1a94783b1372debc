/*
 * Adapts InMobiBanner.BannerAdListener to the shared IUnityAdListener: load succeeded, load failed
 * with error text, clicked.
 */
package com.solrarel.inmobi.banner;

import com.inmobi.ads.InMobiBanner;
import com.solrarel.inmobi.IUnityAdListener;

/**
 * Hands each banner callback on to the Unity listener; the banner argument is dropped.
 */
public class BannerAdListenerBridge implements InMobiBanner.BannerAdListener {
  /**
   * The only state; it may be the same listener the interstitial bridge holds, as the test shows.
   */
  private final IUnityAdListener unity;

  public BannerAdListenerBridge(IUnityAdListener unity) { this.unity = unity; }

  @Override public void onAdLoadSucceeded(InMobiBanner banner) { unity.onAdLoadSucceeded(); }
  @Override public void onAdLoadFailed(InMobiBanner banner, String error) { unity.onAdLoadFailed(error); }
  @Override public void onAdClicked(InMobiBanner banner) { unity.onAdClicked(); }
}
