/*
 * NorneRa banner callbacks into the game; a failed load brings its error text.
 */
package com.dradero.nornera_unity_adapter;

/**
 * The game's listener for a NorneRa banner.
 */
public interface AdViewListenerInterface {
  void onAdLoaded();
  void onAdFailedToLoad(String error);
  void onAdClicked();
}
