// Stand-in for the InMobi SDK's interstitial: no network. Placement 0 fails a load; any other
// loads, and a shown ad is displayed, then dismissed. Callbacks come on the UI thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.InMobiSdk;

public class InMobiInterstitial {
  public interface InterstitialAdListener2 {
    void onAdLoadSucceeded(InMobiInterstitial interstitial);
    void onAdLoadFailed(InMobiInterstitial interstitial, String error);
    void onAdDisplayed(InMobiInterstitial interstitial);
    void onAdDismissed(InMobiInterstitial interstitial);
  }

  private final long placementId;
  private final InterstitialAdListener2 listener;
  private boolean ready;

  public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
    this.placementId = placementId;
    this.listener = listener;
  }

  public boolean isReady() { return ready; }

  public void load() {
    InMobiSdk.request("interstitial " + placementId);
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        ready = placementId != 0;
        if (ready) listener.onAdLoadSucceeded(InMobiInterstitial.this);
        else listener.onAdLoadFailed(InMobiInterstitial.this, "No placement");
      }
    });
  }

  public void show() {
    if (!ready) return;
    ready = false;
    // Displayed and dismissed in one call here, unlike InMobi, where the dismissal comes only when
    // the user closes the ad.
    listener.onAdDisplayed(this);
    listener.onAdDismissed(this);
  }
}
