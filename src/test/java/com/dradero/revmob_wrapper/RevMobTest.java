/*
 * Robolectric tests that drive the wrapper's Banner, Interstitial and Rewarded classes and check
 * them three ways: the callback names a shared listener records, the log lines lastLog returns,
 * and the views lastView returns. setUp makes a new activity current in UnityPlayer before any ad
 * is built. Each test then calls idle() after loads and shows and reads results only afterwards,
 * so callbacks and view changes are expected to arrive after the call returns rather than during
 * it.
 */
package com.dradero.revmob_wrapper;

import static com.dradero.HostSupport.idle;
import static com.dradero.HostSupport.lastView;
import static com.dradero.HostSupport.lastLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dradero.revmob_wrapper.banner.Banner;
import com.dradero.revmob_wrapper.interstitial.Interstitial;
import com.dradero.revmob_wrapper.rewarded.IUnityRewardedAdListener;
import com.dradero.revmob_wrapper.rewarded.Rewarded;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rm.com.android.sdk.ads.banner.RMBannerView;

@RunWith(RobolectricTestRunner.class)
public class RevMobTest {
  /**
   * Holds every listener callback in arrival order, so a test can compare the whole sequence with
   * one assertEquals. Failure and not-received entries carry the error text after the event name.
   */
  private final List<String> events = new ArrayList<>();
  private final IUnityRewardedAdListener listener = new IUnityRewardedAdListener() {
    public void onAdClicked() { events.add("clicked"); }
    public void onAdDismissed() { events.add("dismissed"); }
    public void onAdDisplayed() { events.add("displayed"); }
    public void onAdFailed(String error) { events.add("failed " + error); }
    public void onAdNotReceived(String error) { events.add("notReceived " + error); }
    public void onAdReceived() { events.add("received"); }
    public void onRewardedVideoCompleted() { events.add("completed"); }
  };
  /**
   * Replaced for each test in setUp, so views and callbacks from one test never reach the next.
   */
  private Activity activity;

  /**
   * The wrapper constructors take no activity, so the fresh activity is published through
   * UnityPlayer.currentActivity before any ad is built.
   */
  @Before public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
  }

  /**
   * Targeting set through UnityBridge persists and applies to later loads. Here "unknown" after
   * "female" must leave FEMALE in place, so only male or female change the gender. The expected
   * line also carries the age minimum 18 and the id passed to init.
   */
  @Test public void targetingReachesTheRequestsAndOnlyMaleOrFemaleSetTheGender() {
    UnityBridge.init("app");
    UnityBridge.setUserAgeRangeMin(18);
    UnityBridge.setUserGender("female");
    UnityBridge.setUserGender("unknown");
    new Interstitial("targeted", listener).load();
    assertEquals("cache interstitial targeted app app age 18 gender FEMALE", lastLog("Rm"));
    UnityBridge.setUserGender("male");
    new Interstitial("targeted", listener).load();
    assertTrue(lastLog("Rm").endsWith("gender MALE"));
  }

  /**
   * Follows one banner through its whole life. Loading caches it, and showing uses the cached ad,
   * so isLoaded turns false. Hiding removes the SDK view, and destroy detaches the container. Only
   * received and displayed are reported; hiding reports no dismissal.
   */
  @Test public void bannerIsCachedThenShownAtTheTopAndReleasedWhenHidden() {
    Banner banner = new Banner("top-banner", true, 100, 10, listener);
    banner.load();
    idle();
    assertTrue(banner.isLoaded());
    banner.setVisibility(true);
    idle();
    FrameLayout rmBanner = (FrameLayout) lastView(activity);
    DisplayMetrics screen = activity.getResources().getDisplayMetrics();
    // With size arguments 100 and 10, the container must span the full screen width and a tenth of
    // the screen height, rounded. For example, a 1920-pixel-high screen gives 192.
    assertEquals(screen.widthPixels, rmBanner.getLayoutParams().width);
    assertEquals(Math.round(screen.heightPixels * 0.1f), rmBanner.getLayoutParams().height);
    View sdkView = rmBanner.getChildAt(0);
    assertTrue(sdkView instanceof RMBannerView);
    // The flag passed as true in the constructor places the SDK view at the top centre of its
    // container.
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) sdkView.getLayoutParams()).gravity);
    // Showing consumes the cached ad, so another show would need a new load.
    assertFalse(banner.isLoaded());
    banner.setVisibility(false);
    idle();
    // Hiding both takes the SDK view out of the container and sets it GONE. The container stays
    // attached until destroy.
    assertEquals(0, rmBanner.getChildCount());
    assertEquals(View.GONE, sdkView.getVisibility());
    banner.destroy();
    idle();
    assertNull(rmBanner.getParent());
    assertEquals(List.of("received", "displayed"), events);
  }

  /**
   * Two shows in a row, with no load and no idle between them, must still leave exactly one SDK
   * view in the container.
   */
  @Test public void showingTwiceKeepsOneSdkView() {
    Banner banner = new Banner("twice", false, 100, 10, listener);
    banner.setVisibility(true);
    banner.setVisibility(true);
    idle();
    assertEquals(1, ((FrameLayout) lastView(activity)).getChildCount());
  }

  /**
   * Both shows are issued before idle runs. Only the first finds a cached ad; the second reports a
   * failure that names the placement.
   */
  @Test public void interstitialShowsOnceAfterItIsCached() {
    Interstitial interstitial = new Interstitial("interstitial", listener);
    interstitial.load();
    idle();
    assertTrue(interstitial.isReady());
    interstitial.show();
    interstitial.show();
    idle();
    assertEquals(List.of("received", "displayed", "dismissed", "failed No interstitial cached for interstitial"), events);
  }

  /**
   * Completion must be reported after displayed and before dismissed.
   */
  @Test public void rewardedVideoCompletesBeforeItIsDismissed() {
    Rewarded rewarded = new Rewarded("video", listener);
    rewarded.load();
    idle();
    assertTrue(rewarded.isReady());
    rewarded.show();
    idle();
    assertEquals(List.of("received", "displayed", "completed", "dismissed"), events);
  }

  /**
   * An empty placement reports notReceived rather than failed, and no other callback follows.
   */
  @Test public void anEmptyPlacementIsNotReceived() {
    new Rewarded("", listener).load();
    idle();
    assertEquals(List.of("notReceived No rewarded video for an empty placement"), events);
  }
}
