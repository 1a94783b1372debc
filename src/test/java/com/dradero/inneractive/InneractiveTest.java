/*
 * Robolectric tests cover the Inneractive UnityBridge: the static init, log level and video test
 * mode settings, banners made by createBanner and interstitials made by createInterstitial. Init
 * and ad requests are checked through lines logged under Inneractive, and listener callbacks
 * through the events list. The bridge settings are static calls that outlive a test, so setUp
 * restores INFO logging and turns video test mode off before each one.
 */
package com.dradero.inneractive;

import static com.dradero.HostSupport.idle;
import static com.dradero.HostSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dradero.inneractive.banner.Banner;
import com.dradero.inneractive.banner.IUnityAdListener;
import com.dradero.inneractive.interstitial.Interstitial;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InneractiveTest {
  private final List<String> events = new ArrayList<>();
  private final IUnityAdListener bannerListener = new IUnityAdListener() {
    public void onAdLoaded() { events.add("loaded"); }
    public void onAdFailed(String error) { events.add("failed " + error); }
    public void onAdClicked() { events.add("clicked"); }
  };
  private final com.dradero.inneractive.interstitial.IUnityAdListener interstitialListener =
    new com.dradero.inneractive.interstitial.IUnityAdListener() {
      public void onAdLoaded() { events.add("loaded"); }
      public void onAdFailed(String error) { events.add("failed " + error); }
      // Records the orientation the activity has at the moment onAdShown fires. This lets the test
      // check that the interstitial applied its orientation before reporting the show.
      public void onAdShown() { events.add("shown in " + activity.getRequestedOrientation()); }
      public void onAdDismissed() { events.add("dismissed"); }
    };
  private Activity activity;

  @Before public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
    UnityBridge.setLogLevel(Log.INFO);
    UnityBridge.setVideoTestMode(false);
  }

  @Test public void initLogLevelAndVideoTestModeReachTheSdk() {
    UnityBridge.init();
    UnityBridge.setVideoTestMode(true);
    UnityBridge.createBanner("app", false, bannerListener, 0, null, null, null, null, true).load();
    UnityBridge.setLogLevel(Log.ERROR);
    UnityBridge.createBanner("app", false, bannerListener, 0, null, null, null, null, true).load();
    idle();
    // There are two loads but only one request line. The second load was made after the level rose
    // to ERROR, so it adds no Inneractive line, and the first line ends in test ad because video
    // test mode was on.
    assertEquals(List.of(
      "initialized for " + activity.getPackageName(),
      "request Banner app age null gender null zip null keywords null refresh 60 test ad"
    ), logs("Inneractive"));
  }

  @Test public void bannerCarriesTheTargetingAndSitsAtTheTopUntilDestroyed() {
    Banner banner = UnityBridge.createBanner("app", true, bannerListener, 0, 30, "female", "12345", "games", false);
    banner.load();
    UnityBridge.createBanner("app", true, bannerListener, 20, null, "other", null, null, false).load();
    idle();
    // Targeting passes through, with female upper-cased to FEMALE and the gender value other
    // logged as null. A refresh of 0 becomes 60, while 20 is kept.
    assertEquals(List.of(
      "request Banner app age 30 gender FEMALE zip 12345 keywords games refresh 60",
      "request Banner app age null gender null zip null keywords null refresh 20"
    ), logs("Inneractive"));
    assertEquals(List.of("loaded", "loaded"), events);
    FrameLayout content = activity.findViewById(android.R.id.content);
    // The first banner sits second to last among the content children because the second banner
    // was added after it.
    View view = content.getChildAt(content.getChildCount() - 2);
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
    assertEquals(View.GONE, view.getVisibility());
    banner.setVisibility(true);
    idle();
    assertEquals(View.VISIBLE, view.getVisibility());
    banner.destroy();
    idle();
    assertNull(view.getParent());
  }

  @Test public void interstitialLoadsAtOnceWhenReadyAndShowsInItsOrientation() {
    Interstitial interstitial = UnityBridge.createInterstitial(
      "app", null, null, null, null, interstitialListener, true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    );
    // No load() call is made here; the interstitial is still expected to be ready after idle()
    // alone.
    idle();
    assertTrue(interstitial.isReady());
    interstitial.show();
    idle();
    assertEquals(List.of("loaded", "shown in " + ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "dismissed"), events);
  }

  @Test public void anEmptyAppIdFailsTheLoad() {
    UnityBridge.createInterstitial("", null, null, null, null, interstitialListener, false, 0).load();
    idle();
    // An empty app id fails the load with the fixed message No app id.
    assertEquals(List.of("failed No app id"), events);
  }
}
