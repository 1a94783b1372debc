/*
 * NorneRa interstitial callbacks into the game, matching InterstitialAdListener's names; a failure
 * brings the error text.
 */
package com.dradero.nornera_unity_adapter;

/**
 * The game's listener for a NorneRa interstitial.
 */
public interface InterstitialListenerInterface {
  void onInterstitialLoaded();
  void onInterstitialFailed(String error);
  void onInterstitialShown();
  void onInterstitialClosed();
}
