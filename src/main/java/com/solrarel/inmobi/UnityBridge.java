/*
 * Static entry points called from Unity for the InMobi SDK: SDK-wide settings such as log level,
 * age and gender, initialisation on the UI thread, and factories that build banners and
 * interstitials on the current Unity activity.
 */
package com.solrarel.inmobi;

import android.app.Activity;
import android.location.Location;

import com.inmobi.sdk.InMobiSdk;
import com.solrarel.inmobi.banner.Banner;
import com.solrarel.inmobi.interstitial.Interstitial;
import com.solrarel.inmobi.interstitial.InterstitialAdListenerBridge;
import com.unity3d.player.UnityPlayer;

public class UnityBridge {
  public static String getVersion() {
    return InMobiSdk.getVersion();
  }

  public static void setLogLevel(int logLevel) {
    // logLevel is an index into InMobiSdk.LogLevel in declaration order; an index outside that
    // range throws ArrayIndexOutOfBoundsException.
    InMobiSdk.setLogLevel(InMobiSdk.LogLevel.values()[logLevel]);
  }

  public static void init(final String accountId) {
    final Activity current = UnityPlayer.currentActivity;
    current.runOnUiThread(new Runnable() {
      public void run() {
        InMobiSdk.init(current, accountId);

        // update current location if it is known
        Location location = Utils.getLastKnownLocation(current);
        if (location != null) InMobiSdk.setLocation(location);
      }
    });
  }

  public static void setAge(int age) {
    InMobiSdk.setAge(age);
  }

  public static void setGender(String gender) {
    // Only the exact lowercase strings male and female set a gender; any other value leaves the
    // SDK's gender unchanged, and a null string throws from the switch.
    switch (gender) {
      case "male":
        InMobiSdk.setGender(InMobiSdk.Gender.MALE);
        break;

      case "female":
        InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
        break;
    }
  }

  public static Banner createBanner(
      final long placementId,
      boolean startHidden,
      final int width,
      final int height,
      final int refreshInterval,
      final boolean reloadOnShow,
      final IUnityAdListener listener
  ) {
    return new Banner(
        UnityPlayer.currentActivity, placementId, refreshInterval, startHidden,
        width, height, reloadOnShow, listener
    );
  }

  public static Interstitial createInterstitial(
    final long placementId, final IUnityAdListener listener
  ) {
    return new Interstitial(
        UnityPlayer.currentActivity, placementId,
        new InterstitialAdListenerBridge(listener)
    );
  }
}
