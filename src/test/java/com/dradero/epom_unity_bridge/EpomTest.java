/*
 * Robolectric tests for the Epom Banner check three things: the request it logs under
 * AdClientView, the listener calls, and the visibility and attachment of its view in the current
 * activity. A load with a placement key is expected to succeed, show the view, and be removable
 * with destroy. An empty key fails and leaves the view hidden.
 */
package com.dradero.epom_unity_bridge;

import static com.dradero.HostSupport.idle;
import static com.dradero.HostSupport.lastView;
import static com.dradero.HostSupport.lastLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

  @Test public void bannerLoadsWithTheStandardParamsAndItsOwnKeys() {
    Banner banner = new Banner("key", "https://ads.example", true, 30, true, false, 12, "male", listener);
    banner.load();
    idle();
    // The logged map mixes constructor values with fixed entries. The key, URL, the two directed
    // flags, age 12, gender and refresh 30 come from the arguments, while ADTYPE and TEXT_ALIGN
    // are supplied by no argument.
    assertEquals("request {AD_PLACEMENT_KEY=key, AD_SERVER_URL=https://ads.example, IS_CHILDREN_DIRECTED=true, "
      + "IS_FAMILY_DIRECTED=false, AGE=12, GENDER=male, ADTYPE=BANNER_320X50, REFRESH_INTERVAL=30, "
      + "TEXT_ALIGN=center}", lastLog("AdClientView"));
    assertEquals(List.of("received"), events);
    assertTrue(banner.ready());
    assertEquals(View.VISIBLE, lastView(activity).getVisibility());
    banner.setVisibility(false);
    idle();
    assertEquals(View.GONE, lastView(activity).getVisibility());
    View view = lastView(activity);
    banner.destroy();
    idle();
    // destroy detaches the view from its parent and clears ready, so the same object reports not
    // ready afterwards.
    assertNull(view.getParent());
    assertFalse(banner.ready());
  }

  @Test public void anEmptyPlacementKeyFailsAndNoAgeOrGenderIsSent() {
    Banner banner = new Banner("", "https://ads.example", false, 0, false, false, null, null, listener);
    banner.load();
    idle();
    // With null age and gender, those keys are left out of the request entirely rather than sent
    // with empty values.
    assertFalse(lastLog("AdClientView").contains("AGE") || lastLog("AdClientView").contains("GENDER"));
    assertEquals(List.of("failed No placement key"), events);
    assertEquals(View.GONE, lastView(activity).getVisibility());
  }
}
