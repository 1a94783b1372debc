/*
 * Wraps a Smaato BannerView in the shared banner base for use from Unity. The constructor turns a
 * numeric size index into a fixed pixel size for the base class. It also hands the base a factory
 * that configures the view, wires the Unity and state listeners, and starts the first load. Each
 * public setter posts its change to the activity's UI thread instead of touching the view
 * directly.
 */
package com.dradero.smaato.banner;

import android.app.Activity;

import com.smaato.soma.AdDimension;
import com.smaato.soma.AdSettings;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.dradero.smaato.IUnitySmaatoListener;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;

public class Banner extends BannerBase<BannerView> {
  final static String TAG = "Unity-smaatoBanner";

  // indices follow the order of AdDimension values
  static BannerMode.FixedSize getBannerMode(int unityAdDimension) {
    final int w, h;
    // Maps the size index to width and height; for example 2 gives 728 by 90, while any index
    // outside 0 to 3, such as -1 or 7, falls back to the 320 by 50 of case 0.
    switch (unityAdDimension) {
      case 0:
        w = 320;
        h = 50;
        break;

      case 1:
        w = 300;
        h = 250;
        break;

      case 2:
        w = 728;
        h = 90;
        break;

      case 3:
        w = 120;
        h = 600;
        break;

      default:
        w = 320;
        h = 50;
    }
    return new BannerMode.FixedSize(w, h);
  }

  public Banner(
      final Activity activity, final int publisherId, final int adSpaceId,
      boolean startHidden, final int adDimension, final boolean setCOPPA,
      final BannerStateListener stateListener, final boolean reloadOnShow,
      final IUnitySmaatoListener unityListener
  ) {
    // let super know which banner size we're using
    super(
        activity, startHidden, getBannerMode(adDimension),
        new Fn1<BannerView>() {
          public BannerView run() {
            // Builds a configured view; the same adDimension index used for the size mode also
            // selects the Smaato AdDimension, so the two agree for indices 0 to 3.
            BannerView bv = new BannerView(activity);
            final AdSettings settings = bv.getAdSettings();
            settings.setPublisherId(publisherId);
            settings.setAdspaceId(adSpaceId);
            settings.setAdDimension(AdDimension.values()[adDimension]);
            bv.getUserSettings().setCOPPA(setCOPPA);
            bv.addAdListener(new UnityBridge(unityListener));
            bv.setBannerStateListener(stateListener);
            // Auto reload and scaling start off; reloading can be switched on later through
            // setAutoReloadEnabled, and otherwise loads come from asyncLoadNewBanner here and in
            // loadRunsOnUiThread.
            bv.setAutoReloadEnabled(false);
            bv.setScalingEnabled(false);
            bv.asyncLoadNewBanner();
            return bv;
          }
        }, reloadOnShow
    );
  }

  protected String TAG() {
    return TAG;
  }

  protected void loadRunsOnUiThread() {
    banner.asyncLoadNewBanner();
  }

  @Override
  protected void beforeDestroyRunsOnUiThread() {
    banner.destroy();
  }

  /**
   * The change is posted to the UI thread, and the argument is final so the Runnable can capture
   * it.
   */
  public final void setAutoReloadEnabled(final boolean autoReloadEnabled) {
    activity.runOnUiThread(
        new Runnable() {
          public void run() {
            banner.setAutoReloadEnabled(autoReloadEnabled);
          }
        }
    );
  }

  public final void setAutoReloadFrequency(final int autoReloadFrequency) {
    activity.runOnUiThread(
        new Runnable() {
          public void run() {
            banner.setAutoReloadFrequency(autoReloadFrequency);
          }
        }
    );
  }

  /**
   * Keyword list and search query go into the view's user settings, not its ad settings.
   */
  public void setKeywordList(final String keywordList) {
    activity.runOnUiThread(
        new Runnable() {
          public void run() {
            banner.getUserSettings().setKeywordList(keywordList);
          }
        }
    );
  }

  public void setLocationUpdateEnabled(final boolean locationUpdateEnabled) {
    activity.runOnUiThread(
        new Runnable() {
          public void run() {
            banner.setLocationUpdateEnabled(locationUpdateEnabled);
          }
        }
    );
  }

  public void setSearchQuery(final String searchQuery) {
    activity.runOnUiThread(
        new Runnable() {
          public void run() {
            banner.getUserSettings().setSearchQuery(searchQuery);
          }
        }
    );
  }
}
