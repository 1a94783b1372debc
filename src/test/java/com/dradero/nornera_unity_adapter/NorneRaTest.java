/*
 * Robolectric tests for the NorneRa adapter cover Media.init, a Banner and an Interstitial,
 * checked through listener events and lines logged under NorneRa. Media.init sets the key that
 * later loads depend on, so each test calls it first. With an empty key, both ad types fail with
 * the same message. The banner test also follows its view through pause, resume and destroy.
 */
package com.dradero.nornera_unity_adapter;

import static com.dradero.HostSupport.idle;
import static com.dradero.HostSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NorneRaTest {
  private final List<String> events = new ArrayList<>();
  private final AdViewListenerInterface bannerListener = new AdViewListenerInterface() {
    public void onAdLoaded() { events.add("loaded"); }
    public void onAdFailedToLoad(String error) { events.add("failed " + error); }
    public void onAdClicked() { events.add("clicked"); }
  };
  private final InterstitialListenerInterface interstitialListener = new InterstitialListenerInterface() {
    public void onInterstitialLoaded() { events.add("loaded"); }
    public void onInterstitialFailed(String error) { events.add("failed " + error); }
    public void onInterstitialShown() { events.add("shown"); }
    public void onInterstitialClosed() { events.add("closed"); }
  };
  private Activity activity;

  @Before public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
  }

  @Test public void initIsPostedAndHandsTheSdkKeyLogFlagAndDevices() throws Exception {
    Thread game = new Thread(new Runnable() {
      public void run() { Media.init("key", true, new String[] {"device-1"}); }
    });
    game.start();
    game.join();
    // After the game thread has returned, init has logged nothing. It is expected to run only once
    // idle() is called.
    assertEquals(List.of(), logs("NorneRa"));
    idle();
    assertEquals(List.of("init key key devices [device-1]"), logs("NorneRa"));
  }

  @Test public void bannerLoadsPausesResumesAndIsDestroyed() {
    Media.init("key", true, new String[0]);
    Banner banner = new Banner(true, false, bannerListener);
    banner.load();
    idle();
    assertTrue(banner.isLoaded());
    FrameLayout content = activity.findViewById(android.R.id.content);
    View view = content.getChildAt(content.getChildCount() - 1);
    assertEquals(View.VISIBLE, view.getVisibility());
    banner.onPause();
    banner.onResume();
    activity.finish();
    // Pausing after activity.finish() adds the finishing suffix to the logged line, so the banner
    // can tell whether its activity is going away.
    banner.onPause();
    banner.destroy();
    idle();
    assertNull(view.getParent());
    // Pause, resume and destroy produce log lines but no listener events; only loaded reaches the
    // listener.
    assertEquals(List.of("loaded"), events);
    assertEquals(List.of("init key key devices []", "load SMART_BANNER", "pause SMART_BANNER", "resume SMART_BANNER",
      "pause SMART_BANNER, finishing", "destroy SMART_BANNER"), logs("NorneRa"));
  }

  @Test public void interstitialLoadsShowsAndCloses() {
    Media.init("key", false, new String[0]);
    Interstitial interstitial = new Interstitial(interstitialListener);
    interstitial.loadAd();
    idle();
    interstitial.show();
    idle();
    // The interstitial reports loaded on loadAd, then shown and closed from a single show().
    assertEquals(List.of("loaded", "shown", "closed"), events);
  }

  @Test public void loadsFailWithoutAnAdsKey() {
    Media.init("", false, new String[0]);
    new Banner(true, false, bannerListener).load();
    new Interstitial(interstitialListener).loadAd();
    idle();
    String error = "failed NorneRa is not initialised with an ads key";
    // The same message arrives twice, once from the banner and once from the interstitial, in call
    // order.
    assertEquals(List.of(error, error), events);
  }
}
