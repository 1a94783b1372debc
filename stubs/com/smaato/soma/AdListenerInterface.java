// Stand-in for the Smaato SDK: the banner's ad callbacks.
package com.smaato.soma;

public interface AdListenerInterface {
  void onReceiveAd(BannerView banner);
  void onFailedToReceiveAd(BannerView banner, String error);
}
