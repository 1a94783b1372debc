/*
 * Adapts Epom's ClientAdListener to the game's IUnityAdListener, one call per callback, with the
 * failure message passed unchanged.
 */
package com.dradero.epom_unity_bridge;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.view.AdClientView;

/**
 * Hands each Epom view callback on to the Unity listener; the view argument is dropped.
 */
public class AdListenerBridge implements ClientAdListener {
	/**
	 * The only state; each callback calls straight through on the thread it arrives on, with no
	 * posting.
	 */
	private final IUnityAdListener unity;

	public AdListenerBridge(IUnityAdListener unity) {
		this.unity = unity;
	}

	@Override public void onReceivedAd(AdClientView view) { unity.onReceivedAd(); }

	@Override public void onFailedToReceiveAd(AdClientView view, String message) {
		unity.onFailedToReceiveAd(message);
	}

	@Override public void onClickedAd(AdClientView view) { unity.onClickedAd(); }
}
