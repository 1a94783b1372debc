// Stand-in for the InMobi SDK's banner: no network. Placement 0 fails a load; any other loads.
// Callbacks come on the UI thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.inmobi.sdk.InMobiSdk;

public class InMobiBanner extends View {
  public interface BannerAdListener {
    void onAdLoadSucceeded(InMobiBanner banner);
    void onAdLoadFailed(InMobiBanner banner, String error);
    void onAdClicked(InMobiBanner banner);
  }

  private final long placementId;
  private boolean autoRefresh = true;
  private int refreshInterval = 60;
  private BannerAdListener listener;

  public InMobiBanner(Context context, long placementId) {
    super(context);
    this.placementId = placementId;
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) { listener.onAdClicked(InMobiBanner.this); }
    });
  }

  public void setEnableAutoRefresh(boolean enabled) { autoRefresh = enabled; }
  public void setRefreshInterval(int seconds) { refreshInterval = seconds; }
  public void setListener(BannerAdListener listener) { this.listener = listener; }

  public void load() {
    // The refresh settings only reach this log line: the stub loads once per call and never
    // reloads, unlike InMobi, which reloads an auto-refreshing banner each interval.
    InMobiSdk.request("banner " + placementId + " refresh " + (autoRefresh ? refreshInterval : "off"));
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (placementId == 0) listener.onAdLoadFailed(InMobiBanner.this, "No placement");
        else listener.onAdLoadSucceeded(InMobiBanner.this);
      }
    });
  }
}
