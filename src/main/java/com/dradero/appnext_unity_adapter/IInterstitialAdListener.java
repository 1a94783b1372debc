/*
 * Full-screen ad callbacks into the game; adLoaded names the placement and adError gives the error
 * text.
 */
package com.dradero.appnext_unity_adapter;

/**
 * The game's listener for a full-screen AppNext ad.
 */
public interface IInterstitialAdListener {
	void adClicked();
	void noAd();
	void adError(String error);
	void adLoaded(String placementId);
	void adOpened();
	void adClosed();
}
