/*
 * Adapts an InMobiBanner to the shared banner base with a caller-chosen fixed width and height;
 * the factory creates the banner for a placement, configures refresh, and routes its events to the
 * Unity listener through a bridge.
 */
package com.solrarel.inmobi.banner;

import android.app.Activity;

import com.inmobi.ads.InMobiBanner;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.solrarel.inmobi.IUnityAdListener;

public class Banner extends BannerBase<InMobiBanner> {

  final static String TAG = "Unity-InMobiBanner";

  public Banner(
      final Activity activity, final long placementId,
      final int refreshInterval, boolean startHidden, final int width,
      final int height, final boolean reloadOnShow,
      final IUnityAdListener listener
  ) {
    super(
        activity, startHidden, new BannerMode.FixedSize(width, height),
        new Fn1<InMobiBanner>() {
          public InMobiBanner run() {
            final InMobiBanner banner = new InMobiBanner(activity, placementId);

            // A positive refreshInterval turns auto refresh on with that interval, and zero or a
            // negative value turns it off; for example 30 enables it, while 0 disables it without
            // setting any interval.
            final boolean autoRefresh = refreshInterval > 0;
            banner.setEnableAutoRefresh(autoRefresh);
            if (autoRefresh) banner.setRefreshInterval(refreshInterval);

            banner.setListener(new BannerAdListenerBridge(listener));
            return banner;
          }
        }, reloadOnShow
    );
  }

  @Override
  protected String TAG() {
    return TAG;
  }

  @Override
  protected void loadRunsOnUiThread() {
    banner.load();
  }
}
