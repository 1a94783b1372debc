/*
 * Adapts NorneRa's AdListener to the game's AdViewListenerInterface; the three callbacks keep
 * their names and the error text passes unchanged.
 */
package com.dradero.nornera_unity_adapter;

import com.nornera.android.ads.AdListener;

/**
 * Hands each banner callback on to the Unity listener.
 */
public class BannerListener implements AdListener {
  /**
   * Calls go through on the thread they arrive on.
   */
  private final AdViewListenerInterface unity;

  public BannerListener(AdViewListenerInterface unity) { this.unity = unity; }

  @Override public void onAdLoaded() { unity.onAdLoaded(); }
  @Override public void onAdFailedToLoad(String error) { unity.onAdFailedToLoad(error); }
  @Override public void onAdClicked() { unity.onAdClicked(); }
}
