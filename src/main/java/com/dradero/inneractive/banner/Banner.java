/*
 * Wraps an Inneractive view as a fixed 320 by 50 banner under the shared banner base, which
 * receives a factory that builds and configures the view. Loading and destruction forward to the
 * SDK view held in the base class's banner field.
 */
package com.dradero.inneractive.banner;

import android.app.Activity;

import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveUserConfig;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.unity3d.player.UnityPlayer;

public class Banner extends BannerBase<InneractiveAdView>{
  public Banner(
    Activity activity, boolean top, final String appId,
    final InneractiveUserConfig config, final int refreshRate,
    final IUnityAdListener listener, final String keywords, boolean visible
  ) {
    // visible is negated before it reaches the base class, so a banner created visible passes
    // false there.
    super(
      activity, top, !visible, new BannerMode.FixedSize(320, 50),
      new Fn1<InneractiveAdView>() {
        @Override
        public InneractiveAdView run() {
          InneractiveAdView banner = new InneractiveAdView(
            UnityPlayer.currentActivity, appId, InneractiveAdView.AdType.Banner
          );
          if (config != null) banner.setUserParams(config);
          if (keywords != null) banner.setKeywords(keywords);
          // A refresh rate of zero skips this call and leaves the view's interval untouched.
          if (refreshRate != 0) banner.setRefreshInterval(refreshRate);
          banner.setBannerAdListener(new BannerAdListenerBridge(listener));
          return banner;
        }
      }, false
    );
  }

  protected String TAG() { return "Unity-InneractiveBanner"; }

  protected void beforeDestroyRunsOnUiThread() {
    // The base teardown runs first, and only then is the SDK view destroyed.
    super.beforeDestroyRunsOnUiThread();
    banner.destroy();
  }

  protected void loadRunsOnUiThread()
    { banner.loadAd(); }
}
