/*
 * Creates a rewarded video for a placement on the current Unity activity and wires the wrapped
 * listener to the shared callbacks plus video end.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.unity3d.player.UnityPlayer;

public class AppNextRewardedVideo extends AdBase {
	public AppNextRewardedVideo(RewardedVideo v, RewardedVideoAdListener l) {
		super(v);
		subscribeListener(v, l);
		// Video end is set here because the shared subscriber covers only the five common
		// callbacks.
		v.setOnVideoEndedCallback(l);
	}

	public static AppNextRewardedVideo create(String placementId, IRewardedVideoAdListener l) {
		final RewardedVideo v = new RewardedVideo(UnityPlayer.currentActivity, placementId);
		return new AppNextRewardedVideo(v, new RewardedVideoAdListener(l));
	}
}
