/*
 * RevMob callbacks into the game, shared by banners and interstitials; onAdFailed and
 * onAdNotReceived each bring error text.
 */
package com.dradero.revmob_wrapper;

/**
 * The game's listener for a RevMob banner or interstitial.
 */
public interface IUnityAdListener {
  void onAdClicked();
  void onAdDismissed();
  void onAdDisplayed();
  void onAdFailed(String error);
  void onAdNotReceived(String error);
  void onAdReceived();
}
