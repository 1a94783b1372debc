package com.dradero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dradero.airpush.AirPushInitializer;
import com.dradero.appnext_unity_adapter.AppNextBanner;
import com.dradero.appnext_unity_adapter.AppNextInterstitial;
import com.dradero.appnext_unity_adapter.AppNextRewardedVideo;
import com.dradero.appnext_unity_adapter.IBannerListener;
import com.dradero.appnext_unity_adapter.IRewardedVideoAdListener;
import com.dradero.mobfox.TLPBanner;
import com.dradero.revmob_wrapper.UnityBridge;
import com.dradero.revmob_wrapper.banner.Banner;
import com.dradero.revmob_wrapper.interstitial.Interstitial;
import com.dradero.revmob_wrapper.rewarded.IUnityRewardedAdListener;
import com.dradero.revmob_wrapper.rewarded.Rewarded;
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

  @Test public void airPush() throws Exception {
    com.dradero.airpush.IUnityAdListener listener = new com.dradero.airpush.IUnityAdListener() {
      public void onAdCached(int type) { print("AirPush: cached type " + type); }
      public void onAdClicked() { print("AirPush: clicked"); }
      public void onAdClosed() { print("AirPush: closed"); }
      public void onAdExpanded() { print("AirPush: expanded"); }
      public void onAdLoaded() { print("AirPush: loaded"); }
      public void onAdLoading() { print("AirPush: loading"); }
      public void onNoFill(String message) { print("AirPush: no fill, " + message); }
      public void onError(String type, String message) { print("AirPush: error " + type + ", " + message); }
    };
    AirPushInitializer airPush = new AirPushInitializer(UnityPlayer.currentActivity, listener, 7, "api-key", 3, true);
    airPush.loadInterstitial(1);
    idle();
    airPush.showInterstitial(1);
    airPush.startBanner();
    airPush.removeBanner();
    idle();
    airPush.showInterstitial(2);
    new AirPushInitializer(UnityPlayer.currentActivity, listener, 7, "", 3, true).loadInterstitial(0);
    idle();
  }

  @Test public void revMob() {
    IUnityRewardedAdListener listener = new IUnityRewardedAdListener() {
      public void onAdClicked() { print("RevMob: clicked"); }
      public void onAdDismissed() { print("RevMob: dismissed"); }
      public void onAdDisplayed() { print("RevMob: displayed"); }
      public void onAdFailed(String error) { print("RevMob: failed, " + error); }
      public void onAdNotReceived(String error) { print("RevMob: not received, " + error); }
      public void onAdReceived() { print("RevMob: received"); }
      public void onRewardedVideoCompleted() { print("RevMob: rewarded video completed"); }
    };
    UnityBridge.init("revmob-app");
    UnityBridge.setUserAgeRangeMin(18);
    UnityBridge.setUserGender("female");
    Banner banner = new Banner("banner-placement", false, 100, 10, listener);
    banner.load();
    idle();
    print("RevMob: banner loaded " + banner.isLoaded());
    banner.setVisibility(true);
    idle();
    banner.setVisibility(false);
    banner.destroy();
    Interstitial interstitial = new Interstitial("interstitial-placement", listener);
    interstitial.load();
    Rewarded rewarded = new Rewarded("video-placement", listener);
    rewarded.load();
    idle();
    print("RevMob: interstitial ready " + interstitial.isReady() + ", video ready " + rewarded.isReady());
    interstitial.show();
    rewarded.show();
    new Interstitial("", listener).load();
    idle();
  }
}
