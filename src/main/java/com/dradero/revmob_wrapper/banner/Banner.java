/*
 * Shows a RevMob banner through the shared banner base, sized by width and height percentages and
 * built from an RMBanner container. Visibility drives the SDK: showing fetches and attaches a
 * fresh view, hiding releases it, and destruction releases it too.
 */
package com.dradero.revmob_wrapper.banner;

import com.dradero.revmob_wrapper.AdListenerBridge;
import com.dradero.revmob_wrapper.IUnityAdListener;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.unity3d.player.UnityPlayer;

public class Banner extends BannerBase<RMBanner> {
  static final String TAG = "Unity-RevmobBanner";

  public Banner(
    final String placementId, final boolean isTopBanner,
    float widthPercent, float heightPercent, final IUnityAdListener listener
  ) {
    // The third argument is fixed at false here rather than taken from a visibility parameter.
    super(
      UnityPlayer.currentActivity, isTopBanner, false,
      new BannerMode.PercentileSize(widthPercent, heightPercent),
      new Fn1<RMBanner>() {
        @Override
        public RMBanner run() {
          return new RMBanner(
            UnityPlayer.currentActivity, placementId, isTopBanner,
            new AdListenerBridge(listener)
          );
        }
    }, false);
  }

  @Override protected String TAG() { return TAG; }
  @Override protected void beforeDestroyRunsOnUiThread() { banner.release(); }
  /**
   * Asks the SDK whether the placement's banner is cached, not whether a view is currently
   * attached.
   */
  public boolean isLoaded() { return banner.isLoaded(); }
  protected void loadRunsOnUiThread() { banner.load(); }

  @Override
  public void setVisibilityRunsOnUiThread(boolean visible) {
    super.setVisibilityRunsOnUiThread(visible);
    // Since show releases first, repeated visible calls never stack views; hiding drops the SDK
    // view, so the next show fetches a new one.
    if (visible) banner.show();
    else banner.release();
  }
}
