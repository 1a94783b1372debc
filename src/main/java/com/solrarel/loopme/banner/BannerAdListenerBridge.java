/*
 * Forwards each LoopMe banner callback to the matching Unity listener method and drops the banner
 * argument; video completion is reported as a reward action and a click as an interaction.
 */
package com.solrarel.loopme.banner;

import com.loopme.LoopMeBanner;
import com.loopme.common.LoopMeError;
import com.solrarel.loopme.IUnityAdListener;

public class BannerAdListenerBridge implements LoopMeBanner.Listener {
  final IUnityAdListener unity;

  public BannerAdListenerBridge(IUnityAdListener unity) {
    this.unity = unity;
  }

  public void onLoopMeBannerLoadSuccess(LoopMeBanner loopMeBanner) {
    unity.onAdLoadSucceeded();
  }

  public void onLoopMeBannerLoadFail(
      LoopMeBanner loopMeBanner, LoopMeError loopMeError
  ) {
    // Only the error's message text reaches Unity, so any other detail on the LoopMeError is lost.
    unity.onAdLoadFailed(loopMeError.getMessage());
  }

  public void onLoopMeBannerShow(LoopMeBanner loopMeBanner) {
    unity.onAdDisplayed();
  }

  public void onLoopMeBannerHide(LoopMeBanner loopMeBanner) {
    unity.onAdDismissed();
  }

  public void onLoopMeBannerVideoDidReachEnd(LoopMeBanner loopMeBanner) {
    unity.onAdRewardActionCompleted();
  }

  public void onLoopMeBannerLeaveApp(LoopMeBanner loopMeBanner) {
    unity.onUserLeftApplication();
  }

  public void onLoopMeBannerClicked(LoopMeBanner loopMeBanner) {
    unity.onAdInteraction();
  }

  public void onLoopMeBannerExpired(LoopMeBanner loopMeBanner) {
    unity.onAdExpire();
  }
}
