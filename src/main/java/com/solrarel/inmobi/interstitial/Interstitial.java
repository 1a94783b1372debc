/*
 * Wraps an InMobiInterstitial behind the shared interstitial interface, creating it and calling
 * load and show only on the activity's UI thread.
 */
package com.solrarel.inmobi.interstitial;

import android.app.Activity;

import com.inmobi.ads.InMobiInterstitial;
import com.dradero.tlplib.ads.IStandardInterstitial;

public class Interstitial implements IStandardInterstitial {
  private final Activity activity;
  /**
   * Volatile because it is assigned in a UI-thread Runnable and read from the calling thread; it
   * stays null until that Runnable has run, and until then isReady returns false and load and show
   * do nothing.
   */
  private volatile InMobiInterstitial backing;

  public Interstitial(
      final Activity activity, final long placementId,
      final InMobiInterstitial.InterstitialAdListener2 listener
  ) {
    this.activity = activity;
    activity.runOnUiThread(new Runnable() {
      public void run() {
        backing = new InMobiInterstitial(activity, placementId, listener);
      }
    });
  }

  public boolean isReady() {
    return backing != null && backing.isReady();
  }

  public void load() {
    if (backing != null) {
      activity.runOnUiThread(new Runnable() {
        public void run() {
          backing.load();
        }
      });
    }
  }

  public void show() {
    if (backing != null) {
      activity.runOnUiThread(new Runnable() {
        public void run() {
          backing.show();
        }
      });
    }
  }
}
