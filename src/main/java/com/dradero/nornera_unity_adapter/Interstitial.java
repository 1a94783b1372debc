/*
 * Holds one interstitial bound to the Unity activity that is current at construction, and posts
 * load and show to that activity's UI thread so callers on any thread can use them.
 */
package com.dradero.nornera_unity_adapter;

import android.app.Activity;

import com.nornera.android.ads.interstitial.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class Interstitial {
	private final InterstitialAd interstitialAd;
	private final Activity activity;

	public Interstitial(InterstitialListenerInterface listenerInterface) {
		final InterstitialListener listener = new InterstitialListener(listenerInterface);
		// Captured once, so later calls use this activity even if Unity's current activity
		// changes.
		activity = UnityPlayer.currentActivity;
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setInterstitialAdListener(listener);
	}

	public void loadAd() {
		activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				interstitialAd.loadAd();
			}
		});
	}

	public void show() {
		activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				interstitialAd.show();
			}
		});
	}
}
