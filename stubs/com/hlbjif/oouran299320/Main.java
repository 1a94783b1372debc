// Stand-in for the AirPush SDK: no network. An empty api key in AdConfig has no fill; otherwise a
// full-screen ad is cached for its type, and a shown one expands, then closes. The 360 banner is a
// plain view laid over the activity. Callbacks come on the UI thread.
package com.hlbjif.oouran299320;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.EnumSet;
import java.util.Set;

public class Main {
  private final Handler main = new Handler(Looper.getMainLooper());
  private final Activity activity;
  private final Set<AdConfig.AdType> cached = EnumSet.noneOf(AdConfig.AdType.class);
  private View banner;

  public Main(Activity activity, AdListener listener) {
    this.activity = activity;
  }

  private boolean noFill(AdListener listener) {
    Log.i("AirPush", "request app " + AdConfig.appId + " placement " + AdConfig.placementId
      + (AdConfig.cachingEnabled ? " caching" : "") + (AdConfig.testMode ? " test" : ""));
    if (AdConfig.apiKey != null && !AdConfig.apiKey.isEmpty()) return false;
    listener.onError(AdListener.ErrorType.NO_FILL, "No ad for an empty api key");
    return true;
  }

  public void startInterstitialAd(final AdConfig.AdType type, final AdListener listener) {
    main.post(new Runnable() {
      @Override public void run() {
        listener.onAdLoading();
        if (noFill(listener)) return;
        cached.add(type);
        listener.onAdCached(type);
      }
    });
  }

  public void showCachedAd(final AdConfig.AdType type, final AdListener listener) {
    main.post(new Runnable() {
      @Override public void run() {
        if (!cached.remove(type)) {
          listener.onError(AdListener.ErrorType.AD_NOT_CACHED, "No " + type + " ad cached");
          return;
        }
        // Expanded and closed in the same run here, unlike AirPush, where the close comes only
        // when the user shuts the ad.
        listener.onAdExpanded();
        listener.onAdClosed();
      }
    });
  }

  public void start360BannerAd(AdListener listener) {
    listener.onAdLoading();
    if (banner != null || noFill(listener)) return;
    banner = new View(activity);
    activity.addContentView(banner, new FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
    ));
    listener.onAdLoaded();
  }

  public void remove360BannerAd(AdListener listener) {
    if (banner == null) return;
    ((ViewGroup) banner.getParent()).removeView(banner);
    banner = null;
    listener.onAdClosed();
  }
}
