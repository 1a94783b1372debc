/*
 * Sets the ad SDK's static configuration, then builds one SDK entry object and one listener bridge
 * that every later call reuses. Interstitial calls take an int type converted through
 * AirPushAdType.fromInt and run on the caller's thread. Banner start and removal are posted to the
 * activity's UI thread.
 */
package com.dradero.airpush;

import android.app.Activity;

import com.hlbjif.oouran299320.AdConfig;
import com.hlbjif.oouran299320.Main;

public class AirPushInitializer {
	final Activity activity;
	final AirPushAdListenerBridge listenerBridge;
	final Main main;
	
	public AirPushInitializer(Activity context, IUnityAdListener listener, int appId, String apiKey, int placementId, boolean testMode) {
		// These static AdConfig settings are applied before Main is constructed, and caching is
		// always switched on here.
		AdConfig.setAppId(appId);
		AdConfig.setApiKey(apiKey);
		AdConfig.setCachingEnabled(true);
		AdConfig.setPlacementId(placementId);
		AdConfig.setTestMode(testMode);

		this.activity = context;
		this.listenerBridge = new AirPushAdListenerBridge(listener);
		this.main = new Main(context, listenerBridge);
	}
	
	public void loadInterstitial(int type) {
		AdConfig.AdType adType = AirPushAdType.fromInt(type);
		main.startInterstitialAd(adType, listenerBridge);
	}
	
	public void removeBanner() {
		activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		main.remove360BannerAd(listenerBridge);
            }
        });
	}
	
	public void showInterstitial(int type) throws Exception {
		AdConfig.AdType adType = AirPushAdType.fromInt(type);
		// This shows the ad cached for this type, which loadInterstitial requests. It is declared
		// to throw Exception, so callers must handle it.
		main.showCachedAd(adType, listenerBridge);
	}
	
	public void startBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		main.start360BannerAd(listenerBridge);
            }
        });
	}
}
