/*
 * Creates an interstitial for a placement on the current Unity activity and wraps the caller's
 * listener so the SDK callbacks reach it.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.ads.interstitial.Interstitial;
import com.unity3d.player.UnityPlayer;

public class AppNextInterstitial extends AdBase {
	/**
	 * Private, so instances come only from create().
	 */
	private AppNextInterstitial(Interstitial interstitial, IInterstitialAdListener l) {
		super(interstitial);
		subscribeListener(interstitial, new InterstitialAdListener(l));
	}

	public static AppNextInterstitial create(String placementId, IInterstitialAdListener l) {
		final Interstitial i = new Interstitial(UnityPlayer.currentActivity, placementId);
		return new AppNextInterstitial(i, l);
	}
}
