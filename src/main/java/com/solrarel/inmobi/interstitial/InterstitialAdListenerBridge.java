/*
 * Adapts InMobiInterstitial.InterstitialAdListener2 to the shared IUnityAdListener: load
 * succeeded, failed with error text, displayed, dismissed; this bridge never calls onAdClicked.
 */
package com.solrarel.inmobi.interstitial;

import com.inmobi.ads.InMobiInterstitial;
import com.solrarel.inmobi.IUnityAdListener;

/**
 * Hands each interstitial callback on to the Unity listener; the interstitial argument is dropped.
 */
public class InterstitialAdListenerBridge implements InMobiInterstitial.InterstitialAdListener2 {
  /**
   * Calls go through on the thread they arrive on, with no posting.
   */
  private final IUnityAdListener unity;

  public InterstitialAdListenerBridge(IUnityAdListener unity) { this.unity = unity; }

  @Override public void onAdLoadSucceeded(InMobiInterstitial ad) { unity.onAdLoadSucceeded(); }
  @Override public void onAdLoadFailed(InMobiInterstitial ad, String error) { unity.onAdLoadFailed(error); }
  @Override public void onAdDisplayed(InMobiInterstitial ad) { unity.onAdDisplayed(); }
  @Override public void onAdDismissed(InMobiInterstitial ad) { unity.onAdDismissed(); }
}
