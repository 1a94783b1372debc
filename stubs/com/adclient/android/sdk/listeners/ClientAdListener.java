// Stand-in for the Epom SDK: the ad view's callbacks.
package com.adclient.android.sdk.listeners;

import com.adclient.android.sdk.view.AdClientView;

public interface ClientAdListener {
  void onReceivedAd(AdClientView view);
  void onFailedToReceiveAd(AdClientView view, String message);
  void onClickedAd(AdClientView view);
}
