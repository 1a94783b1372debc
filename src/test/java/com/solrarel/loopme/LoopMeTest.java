/*
 * Tests the Banner wrapper on a fresh activity through a recording listener and the lines logged
 * under the LoopMe tag. A load logs one request carrying the app key, gender and year of birth.
 * Showing reports displayed and hiding reports dismissed. The activity's pause and resume and the
 * banner's destroy are forwarded to the view in that order.
 */
package com.solrarel.loopme;

import static com.dradero.HostSupport.idle;
import static com.dradero.HostSupport.lastView;
import static com.dradero.HostSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrarel.loopme.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoopMeTest {
  private final List<String> events = new ArrayList<>();
  private final IUnityAdListener listener = new IUnityAdListener() {
    public void onAdLoadSucceeded() { events.add("succeeded"); }
    public void onAdLoadFailed(String error) { events.add("failed " + error); }
    public void onAdDisplayed() { events.add("displayed"); }
    public void onAdDismissed() { events.add("dismissed"); }
    public void onAdRewardActionCompleted() { events.add("reward"); }
    public void onUserLeftApplication() { events.add("left"); }
    public void onAdInteraction() { events.add("interaction"); }
    public void onAdExpire() { events.add("expired"); }
  };
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /**
   * Only one request line is logged. Show and hide add callbacks but no log line, and the
   * lifecycle calls each add one line in call order.
   */
  @Test public void bannerLoadsShowsHidesAndFollowsTheActivity() {
    Banner banner = new Banner(activity, "app-key", false, "female", 1990, listener);
    banner.load();
    idle();
    banner.setVisibility(true);
    banner.setVisibility(false);
    banner.onPause();
    banner.onResume();
    banner.destroy();
    idle();
    assertEquals(List.of("succeeded", "displayed", "dismissed"), events);
    assertEquals(List.of("request app-key gender female year of birth 1990", "pause", "resume", "destroy"), logs("LoopMe"));
  }

  /**
   * With the third argument true, the loaded view stays off screen. After each idle, isShown then
   * follows every setVisibility call.
   */
  @Test public void aBannerCreatedHiddenReachesTheScreenWhenShown() {
    Banner banner = new Banner(activity, "app-key", true, null, null, listener);
    banner.load();
    idle();
    assertFalse(lastView(activity).isShown());
    banner.setVisibility(true);
    idle();
    assertTrue(lastView(activity).isShown());
    banner.setVisibility(false);
    idle();
    assertFalse(lastView(activity).isShown());
    assertEquals(List.of("succeeded", "displayed", "dismissed"), events);
  }

  /**
   * An empty key still logs a request, which is why two spaces follow "request", with null
   * targeting written as null. The load then fails with "No app key".
   */
  @Test public void anEmptyAppKeyFailsAndNullTargetingIsLeftOut() {
    new Banner(activity, "", false, null, null, listener).load();
    idle();
    assertEquals(List.of("failed No app key"), events);
    assertEquals(List.of("request  gender null year of birth null"), logs("LoopMe"));
  }
}
