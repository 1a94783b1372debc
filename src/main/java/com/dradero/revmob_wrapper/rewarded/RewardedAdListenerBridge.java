/*
 * Forwards RevMob cache and rewarded-video show callbacks one to one onto the Unity rewarded
 * listener, with the same error strings passed through unchanged.
 */
package com.dradero.revmob_wrapper.rewarded;

import rm.com.android.sdk.RmListener;

public class RewardedAdListenerBridge implements RmListener.Cache, RmListener.ShowRewardedVideo {
  private final IUnityRewardedAdListener listener;

  public RewardedAdListenerBridge(IUnityRewardedAdListener listener)
    { this.listener = listener; }

  @Override public void onRmAdClicked() { listener.onAdClicked(); }
  @Override public void onRmAdDismissed() { listener.onAdDismissed(); }
  @Override public void onRmAdDisplayed() { listener.onAdDisplayed(); }
  @Override public void onRmAdFailed(String err) { listener.onAdFailed(err); }
  @Override public void onRmAdNotReceived(String err) { listener.onAdNotReceived(err); }
  @Override public void onRmAdReceived() { listener.onAdReceived(); }
  /**
   * Completion is forwarded here; the other six callbacks mirror AdListenerBridge.
   */
  @Override public void onRmRewardedVideoCompleted() { listener.onRewardedVideoCompleted(); }
}
