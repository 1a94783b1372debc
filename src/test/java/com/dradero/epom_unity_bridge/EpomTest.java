package com.dradero.epom_unity_bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EpomTest {
  private final List<String> events = new ArrayList<>();
  private final IUnityAdListener listener = new IUnityAdListener() {
    public void onReceivedAd() { events.add("received"); }
    public void onFailedToReceiveAd(String message) { events.add("failed " + message); }
    public void onClickedAd() { events.add("clicked"); }
  };
  private Activity activity;

  @Before public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
  }

  private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  private View holder() {
    FrameLayout content = activity.findViewById(android.R.id.content);
    return content.getChildAt(content.getChildCount() - 1);
  }

  private static String lastRequest() {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdClientView");
    return logs.get(logs.size() - 1).msg;
  }

  @Test public void bannerLoadsWithTheStandardParamsAndItsOwnKeys() {
    Banner banner = new Banner("key", "https://ads.example", true, 30, true, false, 12, "male", listener);
    banner.load();
    idle();
    assertEquals("request {AD_PLACEMENT_KEY=key, AD_SERVER_URL=https://ads.example, IS_CHILDREN_DIRECTED=true, "
      + "IS_FAMILY_DIRECTED=false, AGE=12, GENDER=male, ADTYPE=BANNER_320X50, REFRESH_INTERVAL=30, "
      + "TEXT_ALIGN=center}", lastRequest());
    assertEquals(List.of("received"), events);
    assertTrue(banner.ready());
    assertEquals(View.VISIBLE, holder().getVisibility());
    banner.setVisibility(false);
    idle();
    assertEquals(View.GONE, holder().getVisibility());
    View holder = holder();
    banner.destroy();
    idle();
    assertNull(holder.getParent());
    assertFalse(banner.ready());
  }

  @Test public void anEmptyPlacementKeyFailsAndNoAgeOrGenderIsSent() {
    Banner banner = new Banner("", "https://ads.example", false, 0, false, false, null, null, listener);
    banner.load();
    idle();
    assertFalse(lastRequest().contains("AGE") || lastRequest().contains("GENDER"));
    assertEquals(List.of("failed No placement key"), events);
    assertEquals(View.GONE, holder().getVisibility());
  }
}
