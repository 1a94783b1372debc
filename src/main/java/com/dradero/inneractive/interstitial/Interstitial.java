/*
 * Wraps one InneractiveAdView of interstitial type behind IStandardInterstitial, with its
 * callbacks forwarded through InterstitialAdListenerBridge.
 */
package com.dradero.inneractive.interstitial;

import android.app.Activity;

import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveUserConfig;
import com.dradero.tlplib.ads.IStandardInterstitial;

/**
 * Inneractive interstitial, built like the banner's view. Load and show are posted to the UI
 * thread; with ready set it starts loading as soon as it is built.
 */
public class Interstitial implements IStandardInterstitial {
  private final Activity activity;
  private final int screenOrientation;
  private final InneractiveAdView view;

  public Interstitial(
    Activity activity, String appId, InneractiveUserConfig config, String keywords,
    IUnityAdListener listener, boolean ready, int screenOrientation
  ) {
    this.activity = activity;
    this.screenOrientation = screenOrientation;
    // The view is built on the constructor's thread; only load and show are posted.
    view = new InneractiveAdView(activity, appId, InneractiveAdView.AdType.Interstitial);
    // A null config or null keywords are skipped, so their setters never receive null.
    if (config != null) view.setUserParams(config);
    if (keywords != null) view.setKeywords(keywords);
    view.setInterstitialAdListener(new InterstitialAdListenerBridge(listener));
    // Runs after the listener is set, so a load started here already reports through the bridge.
    if (ready) load();
  }

  /**
   * Asks the view directly on the calling thread, without posting.
   */
  @Override public boolean isReady() { return view.isReady(); }

  @Override public void load() {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() { view.loadAd(); }
    });
  }

  @Override public void show() {
    activity.runOnUiThread(new Runnable() {
      // Uses the orientation fixed at construction, handed to showAd as is.
      @Override public void run() { view.showAd(screenOrientation); }
    });
  }
}
