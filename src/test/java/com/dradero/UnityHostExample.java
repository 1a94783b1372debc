package com.dradero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dradero.appnext_unity_adapter.AppNextBanner;
import com.dradero.appnext_unity_adapter.AppNextInterstitial;
import com.dradero.appnext_unity_adapter.AppNextRewardedVideo;
import com.dradero.appnext_unity_adapter.IBannerListener;
import com.dradero.appnext_unity_adapter.IRewardedVideoAdListener;
import com.dradero.mobfox.TLPBanner;
import com.mobfox.sdk.bannerads.BannerListener;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game's scripts: makes an activity Unity's current one, hands in listeners that print
 * each call, and drives every adapter as the game does. Start it with
 * {@code mvn -q test -Dtest=UnityHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
  @Before public void startActivity() {
    UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  static void print(String line) { System.out.println(line); }

  /** Lets the UI thread run what was posted to it. */
  static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  @Test public void mobFox() {
    BannerListener listener = new BannerListener() {
      public void onBannerLoaded(View banner) { print("MobFox: loaded"); }
      public void onBannerError(View banner, String message) { print("MobFox: error " + message); }
      public void onBannerClicked(View banner) { print("MobFox: clicked"); }
    };
    TLPBanner banner = new TLPBanner(listener, "inventory-hash", 320, 50, true, false);
    banner.load();
    idle();
    banner.setVisibility(true);
    banner.onPause();
    banner.onResume();
    idle();
    print("MobFox: shown, paused and resumed");
    banner.destroy();
    idle();
    print("MobFox: destroyed");
    new TLPBanner(listener, "", 320, 50, false, true).load();
    idle();
  }

  @Test public void appNext() throws InterruptedException {
    IRewardedVideoAdListener listener = new IRewardedVideoAdListener() {
      public void adClicked() { print("AppNext: clicked"); }
      public void noAd() { print("AppNext: no ad"); }
      public void adError(String error) { print("AppNext: error " + error); }
      public void adLoaded(String placementId) { print("AppNext: loaded " + placementId); }
      public void adOpened() { print("AppNext: opened"); }
      public void adClosed() { print("AppNext: closed"); }
      public void videoEnded() { print("AppNext: video ended"); }
    };
    AppNextInterstitial interstitial = AppNextInterstitial.create("interstitial-placement", listener);
    interstitial.load();
    idle();
    print("AppNext: interstitial ready " + interstitial.ready());
    interstitial.show();
    AppNextRewardedVideo video = AppNextRewardedVideo.create("rewarded-placement", listener);
    video.load();
    idle();
    video.show();
    AppNextInterstitial.create("", listener).load();
    idle();

    AppNextBanner banner = new AppNextBanner(false, "native-placement", new IBannerListener() {
      public void click() { print("AppNext banner: click"); }
      public void error(String message) { print("AppNext banner: error " + message); }
      public void loaded() { print("AppNext banner: loaded"); }
    });
    banner.load();
    // The icon downloads off the UI thread.
    Thread.sleep(500);
    idle();
    banner.setVisibility(true);
    banner.destroy();
    idle();
  }
}
