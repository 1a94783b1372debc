// Stand-in for the NorneRa ads SDK: the banner view's callbacks.
package com.nornera.android.ads;

public interface AdListener {
  void onAdLoaded();
  void onAdFailedToLoad(String error);
  void onAdClicked();
}
