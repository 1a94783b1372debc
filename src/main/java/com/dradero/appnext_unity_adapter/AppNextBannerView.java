/*
 * Builds a one-ad native banner from an inflated layout. load() requests a single ad; when it
 * arrives, the SDK listener fills the title, rating and button text and starts an icon download,
 * whose result fires loaded() or error() on the banner listener. Clicks and privacy taps are
 * reported for the stored ad, and onShow() records an impression for it.
 */
package com.dradero.appnext_unity_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.solrarel.appnext.R;

import java.util.ArrayList;

class AppNextBannerView extends LinearLayout {
  private final AppnextAPI appnextAPI;
  /**
   * Set only by the load callback, so it is null until the first ad arrives and is replaced by
   * each later load.
   */
  private AppnextAd ad;

  public AppNextBannerView(Context c, String placementId, final IBannerListener listener) {
    super(c);

    appnextAPI = new AppnextAPI(c, placementId);

    final View layout = LayoutInflater.from(c).inflate(R.layout.appnext_banner, null);

    final ImageView viewIcon = layout.findViewById(R.id.icon);
    final TextView viewTitle = layout.findViewById(R.id.title);
    final TextView viewRating = layout.findViewById(R.id.rating);
    final Button viewInstall = layout.findViewById(R.id.install);

    final View clickView = layout.findViewById(R.id.click);
    final View privacyView = layout.findViewById(R.id.privacy);

    clickView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // Reports the click to the SDK first, then to the Unity-side listener.
        appnextAPI.adClicked(ad);
        listener.click();
      }
    });

    privacyView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        appnextAPI.privacyClicked(ad);
      }
    });

    appnextAPI.setAdListener(new AppnextAPI.AppnextAdListener() {
      @Override public void onAdsLoaded(ArrayList<AppnextAd> ads) {
        // Takes the first entry; load() asks for a count of one.
        ad = ads.get(0);
        viewTitle.setText(ad.getAdTitle());
        viewRating.setText(ad.getStoreRating());
        viewInstall.setText(ad.getButtonText());
        // The banner reports loaded() only when this download finishes, not when the ad data
        // arrives.
        new DownloadImageTask(viewIcon, listener).execute(ad.getImageURL());
      }

      @Override public void onError(String errorMessage) {
        listener.error(errorMessage);
      }
    });

    addView(layout);
  }

  public void load() {
    appnextAPI.loadAds(new AppnextAdRequest().setCount(1));
  }

  public void onShow() {
    appnextAPI.adImpression(ad);
  }
}
