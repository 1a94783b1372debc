/*
 * Wraps a smart banner view in the shared banner base, with a factory that sets the type and
 * listener, and overrides that forward load, pause, resume and destroy to the view.
 */
package com.dradero.nornera_unity_adapter;

import com.nornera.android.ads.AdType;
import com.nornera.android.ads.AdView;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.unity3d.player.UnityPlayer;

public class Banner extends BannerBase<AdView> {
  static final String TAG = "Unity-NorneRaBanner";

  public Banner(
    boolean visible, final boolean hidden,
    final AdViewListenerInterface listenerInterface
  ) {
    // Passes the negation of visible, and passes hidden separately as the base's last argument.
    super(
      UnityPlayer.currentActivity, !visible, BannerMode.WrapContent.instance,
      new Fn1<AdView>() {
        public AdView run() {
          final AdView banner = new AdView(UnityPlayer.currentActivity);
          banner.setType(AdType.SMART_BANNER);
          banner.setAdListener(new BannerListener(listenerInterface));
          return banner;
        }
      },
      hidden
    );
  }

  @Override protected String TAG() { return TAG; }

  @Override protected void loadRunsOnUiThread() { banner.loadAd(); }

  @Override protected void onPauseRunsOnUiThread() {
    // Passes whether the current Unity activity is finishing when the pause happens.
    banner.pause(UnityPlayer.currentActivity.isFinishing());
  }

  @Override protected void onResumeRunsOnUiThread() { banner.resume(); }

  @Override protected void beforeDestroyRunsOnUiThread() { banner.destroy(); }

  public boolean isLoaded() { return banner.isLoaded(); }
}
