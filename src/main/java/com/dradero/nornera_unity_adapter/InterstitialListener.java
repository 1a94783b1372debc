/*
 * Adapts NorneRa's InterstitialAdListener to the game's InterstitialListenerInterface name for
 * name, passing the error text unchanged; it holds nothing but the listener.
 */
package com.dradero.nornera_unity_adapter;

import com.nornera.android.ads.interstitial.InterstitialAdListener;

/**
 * Hands each interstitial callback on to the Unity listener.
 */
public class InterstitialListener implements InterstitialAdListener {
  private final InterstitialListenerInterface unity;

  public InterstitialListener(InterstitialListenerInterface unity) { this.unity = unity; }

  /**
   * There is no thread switch here: the game's listener runs on the thread the SDK calls from.
   */
  @Override public void onInterstitialLoaded() { unity.onInterstitialLoaded(); }
  @Override public void onInterstitialFailed(String error) { unity.onInterstitialFailed(error); }
  @Override public void onInterstitialShown() { unity.onInterstitialShown(); }
  @Override public void onInterstitialClosed() { unity.onInterstitialClosed(); }
}
