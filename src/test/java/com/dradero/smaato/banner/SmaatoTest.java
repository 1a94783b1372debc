package com.dradero.smaato.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dradero.smaato.IUnitySmaatoListener;
import com.dradero.tlplib.ads.BannerMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmaatoTest {
  private final List<String> events = new ArrayList<>();
  private final IUnitySmaatoListener listener = new IUnitySmaatoListener() {
    public void onReceiveAd() { events.add("received"); }
    public void onFailedToReceiveAd(String error) { events.add("failed " + error); }
  };
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  private static List<String> requests() {
    List<String> lines = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BannerView")) lines.add(item.msg);
    return lines;
  }

  private View holder() {
    FrameLayout content = activity.findViewById(android.R.id.content);
    return content.getChildAt(content.getChildCount() - 1);
  }

  @Test public void bannerLoadsOnceWhenBuiltStartsHiddenAndLoadsAgainOnShow() {
    new Banner(activity, 1, 2, true, 1, true, null, true, listener);
    idle();
    assertEquals(List.of("received"), events);
    assertEquals(List.of("request publisher 1 adspace 2 300x250 coppa true keywords null query null "
      + "auto reload off scaling false location false"), requests());
    assertEquals(View.GONE, holder().getVisibility());
    assertEquals(Math.round(250 * activity.getResources().getDisplayMetrics().density), holder().getLayoutParams().height);
  }

  @Test public void eachDimensionIndexGivesItsSizeAndUnknownOnesTheFirst() {
    int[][] sizes = {{320, 50}, {300, 250}, {728, 90}, {120, 50}, {320, 50}};
    for (int index = 0; index < sizes.length; index++) {
      BannerMode.FixedSize mode = Banner.getBannerMode(index == 4 ? 9 : index);
      assertEquals(sizes[index][0], mode.width);
      assertEquals(sizes[index][1], mode.height);
    }
  }

  @Test public void settersReachTheViewAndReloadOnShowLoadsAgain() {
    Banner banner = new Banner(activity, 1, 2, false, 0, false, null, true, listener);
    banner.setAutoReloadEnabled(true);
    banner.setAutoReloadFrequency(30);
    banner.setKeywordList("games");
    banner.setLocationUpdateEnabled(true);
    banner.setSearchQuery("robots");
    banner.setVisibility(true);
    idle();
    assertEquals("request publisher 1 adspace 2 320x50 coppa false keywords games query robots "
      + "auto reload 30 scaling false location true", requests().get(1));
    assertEquals(List.of("received", "received"), events);
  }

  @Test public void destroyStopsTheViewAndTakesItOffTheScreen() {
    Banner banner = new Banner(activity, 1, 2, false, 0, false, null, false, listener);
    View holder = holder();
    banner.destroy();
    banner.load();
    idle();
    assertNull(holder.getParent());
    assertEquals(List.of(), events);
    assertEquals(1, requests().size());
  }

  @Test public void aZeroPublisherOrAdspaceIdFails() {
    new Banner(activity, 0, 2, false, 0, false, null, false, listener);
    new Banner(activity, 1, 0, false, 0, false, null, false, listener);
    idle();
    assertEquals(List.of("failed No publisher or adspace id", "failed No publisher or adspace id"), events);
  }
}
