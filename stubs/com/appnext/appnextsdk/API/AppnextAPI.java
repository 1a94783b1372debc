// Stand-in for the AppNext SDK's native ads: no network. An empty placement id has "No Ads";
// any other gets the requested number of ads. Clicks, privacy clicks and impressions are logged
// instead of reported to a server. Callbacks come on the UI thread.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class AppnextAPI {
  public interface AppnextAdListener {
    void onAdsLoaded(ArrayList<AppnextAd> ads);
    void onError(String error);
  }

  static final String TAG = "AppnextAPI";
  private final Handler main = new Handler(Looper.getMainLooper());
  private final String placementId;
  private AppnextAdListener listener;

  public AppnextAPI(Context context, String placementId) {
    this.placementId = placementId;
  }

  public void setAdListener(AppnextAdListener listener) { this.listener = listener; }

  public void loadAds(final AppnextAdRequest request) {
    main.post(new Runnable() {
      @Override public void run() {
        if (placementId == null || placementId.isEmpty()) {
          listener.onError("No Ads");
          return;
        }
        ArrayList<AppnextAd> ads = new ArrayList<>();
        for (int i = 1; i <= request.count; i++)
          ads.add(new AppnextAd("Ad " + i + " of " + placementId, (5 - i % 5) + ".0"));
        listener.onAdsLoaded(ads);
      }
    });
  }

  public void adClicked(AppnextAd ad) { report("click", ad); }
  public void privacyClicked(AppnextAd ad) { report("privacy", ad); }
  public void adImpression(AppnextAd ad) { report("impression", ad); }

  private void report(String event, AppnextAd ad) {
    if (ad != null) Log.i(TAG, event + ": " + ad.getAdTitle());
  }
}
