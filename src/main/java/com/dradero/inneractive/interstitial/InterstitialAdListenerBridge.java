/*
 * Adapts Inneractive's interstitial listener to the game's IUnityAdListener, one call per
 * callback: loaded, failed with the error text, shown, dismissed.
 */
package com.dradero.inneractive.interstitial;

import com.inneractive.api.ads.sdk.InneractiveAdView;

/**
 * Hands each interstitial callback on to the Unity listener; the view argument is dropped.
 */
public class InterstitialAdListenerBridge implements InneractiveAdView.InneractiveInterstitialAdListener {
  /**
   * Held for the object's whole life; calls go through on the thread they arrive on, with no
   * posting.
   */
  private final IUnityAdListener unity;

  public InterstitialAdListenerBridge(IUnityAdListener unity) { this.unity = unity; }

  @Override public void onInterstitialAdLoaded(InneractiveAdView view) { unity.onAdLoaded(); }
  @Override public void onInterstitialAdFailed(InneractiveAdView view, String error) { unity.onAdFailed(error); }
  @Override public void onInterstitialAdShown(InneractiveAdView view) { unity.onAdShown(); }
  @Override public void onInterstitialAdDismissed(InneractiveAdView view) { unity.onAdDismissed(); }
}
