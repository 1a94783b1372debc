/*
 * Adapts a LoopMe banner to the shared banner base at a fixed 300 by 50 size. The factory gets a
 * LoopMeBanner for the app key, binds it to a BannerWithView that the base class holds, and
 * applies optional targeting. The overrides then reach the LoopMeBanner through that view's banner
 * field to show, dismiss, pause, resume and destroy it.
 */
package com.solrarel.loopme.banner;

import android.app.Activity;

import com.loopme.LoopMeBanner;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.solrarel.loopme.IUnityAdListener;

public class Banner extends BannerBase<BannerWithView> {
  final static String TAG = "Unity-LoopMeBanner";

  public Banner(
      final Activity activity, final String appkey,
      boolean startHidden, final String gender,
      final Integer yearOfBirth, final IUnityAdListener listener
  ) {
    super(
        activity, startHidden, new BannerMode.FixedSize(300, 50),
        new Fn1<BannerWithView>() {
          public BannerWithView run() {
            final LoopMeBanner banner = LoopMeBanner.getInstance(
                appkey, activity
            );
            banner.setListener(new BannerAdListenerBridge(listener));
            final BannerWithView view = new BannerWithView(activity, banner);
            // The banner is bound to its view before targeting is set; a null gender or
            // yearOfBirth leaves that setting untouched.
            banner.bindView(view);
            if (gender != null) banner.setGender(gender);
            if (yearOfBirth != null) banner.setYearOfBirth(yearOfBirth);
            return view;
          }
        }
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

  @Override
  protected void setVisibilityRunsOnUiThread(boolean visible) {
    // Visibility goes through LoopMe's show and dismiss calls on the banner, not through the view.
    if (visible) banner.banner.show();
    else banner.banner.dismiss();
  }

  @Override
  protected void onResumeRunsOnUiThread() {
    banner.banner.resume();
  }

  @Override
  protected void onPauseRunsOnUiThread() {
    banner.banner.pause();
  }

  @Override
  public void beforeDestroyRunsOnUiThread() {
    banner.banner.destroy();
  }
}
