// Stand-in for the MobFox SDK: the banner callbacks, implemented by the host.
package com.mobfox.sdk.bannerads;

import android.view.View;

public interface BannerListener {
  void onBannerLoaded(View banner);
  void onBannerError(View banner, String message);
  void onBannerClicked(View banner);
}
