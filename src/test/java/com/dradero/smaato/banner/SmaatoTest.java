/*
 * Robolectric tests for the banner wrapper in this package. They read the request lines its view
 * logs under the BannerView tag, the callbacks a recording listener collects, and the view it adds
 * to the activity. Each logged request spells out every setting: ids, size, keywords, query, auto
 * reload, scaling and location. A test can therefore tell which constructor argument or setter
 * reached the view by comparing whole lines. Dimension indexes are turned into fixed sizes by the
 * static getBannerMode.
 */
package com.dradero.smaato.banner;

import static com.dradero.HostSupport.idle;
import static com.dradero.HostSupport.lastView;
import static com.dradero.HostSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.dradero.smaato.IUnitySmaatoListener;
import com.dradero.tlplib.ads.BannerMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmaatoTest {
  private final List<String> events = new ArrayList<>();
  private final IUnitySmaatoListener listener = new IUnitySmaatoListener() {
    public void onReceiveAd() { events.add("received"); }
    public void onFailedToReceiveAd(String error) { events.add("failed " + error); }
  };
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /**
   * This construction sends exactly one request right away and reports received once. The view
   * stays GONE until it is shown.
   */
  @Test public void bannerLoadsOnceWhenBuiltStartsHiddenAndLoadsAgainOnShow() {
    new Banner(activity, 1, 2, true, 1, true, null, true, listener);
    idle();
    assertEquals(List.of("received"), events);
    assertEquals(List.of("request publisher 1 adspace 2 300x250 coppa true keywords null query null "
      + "auto reload off scaling false location false"), logs("BannerView"));
    assertEquals(View.GONE, lastView(activity).getVisibility());
    // The view height is the ad height in dp times the screen density, rounded. For example, 250
    // dp at density 2.0 gives 500 pixels.
    assertEquals(Math.round(250 * activity.getResources().getDisplayMetrics().density), lastView(activity).getLayoutParams().height);
  }

  /**
   * Indexes 0 to 3 give the four listed sizes. Index 9, outside that range, falls back to the
   * first size, 320x50.
   */
  @Test public void eachDimensionIndexGivesItsSizeAndUnknownOnesTheFirst() {
    int[][] sizes = {{320, 50}, {300, 250}, {728, 90}, {120, 600}, {320, 50}};
    for (int index = 0; index < sizes.length; index++) {
      BannerMode.FixedSize mode = Banner.getBannerMode(index == 4 ? 9 : index);
      assertEquals(sizes[index][0], mode.width);
      assertEquals(sizes[index][1], mode.height);
    }
  }

  /**
   * The setters only change the view's settings and send nothing. The first request comes from
   * construction, and setVisibility(true) sends the second, which carries the setter values. That
   * is why index 1 of the log is read and two received callbacks are expected.
   */
  @Test public void settersReachTheViewAndReloadOnShowLoadsAgain() {
    Banner banner = new Banner(activity, 1, 2, false, 0, false, null, true, listener);
    banner.setAutoReloadEnabled(true);
    banner.setAutoReloadFrequency(30);
    banner.setKeywordList("games");
    banner.setLocationUpdateEnabled(true);
    banner.setSearchQuery("robots");
    banner.setVisibility(true);
    idle();
    // A frequency of 30 appears as "auto reload 30"; without it the line says "off", as in the
    // first test.
    assertEquals("request publisher 1 adspace 2 320x50 coppa false keywords games query robots "
      + "auto reload 30 scaling false location true", logs("BannerView").get(1));
    assertEquals(List.of("received", "received"), events);
  }

  /**
   * After destroy, a later load must give no callback and add no request, and the view must be
   * detached from its parent.
   */
  @Test public void destroyStopsTheViewAndTakesItOffTheScreen() {
    Banner banner = new Banner(activity, 1, 2, false, 0, false, null, false, listener);
    View view = lastView(activity);
    banner.destroy();
    banner.load();
    idle();
    assertNull(view.getParent());
    assertEquals(List.of(), events);
    assertEquals(1, logs("BannerView").size());
  }

  /**
   * A zero publisher id and a zero adspace id each give the same failure, one callback per banner.
   */
  @Test public void aZeroPublisherOrAdspaceIdFails() {
    new Banner(activity, 0, 2, false, 0, false, null, false, listener);
    new Banner(activity, 1, 0, false, 0, false, null, false, listener);
    idle();
    assertEquals(List.of("failed No publisher or adspace id", "failed No publisher or adspace id"), events);
  }
}
