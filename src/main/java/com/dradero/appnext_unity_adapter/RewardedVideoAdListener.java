/*
 * Extends the interstitial listener with the video-end callback, keeping a typed reference so
 * videoEnded() reaches the rewarded interface.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideoAdListener extends InterstitialAdListener implements OnVideoEnded {
  private final IRewardedVideoAdListener videoListener;

  public RewardedVideoAdListener(IRewardedVideoAdListener videoListener) {
    super(videoListener);
    this.videoListener = videoListener;
  }

  @Override public void videoEnded() {
    videoListener.videoEnded();
  }
}
