/*
 * Epom banner callbacks into the game; a failure brings its message.
 */
package com.dradero.epom_unity_bridge;

/**
 * The game's listener for an Epom banner.
 */
public interface IUnityAdListener {
	void onReceivedAd();
	void onFailedToReceiveAd(String message);
	void onClickedAd();
}
