/*
 * Robolectric tests drive AirPushInitializer against a live test activity and check the exact
 * order of callbacks it reports to an IUnityAdListener. Each listener method appends a short
 * string to events, so one assertEquals on the list checks both which callbacks fired and in what
 * order. JUnit builds a new instance for every test, so the list and the activity start fresh each
 * time.
 */
package com.dradero.airpush;

import static com.dradero.HostSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirPushTest {
  private final List<String> events = new ArrayList<>();
  private final IUnityAdListener listener = new IUnityAdListener() {
    public void onAdCached(int type) { events.add("cached " + type); }
    public void onAdClicked() { events.add("clicked"); }
    public void onAdClosed() { events.add("closed"); }
    public void onAdExpanded() { events.add("expanded"); }
    public void onAdLoaded() { events.add("loaded"); }
    public void onAdLoading() { events.add("loading"); }
    public void onNoFill(String message) { events.add("noFill " + message); }
    public void onError(String type, String message) { events.add("error " + type + " " + message); }
  };
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test public void interstitialIsCachedForItsTypeThenShown() throws Exception {
    AirPushInitializer airPush = new AirPushInitializer(activity, listener, 1, "key", 2, true);
    airPush.loadInterstitial(1);
    idle();
    airPush.showInterstitial(1);
    idle();
    // Type 1 is loaded and then shown, so the cache event carries the number 1. The show is
    // expected to yield expanded then closed, with no loaded event in between.
    assertEquals(List.of("loading", "cached 1", "expanded", "closed"), events);
  }

  @Test public void bannerStartsAndIsRemovedOnTheUiThread() throws Exception {
    final AirPushInitializer airPush = new AirPushInitializer(activity, listener, 1, "key", 2, false);
    // The game calls from its own thread.
    Thread game = new Thread(new Runnable() {
      public void run() {
        airPush.startBanner();
        airPush.removeBanner();
      }
    });
    game.start();
    game.join();
    // After join the list is still empty. Both calls are expected to be deferred until idle() runs
    // them, in the order the game thread made them, with removeBanner giving closed.
    assertEquals(List.of(), events);
    idle();
    assertEquals(List.of("loading", "loaded", "closed"), events);
  }

  @Test public void noFillReachesOnlyOnNoFillAndOtherErrorsOnError() throws Exception {
    AirPushInitializer airPush = new AirPushInitializer(activity, listener, 1, "", 2, false);
    airPush.loadInterstitial(0);
    airPush.showInterstitial(3);
    idle();
    // An empty key turns the load into a no-fill rather than an error. Showing type 3, which was
    // never loaded, is an AD_NOT_CACHED error whose message names APPWALL.
    assertEquals(List.of(
      "loading", "noFill No ad for an empty api key", "error AD_NOT_CACHED No APPWALL ad cached"
    ), events);
  }
}
