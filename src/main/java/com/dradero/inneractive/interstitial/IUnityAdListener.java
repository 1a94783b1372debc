/*
 * Inneractive interstitial callbacks into the game; a failure brings the error text.
 */
package com.dradero.inneractive.interstitial;

/**
 * The game's listener for an Inneractive interstitial.
 */
public interface IUnityAdListener {
  void onAdLoaded();
  void onAdFailed(String error);
  void onAdShown();
  void onAdDismissed();
}
