// Stand-in for the AppNext SDK's full-screen ad: no network. An empty placement id has "No Ads";
// any other loads. A show of a loaded ad reports opened, then closed; a show before a load fails.
// Callbacks come on the UI thread.
package com.appnext.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public abstract class Ad {
  private final Handler main = new Handler(Looper.getMainLooper());
  private final String placementId;
  private OnAdClicked onAdClicked;
  private OnAdClosed onAdClosed;
  private OnAdError onAdError;
  private OnAdLoaded onAdLoaded;
  private OnAdOpened onAdOpened;
  private boolean loaded;

  protected Ad(Context context, String placementId) {
    this.placementId = placementId;
  }

  public void setOnAdClickedCallback(OnAdClicked callback) { onAdClicked = callback; }
  public void setOnAdClosedCallback(OnAdClosed callback) { onAdClosed = callback; }
  public void setOnAdErrorCallback(OnAdError callback) { onAdError = callback; }
  public void setOnAdLoadedCallback(OnAdLoaded callback) { onAdLoaded = callback; }
  public void setOnAdOpenedCallback(OnAdOpened callback) { onAdOpened = callback; }

  public boolean isAdLoaded() { return loaded; }

  public void loadAd() {
    main.post(new Runnable() {
      @Override public void run() {
        if (placementId == null || placementId.isEmpty()) {
          if (onAdError != null) onAdError.adError("No Ads");
          return;
        }
        loaded = true;
        if (onAdLoaded != null) onAdLoaded.adLoaded(placementId);
      }
    });
  }

  public void showAd() {
    main.post(new Runnable() {
      @Override public void run() {
        if (!loaded) {
          if (onAdError != null) onAdError.adError("Ad not ready");
          return;
        }
        loaded = false;
        if (onAdOpened != null) onAdOpened.adOpened();
        played();
        if (onAdClosed != null) onAdClosed.onAdClosed();
      }
    });
  }

  /** Runs between opened and closed: a video ad plays here. */
  protected void played() {}
}
