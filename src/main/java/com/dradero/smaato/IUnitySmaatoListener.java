/*
 * Smaato banner callbacks into the game: either an ad arrived, or it failed with error text.
 */
package com.dradero.smaato;

/**
 * The game's listener for a Smaato banner.
 */
public interface IUnitySmaatoListener {
  void onReceiveAd();
  void onFailedToReceiveAd(String error);
}
