/*
 * Adapts a MobFox banner to the shared banner base, building the SDK view through a factory at the
 * requested width and height with the caller's listener and inventory hash. Load, pause and resume
 * calls forward directly to that view.
 */
package com.dradero.mobfox;

import com.mobfox.sdk.bannerads.Banner;
import com.mobfox.sdk.bannerads.BannerListener;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.unity3d.player.UnityPlayer;

/**
 * The base slot and the SDK view both use width by height, so the view fills its slot exactly.
 */
public class TLPBanner extends BannerBase<Banner> {
  public TLPBanner(
    final BannerListener listener, final String inventoryHash,
    final int width, final int height, boolean top, boolean visible
  ) {
    // visible is negated before it reaches the base class, so a banner created visible passes
    // false there.
    super(
      UnityPlayer.currentActivity, top, !visible, new BannerMode.FixedSize(width, height),
      new Fn1<Banner>() {
        @Override
        public Banner run() {
          // The activity is read again when the factory runs, which can differ from the one read
          // when the constructor called super.
          Banner banner = new Banner(UnityPlayer.currentActivity, width, height);
          banner.setListener(listener);
          banner.setInventoryHash(inventoryHash);
          return banner;
        }
      }, false
    );
  }

  protected String TAG() { return "Unity-MobFoxBanner"; }

  protected void loadRunsOnUiThread() { banner.load(); }
  protected void onPauseRunsOnUiThread() { banner.onPause(); }
  protected void onResumeRunsOnUiThread() { banner.onResume(); }
}
