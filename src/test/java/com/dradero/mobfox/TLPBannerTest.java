/*
 * Robolectric tests for TLPBanner, the MobFox banner wrapper, check three things. Its view is
 * added to the current activity when it is constructed, sized and placed from the constructor
 * arguments, and load results reach a MobFox BannerListener. The tests also check that onPause
 * holds back a load until onResume, and that destroy detaches the view.
 */
package com.dradero.mobfox;

import static com.dradero.HostSupport.idle;
import static com.dradero.HostSupport.lastView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mobfox.sdk.bannerads.BannerListener;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TLPBannerTest {
  private final List<String> events = new ArrayList<>();
  private final BannerListener listener = new BannerListener() {
    public void onBannerLoaded(View banner) { events.add("loaded"); }
    public void onBannerError(View banner, String message) { events.add("error " + message); }
    public void onBannerClicked(View banner) { events.add("clicked"); }
  };
  private Activity activity;

  @Before public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    UnityPlayer.currentActivity = activity;
  }

  @Test public void topHiddenBannerSitsAtTheTopSizedInDpUntilShown() {
    TLPBanner banner = new TLPBanner(listener, "hash", 320, 50, true, false);
    idle();
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lastView(activity).getLayoutParams();
    float density = activity.getResources().getDisplayMetrics().density;
    // Width and height are given in dp, then multiplied by the display density and rounded. At a
    // density of 1.5, 320 by 50 becomes 480 by 75.
    assertEquals(Math.round(320 * density), params.width);
    assertEquals(Math.round(50 * density), params.height);
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
    // The banner starts hidden, and only setVisibility(true) turns it VISIBLE.
    assertEquals(View.GONE, lastView(activity).getVisibility());

    banner.setVisibility(true);
    idle();
    assertEquals(View.VISIBLE, lastView(activity).getVisibility());
  }

  @Test public void loadReachesTheListenerAndAnEmptyHashFails() {
    new TLPBanner(listener, "hash", 320, 50, false, true).load();
    new TLPBanner(listener, "", 320, 50, false, true).load();
    idle();
    // Both loads are drained by one idle(), and the results arrive in call order. The empty hash
    // fails with a fixed message.
    assertEquals(List.of("loaded", "error No inventory hash set"), events);
  }

  @Test public void pauseHoldsTheLoadUntilResume() {
    TLPBanner banner = new TLPBanner(listener, "hash", 320, 50, false, true);
    banner.onPause();
    banner.load();
    idle();
    // While paused, the load produces no callback even after idle(); onResume releases it.
    assertEquals(List.of(), events);
    banner.onResume();
    idle();
    assertEquals(List.of("loaded"), events);
  }

  @Test public void destroyTakesTheBannerOffTheScreen() {
    TLPBanner banner = new TLPBanner(listener, "hash", 320, 50, false, true);
    idle();
    View view = lastView(activity);
    banner.destroy();
    idle();
    assertNull(view.getParent());
  }
}
