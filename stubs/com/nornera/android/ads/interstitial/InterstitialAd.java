// Stand-in for the NorneRa ads SDK's interstitial (see NorneRa for when a load fills): a show of
// a loaded ad reports shown, then closed; a show before a load fails.
package com.nornera.android.ads.interstitial;

import android.app.Activity;

import com.nornera.android.ads.NorneRa;

public class InterstitialAd {
  private InterstitialAdListener listener;
  private boolean loaded;

  public InterstitialAd(Activity activity) {}

  public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }

  public void loadAd() {
    NorneRa.load("interstitial", new NorneRa.LoadAnswer() {
      public void run(String error) {
        loaded = error == null;
        if (loaded) listener.onInterstitialLoaded();
        else listener.onInterstitialFailed(error);
      }
    });
  }

  public void show() {
    if (!loaded) {
      listener.onInterstitialFailed("No interstitial loaded");
      return;
    }
    loaded = false;
    listener.onInterstitialShown();
    listener.onInterstitialClosed();
  }
}
