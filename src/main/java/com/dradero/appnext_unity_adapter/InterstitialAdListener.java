/*
 * Translates SDK ad callbacks into calls on the Unity-side interface, one to one except for
 * errors.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class InterstitialAdListener
  implements OnAdOpened, OnAdLoaded, OnAdError, OnAdClosed, OnAdClicked {

	private final IInterstitialAdListener unity;

	public InterstitialAdListener(IInterstitialAdListener unity) {
		this.unity = unity;
	}

	// AppNext callbacks

	@Override public void adClicked() {
		unity.adClicked();
	}

	@Override public void adError(String s) {
		switch (s) {
			// Only the exact message "No Ads" becomes noAd(); any other message, including one
			// that differs only in case, goes to adError() unchanged.
			case "No Ads":
				unity.noAd();
				break;
			default:
				unity.adError(s);
		}
	}

	@Override public void adLoaded(String s) {
		unity.adLoaded(s);
	}

	@Override public void adOpened() {
		unity.adOpened();
	}

	@Override public void onAdClosed() {
		unity.adClosed();
	}
}
