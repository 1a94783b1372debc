// Stand-in for the Smaato SDK: the banner's landing page callbacks, implemented by the host.
package com.smaato.soma;

public interface BannerStateListener {
  void onWillOpenLandingPage(BannerView banner);
  void onWillCloseLandingPage(BannerView banner);
}
