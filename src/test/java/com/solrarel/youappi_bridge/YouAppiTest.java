/*
 * Checks that YouAppiBridge.init, called off the UI thread, hands the SDK instance to its callback
 * only once the main looper runs. It also checks that a logging listener enabled inside that
 * callback receives the SDK's lines as tag and message.
 */
package com.solrarel.youappi_bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dradero.tlplib.fns.Act1;
import com.unity3d.player.UnityPlayer;
import com.youappi.ai.sdk.YouAPPi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YouAppiTest {
  @Test public void initHandsTheInstanceOverOnTheUiThreadAndItsLogReachesTheHost() throws Exception {
    UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<YouAPPi> instances = new ArrayList<>();
    final List<String> lines = new ArrayList<>();
    // init is called from a separate thread, as game code would call it. Nothing has been
    // delivered after join, so the handover must wait for the main looper.
    Thread game = new Thread(new Runnable() {
      public void run() {
        YouAppiBridge.init("token", new Act1<YouAPPi>() {
          public void run(YouAPPi instance) {
            instances.add(instance);
            YouAppiBridge.enableYouAPPiLogging(instance, new ILoggingListener() {
              public void log(String tag, String message) { lines.add(tag + ": " + message); }
            });
          }
        });
      }
    });
    game.start();
    game.join();
    assertEquals(List.of(), instances);
    // Running the main looper delivers the instance, which must be the very object that
    // YouAPPi.getInstance() returns.
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(YouAPPi.getInstance(), instances.get(0));
    // The second init adds nothing to the log lines; the list holds exactly the level line and a
    // single init line.
    YouAppiBridge.init("token", new Act1<YouAPPi>() {
      public void run(YouAPPi instance) {}
    });
    assertEquals(List.of("YouAPPi: log level 2", "YouAPPi: init with token token"), lines);
  }
}
