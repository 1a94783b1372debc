/*
 * Plain callbacks into the game; failures arrive as strings, onNoFill with a message and onError
 * with a type and a message.
 */
package com.dradero.airpush;

/**
 * The game's listener for AirPush ads.
 */
public interface IUnityAdListener {
	/** type is the AdConfig.AdType ordinal; AirPushAdType.fromInt turns it back. */
	void onAdCached(int type);
	void onAdClicked();
	void onAdClosed();
	void onAdExpanded();
	void onAdLoaded();
	void onAdLoading();
	void onNoFill(String message);
	void onError(String type, String message);
}
