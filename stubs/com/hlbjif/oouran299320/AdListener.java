// Stand-in for the AirPush SDK: the ad callbacks.
package com.hlbjif.oouran299320;

public interface AdListener {
  enum ErrorType { NO_FILL, AD_NOT_CACHED }

  void onAdCached(AdConfig.AdType type);
  void onAdClicked();
  void onAdClosed();
  void onAdExpanded();
  void onAdLoaded();
  void onAdLoading();
  void onError(ErrorType type, String message);
}
