/*
 * InMobi callbacks into the game, shared by the banner and interstitial bridges; a load failure
 * brings error text.
 */
package com.solrarel.inmobi;

/**
 * The game's listener for an InMobi banner or interstitial.
 */
public interface IUnityAdListener {
  void onAdLoadSucceeded();
  void onAdLoadFailed(String error);
  void onAdClicked();
  void onAdDisplayed();
  void onAdDismissed();
}
