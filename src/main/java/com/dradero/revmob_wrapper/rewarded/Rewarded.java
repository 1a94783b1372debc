/*
 * Same shape for rewarded video: caching, readiness checks and display all go through the SDK by
 * placement id, with callbacks sent through a rewarded listener bridge built once in the
 * constructor.
 */
package com.dradero.revmob_wrapper.rewarded;

import android.app.Activity;

import com.dradero.tlplib.ads.IStandardInterstitial;
import com.unity3d.player.UnityPlayer;

import rm.com.android.sdk.Rm;

public class Rewarded implements IStandardInterstitial {
  /**
   * Captured at construction, so show does not see later changes to Unity's current activity.
   */
  private final Activity activity = UnityPlayer.currentActivity;
  private final String placementId;
  private final RewardedAdListenerBridge listener;

  public Rewarded(String placementId, IUnityRewardedAdListener listener) {
    this.placementId = placementId;
    this.listener = new RewardedAdListenerBridge(listener);
  }

  // IStandardInterstitial impl
  @Override public boolean isReady() { return Rm.isRewardedVideoLoaded(placementId); }
  @Override public void load() { Rm.cacheRewardedVideo(placementId, listener); }
  @Override public void show() { Rm.showRewardedVideo(activity, placementId, listener); }
}
