/*
 * Adds the completed-video callback, so one listener object can serve banner, interstitial and
 * rewarded ads.
 */
package com.dradero.revmob_wrapper.rewarded;

import com.dradero.revmob_wrapper.IUnityAdListener;

/**
 * The game's listener for a RevMob rewarded video: the ad calls and the reward.
 */
public interface IUnityRewardedAdListener extends IUnityAdListener {
  void onRewardedVideoCompleted();
}
