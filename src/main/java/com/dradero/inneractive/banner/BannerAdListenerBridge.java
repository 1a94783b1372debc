/*
 * Adapts Inneractive's banner listener to the game's IUnityAdListener, renaming each callback:
 * loaded, failed with the error text, clicked.
 */
package com.dradero.inneractive.banner;

import com.inneractive.api.ads.sdk.InneractiveAdView;

/**
 * Hands each banner callback on to the Unity listener; the view argument is dropped.
 */
public class BannerAdListenerBridge implements InneractiveAdView.InneractiveBannerAdListener {
  /**
   * The only state; each call goes through on the thread it arrives on, with no posting.
   */
  private final IUnityAdListener unity;

  public BannerAdListenerBridge(IUnityAdListener unity) { this.unity = unity; }

  @Override public void onBannerAdLoaded(InneractiveAdView view) { unity.onAdLoaded(); }
  @Override public void onBannerAdFailed(InneractiveAdView view, String error) { unity.onAdFailed(error); }
  @Override public void onBannerAdClicked(InneractiveAdView view) { unity.onAdClicked(); }
}
