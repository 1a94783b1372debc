/*
 * Adds videoEnded to the full-screen callbacks, so one object can serve both interstitials and
 * videos.
 */
package com.dradero.appnext_unity_adapter;

/**
 * The game's listener for an AppNext rewarded video: the full-screen calls and the video's end.
 */
public interface IRewardedVideoAdListener extends IInterstitialAdListener {
	void videoEnded();
}
