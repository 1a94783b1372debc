/*
 * Builds a wrap-content banner view for an ad server. The base class calls the factory to create
 * the view, which gets the standard targeting parameters, a 320 by 50 banner type, the refresh
 * interval and centered text, plus a listener that bridges events to Unity. Loading, destroying
 * and readiness checks are forwarded to that view.
 */
package com.dradero.epom_unity_bridge;

import android.app.Activity;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AdClientView;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class Banner extends BannerBase<AdClientView> {
	static final String TAG = "Unity-EpomBanner";

	private final AdListenerBridge listener;
	private static final BannerMode.WrapContent mode = BannerMode.WrapContent.instance;

	public Banner(
	  final String placementKey, final String adServerUrl, boolean visible, final int refreshInterval,
	  final boolean isChildrenDirected, final boolean isFamilyDirected, final Integer age, final String gender,
	  final IUnityAdListener listener
	) {
		super(
		  UnityPlayer.currentActivity, !visible, mode,
		  new Fn1<AdClientView>() {
			  public AdClientView run() {
				  Map<ParamsType, Object> params = Utils.formStandardParams(
					  placementKey, adServerUrl, isChildrenDirected, isFamilyDirected, age, gender
				  );
				  // Put after the standard parameters, so these keys replace any value the helper
				  // stored under the same key.
				  params.put(ParamsType.ADTYPE, AdType.BANNER_320X50.toString());
				  params.put(ParamsType.REFRESH_INTERVAL, refreshInterval);
				  params.put(ParamsType.TEXT_ALIGN, "center");

				  // The view's listener is a bridge of its own, built around the Unity listener.
				  return createBanner(UnityPlayer.currentActivity, new AdListenerBridge(listener), params);
			  }
		  },
		  false
		);
		this.listener = new AdListenerBridge(listener);
	}

	private static AdClientView createBanner(Activity activity, AdListenerBridge listener, Map<ParamsType, Object> params) {
		final AdClientView banner = new AdClientView(activity);
		banner.addClientAdListener(listener);
		banner.setConfiguration(params);
		return banner;
	}

	@Override protected String TAG() { return TAG; }

	@Override protected void beforeDestroyRunsOnUiThread() {
		super.beforeDestroyRunsOnUiThread();
		// Destroys the view after the base's own pre-destroy steps have run.
		banner.destroy();
	}

	@Override protected void loadRunsOnUiThread() { banner.load(); }

	/**
	 * True only once the view reports a loaded ad.
	 */
	public boolean ready() {
		return banner.isAdLoaded();
	}
}
