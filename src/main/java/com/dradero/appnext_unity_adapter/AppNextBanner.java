/*
 * Adapts a native-ad view to the shared banner base: the base builds the view through a factory,
 * and the overrides forward loading and visibility changes to that view.
 */
package com.dradero.appnext_unity_adapter;

import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.unity3d.player.UnityPlayer;

public class AppNextBanner extends BannerBase<AppNextBannerView> {
	public static final String TAG = "Appnext-Banner";

	public AppNextBanner(final boolean visible, final String placementId, final IBannerListener listener) {
		// Passes the negation of visible, a fixed 320 by 50 size, and a factory that builds the
		// view on the current Unity activity.
		super(
		  UnityPlayer.currentActivity, !visible, new BannerMode.FixedSize(320, 50),
		  new Fn1<AppNextBannerView>() {
			  public AppNextBannerView run() {
				  return new AppNextBannerView(UnityPlayer.currentActivity, placementId, listener);
			  }
		  }
		);
	}

	@Override protected String TAG() { return TAG; }

	@Override protected void loadRunsOnUiThread() { banner.load(); }

	@Override protected void setVisibilityRunsOnUiThread(boolean visibility) {
		super.setVisibilityRunsOnUiThread(visibility);
		// An impression is reported only when the banner becomes visible, after the base has
		// applied the change.
		if (visibility) banner.onShow();
	}
}
