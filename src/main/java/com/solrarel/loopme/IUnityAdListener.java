/*
 * LoopMe banner callbacks into the game, from load and display through reward, interaction,
 * leaving the app and expiry.
 */
package com.solrarel.loopme;

/**
 * The game's listener for a LoopMe banner.
 */
public interface IUnityAdListener {
  void onAdLoadSucceeded();
  void onAdLoadFailed(String error);
  void onAdDisplayed();
  void onAdDismissed();
  void onAdRewardActionCompleted();
  void onUserLeftApplication();
  void onAdInteraction();
  void onAdExpire();
}
