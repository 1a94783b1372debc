package com.dradero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.dradero.mobfox.TLPBanner;
import com.mobfox.sdk.bannerads.BannerListener;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game's scripts: makes an activity Unity's current one, hands in listeners that print
 * each call, and drives every adapter as the game does. Start it with
 * {@code mvn -q test -Dtest=UnityHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
  @Before public void startActivity() {
    UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  static void print(String line) { System.out.println(line); }

  /** Lets the UI thread run what was posted to it. */
  static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  @Test public void mobFox() {
    BannerListener listener = new BannerListener() {
      public void onBannerLoaded(View banner) { print("MobFox: loaded"); }
      public void onBannerError(View banner, String message) { print("MobFox: error " + message); }
      public void onBannerClicked(View banner) { print("MobFox: clicked"); }
    };
    TLPBanner banner = new TLPBanner(listener, "inventory-hash", 320, 50, true, false);
    banner.load();
    idle();
    banner.setVisibility(true);
    banner.onPause();
    banner.onResume();
    idle();
    print("MobFox: shown, paused and resumed");
    banner.destroy();
    idle();
    print("MobFox: destroyed");
    new TLPBanner(listener, "", 320, 50, false, true).load();
    idle();
  }
}
