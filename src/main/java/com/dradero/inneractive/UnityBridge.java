/*
 * Static entry points that Unity calls to start the Inneractive SDK and to build banners and
 * interstitials on Unity's current activity. Both factories pass their targeting arguments through
 * createConfig, where a null age, gender or postal code is left unset. init posts SDK startup to
 * the UI thread, while the log level and video test mode setters call the ad manager on the
 * caller's thread.
 */
package com.dradero.inneractive;

import android.app.Activity;

import com.inneractive.api.ads.sdk.InneractiveAdManager;
import com.inneractive.api.ads.sdk.InneractiveUserConfig;
import com.inneractive.api.ads.sdk.InneractiveVideoConfig;
import com.dradero.inneractive.banner.Banner;
import com.dradero.inneractive.banner.IUnityAdListener;
import com.dradero.inneractive.interstitial.Interstitial;
import com.unity3d.player.UnityPlayer;

public class UnityBridge {
  public static Banner createBanner(
    String appId, boolean top, IUnityAdListener listener,
    int refreshRate, Integer age, String gender,
    String postalCode, String keywords, boolean visible
  ) {
    return new Banner(
      UnityPlayer.currentActivity, top, appId, createConfig(age, gender, postalCode),
      refreshRate, listener, keywords, visible
    );
  }

  static InneractiveUserConfig createConfig(
    Integer age, String gender, String postalCode
  ) {
    InneractiveUserConfig config = new InneractiveUserConfig();
    // Age is boxed so that null can mean unset; only a non-null value is unboxed and applied.
    if (age != null) config = config.setAge(age);
    if (gender != null) setGender(config, gender);
    if (postalCode != null) config = config.setZipCode(postalCode);
    return config;
  }

  public static Interstitial createInterstitial(
    String appId, Integer age, String gender,
    String postalCode, String keywords,
    com.dradero.inneractive.interstitial.IUnityAdListener listener,
    boolean ready, final int screenOrientation
  ) {
    return new Interstitial(
      UnityPlayer.currentActivity, appId, createConfig(age, gender, postalCode),
      keywords, listener, ready, screenOrientation
    );
  }

  public static void init() {
    // The activity is read once on the calling thread and captured, so the runnable initializes
    // with that same activity.
    final Activity activity = UnityPlayer.currentActivity;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        InneractiveAdManager.initialize(activity);
      }
    });
  }

  static void setGender(InneractiveUserConfig config, String gender) {
    // A String switch matches with equals, so only the exact, case-sensitive "male" or "female"
    // set a gender and other values change nothing; a null would throw NullPointerException, which
    // createConfig avoids by checking first.
    switch (gender) {
      case "male": config.setGender(InneractiveUserConfig.Gender.MALE); break;
      case "female": config.setGender(InneractiveUserConfig.Gender.FEMALE); break;
    }
  }

  public static void setLogLevel(int level) {
    InneractiveAdManager.setLogLevel(level);
  }

  public static void setVideoTestMode(boolean test) {
    InneractiveVideoConfig config = new InneractiveVideoConfig();
    InneractiveAdManager.setVideoParams(test ? config.useTestAd() : config);
  }
}
