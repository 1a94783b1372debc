/*
 * Robolectric tests for the UnityBridge factory and the banner and interstitial it creates. They
 * are checked through a recording listener and the request lines logged under the InMobi tag.
 * setUp makes a fresh activity current in UnityPlayer and takes Robolectric's shadow location
 * manager, so tests can plant last known fixes. Targeting and the account set through UnityBridge
 * persist and appear in every later request line.
 */
package com.solrarel.inmobi;

import static com.dradero.HostSupport.idle;
import static com.dradero.HostSupport.lastLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;

import com.solrarel.inmobi.interstitial.Interstitial;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class InMobiTest {
  private final List<String> events = new ArrayList<>();
  private final IUnityAdListener listener = new IUnityAdListener() {
    public void onAdLoadSucceeded() { events.add("succeeded"); }
    public void onAdLoadFailed(String error) { events.add("failed " + error); }
    public void onAdClicked() { events.add("clicked"); }
    public void onAdDisplayed() { events.add("displayed"); }
    public void onAdDismissed() { events.add("dismissed"); }
  };
  private Activity activity;
  private ShadowLocationManager locations;

  @Before public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
    // The shadow lets tests set each provider's last known location directly.
    locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
    // Level 2 is set because at level 0 a request writes no line, as the second test shows.
    UnityBridge.setLogLevel(2);
  }

  /**
   * Only provider, time and latitude are set; longitude stays 0.0, which is why the expected
   * request shows "3.0,0.0".
   */
  private static Location fix(String provider, long time, double latitude) {
    Location location = new Location(provider);
    location.setTime(time);
    location.setLatitude(latitude);
    return location;
  }

  /**
   * With no fix at all the result is null. With two fixes the later time wins: gps at 2000 beats
   * network at 1000, so latitude 1 is expected.
   */
  @Test public void theNewestKnownFixIsUsedAndNoneGivesNull() {
    assertNull(Utils.getLastKnownLocation(activity));
    locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 2000, 1));
    locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 1000, 2));
    assertEquals(1, Utils.getLastKnownLocation(activity).getLatitude(), 0);
  }

  /**
   * Age, gender, account and the planted location all reach the first request line.
   */
  @Test public void initLogLevelAndTargetingReachTheRequests() {
    locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1000, 3));
    UnityBridge.init("account");
    UnityBridge.setAge(30);
    UnityBridge.setGender("female");
    // "Male" with a capital letter must leave FEMALE in place.
    UnityBridge.setGender("Male");
    UnityBridge.createInterstitial(5, listener).load();
    idle();
    assertEquals("request interstitial 5 account account age 30 gender FEMALE location 3.0,0.0", lastLog("InMobi"));
    // With the level at 0, the placement-6 request logs nothing, so the last line is still the
    // placement-5 request.
    UnityBridge.setLogLevel(0);
    UnityBridge.createInterstitial(6, listener).load();
    idle();
    assertTrue(lastLog("InMobi").startsWith("request interstitial 5"));
    assertEquals("stand-in 1.0", UnityBridge.getVersion());
  }

  /**
   * An interval of 0 logs "refresh off" and 30 logs "refresh 30". The banner built with the hidden
   * flag is the content view's last child and stays GONE until setVisibility(true). Each of the
   * two loads and the show reports succeeded, three times in all.
   */
  @Test public void bannerRefreshesOnlyWithAPositiveIntervalStartsHiddenAndReloadsOnShow() {
    UnityBridge.createBanner(8, false, 320, 50, 0, false, listener).load();
    idle();
    assertTrue(lastLog("InMobi").startsWith("request banner 8 refresh off"));
    com.solrarel.inmobi.banner.Banner banner = UnityBridge.createBanner(7, true, 320, 50, 30, true, listener);
    banner.load();
    idle();
    assertTrue(lastLog("InMobi").startsWith("request banner 7 refresh 30"));
    FrameLayout content = activity.findViewById(android.R.id.content);
    View view = content.getChildAt(content.getChildCount() - 1);
    assertEquals(View.GONE, view.getVisibility());
    banner.setVisibility(true);
    idle();
    assertEquals(View.VISIBLE, view.getVisibility());
    assertEquals(List.of("succeeded", "succeeded", "succeeded"), events);
  }

  /**
   * isReady stays false until a load has been processed by idle. show on a ready ad gives
   * displayed then dismissed before the placement-0 load fails with "No placement".
   */
  @Test public void interstitialIsReadyOnlyOnceLoadedAndPlacementZeroFails() {
    Interstitial interstitial = UnityBridge.createInterstitial(5, listener);
    assertFalse(interstitial.isReady());
    interstitial.load();
    idle();
    assertTrue(interstitial.isReady());
    interstitial.show();
    UnityBridge.createInterstitial(0, listener).load();
    idle();
    assertEquals(List.of("succeeded", "displayed", "dismissed", "failed No placement"), events);
  }
}
