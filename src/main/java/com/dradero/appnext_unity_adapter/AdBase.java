/*
 * Wraps one SDK ad object so subclasses share loading, readiness checks and showing, and can wire
 * one listener to its five common callbacks.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.core.Ad;

public abstract class AdBase {
  private final Ad ad;

  AdBase(Ad ad) {
    this.ad = ad;
  }

  static void subscribeListener(Ad ad, InterstitialAdListener l) {
    ad.setOnAdClickedCallback(l);
    ad.setOnAdClosedCallback(l);
    ad.setOnAdErrorCallback(l);
    ad.setOnAdLoadedCallback(l);
    ad.setOnAdOpenedCallback(l);
  }

  public void load() { ad.loadAd(); }

  public boolean ready() { return ad.isAdLoaded(); }

  public void show() { ad.showAd(); }
}
