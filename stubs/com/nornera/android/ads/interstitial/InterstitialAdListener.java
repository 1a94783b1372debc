// Stand-in for the NorneRa ads SDK: the interstitial's callbacks.
package com.nornera.android.ads.interstitial;

public interface InterstitialAdListener {
  void onInterstitialLoaded();
  void onInterstitialFailed(String error);
  void onInterstitialShown();
  void onInterstitialClosed();
}
