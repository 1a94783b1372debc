/*
 * Configures the ad SDK options with the key, logging flag and development devices, then
 * initialises the SDK with the current Unity activity.
 */
package com.dradero.nornera_unity_adapter;

import android.app.Activity;

import com.nornera.android.ads.NorneRa;
import com.nornera.android.ads.NorneRaOptions;
import com.unity3d.player.UnityPlayer;

public class Media {
  /**
   * Initialises the SDK on the UI thread, so this method returns before NorneRa.init runs.
   */
  public static void init(final String appId, final boolean logEnabled, final String[] developmentDevices) {
    final Activity activity = UnityPlayer.currentActivity;
    activity.runOnUiThread(new Runnable() {
      public void run() {
        // The options are fetched and filled inside the posted task, so all setup happens on the
        // UI thread right before init.
        final NorneRaOptions options = NorneRaOptions.getInstance(activity);
        options.setAdsKey(appId);
        options.setLogEnabled(logEnabled);
        options.setDevelopmentDevices(developmentDevices);
        NorneRa.init(activity, options);
      }
    });
  }
}
