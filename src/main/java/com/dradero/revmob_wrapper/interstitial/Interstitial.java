/*
 * Exposes a RevMob interstitial placement through the standard interstitial interface: load caches
 * it, isReady asks the SDK whether it is cached, and show displays it on the activity captured at
 * construction.
 */
package com.dradero.revmob_wrapper.interstitial;

import android.app.Activity;

import com.dradero.revmob_wrapper.AdListenerBridge;
import com.dradero.revmob_wrapper.IUnityAdListener;
import com.dradero.tlplib.ads.IStandardInterstitial;
import com.unity3d.player.UnityPlayer;

import rm.com.android.sdk.Rm;

public class Interstitial implements IStandardInterstitial {
  /**
   * Read when the object is created, so show keeps using that activity even if Unity's current
   * activity changes later.
   */
  final Activity activity = UnityPlayer.currentActivity;
  final String placementId;
  final AdListenerBridge listener;

  public Interstitial(String placementId, IUnityAdListener listener) {
    this.placementId = placementId;
    // One bridge instance serves both the cache and show calls.
    this.listener = new AdListenerBridge(listener);
  }

  // IStandardInterstitial impl
  @Override public boolean isReady() { return Rm.isInterstitialLoaded(placementId); }
  @Override public void load() { Rm.cacheInterstitial(placementId, listener); }
  @Override public void show() { Rm.showInterstitial(activity, placementId, listener); }
}
