/*
 * Forwards ad events from the ad SDK's listener interface to a Unity-side listener, turning enum
 * values into plain ints and strings. No-fill errors go to their own callback, and every other
 * error passes its type name and message.
 */
package com.dradero.airpush;

import com.hlbjif.oouran299320.AdConfig;
import com.hlbjif.oouran299320.AdListener;

public class AirPushAdListenerBridge implements AdListener {

	IUnityAdListener unityListener;
	
	public AirPushAdListenerBridge(IUnityAdListener unityListener) {
		this.unityListener = unityListener;
	}
	
	@Override
	public void onAdCached(AdConfig.AdType type) {
		// The ad type crosses as its enum ordinal, so the receiving side must map ints by
		// declaration order.
		unityListener.onAdCached(type.ordinal());
	}

	@Override
	public void onAdClicked() {
		unityListener.onAdClicked();
	}

	@Override
	public void onAdClosed() {
		unityListener.onAdClosed();
	}

	@Override
	public void onAdExpanded() {
		unityListener.onAdExpanded();
	}

	@Override
	public void onAdLoaded() {
		unityListener.onAdLoaded();
	}

	@Override
	public void onAdLoading() {
		unityListener.onAdLoading();
	}

	@Override
	public void onError(ErrorType type, String message) {
		if (type == ErrorType.NO_FILL)
			unityListener.onNoFill(message);
		else
			unityListener.onError(type.toString(), message);
	}


}
