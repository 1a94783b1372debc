// Stand-in for the Inneractive SDK's ad view: no network. A load with an empty app id fails;
// otherwise it loads. An interstitial shows in the requested orientation and is dismissed, giving
// the activity its own orientation back. Requests are logged at INFO. Callbacks come on the UI
// thread.
package com.inneractive.api.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class InneractiveAdView extends View {
  public enum AdType { Banner, Interstitial }

  public interface InneractiveBannerAdListener {
    void onBannerAdLoaded(InneractiveAdView view);
    void onBannerAdFailed(InneractiveAdView view, String error);
    void onBannerAdClicked(InneractiveAdView view);
  }

  public interface InneractiveInterstitialAdListener {
    void onInterstitialAdLoaded(InneractiveAdView view);
    void onInterstitialAdFailed(InneractiveAdView view, String error);
    void onInterstitialAdShown(InneractiveAdView view);
    void onInterstitialAdDismissed(InneractiveAdView view);
  }

  private final Handler main = new Handler(Looper.getMainLooper());
  private final String appId;
  private final AdType type;
  private InneractiveUserConfig userParams;
  private String keywords;
  private int refreshInterval = 60;
  private InneractiveBannerAdListener bannerListener;
  private InneractiveInterstitialAdListener interstitialListener;
  private boolean ready, destroyed;

  public InneractiveAdView(Context context, String appId, AdType type) {
    super(context);
    this.appId = appId;
    this.type = type;
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (bannerListener != null) bannerListener.onBannerAdClicked(InneractiveAdView.this);
      }
    });
  }

  public void setUserParams(InneractiveUserConfig config) { userParams = config; }
  public void setKeywords(String keywords) { this.keywords = keywords; }
  public void setRefreshInterval(int seconds) { refreshInterval = seconds; }
  public void setBannerAdListener(InneractiveBannerAdListener listener) { bannerListener = listener; }
  public void setInterstitialAdListener(InneractiveInterstitialAdListener listener) { interstitialListener = listener; }

  public void loadAd() {
    InneractiveAdManager.log(Log.INFO, "request " + type + " " + appId + " " + userParams
      + " keywords " + keywords + (type == AdType.Banner ? " refresh " + refreshInterval : "")
      + (InneractiveAdManager.videoConfig.testAd ? " test ad" : ""));
    main.post(new Runnable() {
      @Override public void run() {
        if (destroyed) return;
        ready = appId != null && !appId.isEmpty();
        String error = "No app id";
        if (bannerListener != null) {
          if (ready) bannerListener.onBannerAdLoaded(InneractiveAdView.this);
          else bannerListener.onBannerAdFailed(InneractiveAdView.this, error);
        }
        if (interstitialListener != null) {
          if (ready) interstitialListener.onInterstitialAdLoaded(InneractiveAdView.this);
          else interstitialListener.onInterstitialAdFailed(InneractiveAdView.this, error);
        }
      }
    });
  }

  public boolean isReady() { return ready; }

  public void showAd(int screenOrientation) {
    if (!ready) {
      interstitialListener.onInterstitialAdFailed(this, "No ad loaded");
      return;
    }
    ready = false;
    Activity activity = (Activity) getContext();
    int own = activity.getRequestedOrientation();
    activity.setRequestedOrientation(screenOrientation);
    // Shown and dismissed within this one call, orientation restored in between, unlike
    // Inneractive, whose interstitial stays up until the user closes it.
    interstitialListener.onInterstitialAdShown(this);
    activity.setRequestedOrientation(own);
    interstitialListener.onInterstitialAdDismissed(this);
  }

  public void destroy() {
    destroyed = true;
    ready = false;
  }
}
