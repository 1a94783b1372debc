/*
 * Unity entry points for the YouAPPi SDK; both methods post their work to the current activity's
 * UI thread and return before it runs.
 */
package com.solrarel.youappi_bridge;

import android.app.Activity;

import com.dradero.tlplib.fns.Act1;
import com.unity3d.player.UnityPlayer;
import com.youappi.ai.sdk.YouAPPi;
import com.youappi.ai.sdk.logic.Logger;

public class YouAppiBridge {
  private final static int VERBOSE_LOG_LEVEL = 2;

  public static void enableYouAPPiLogging(
      final YouAPPi youAPPi, final ILoggingListener listener
  ) {
    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
      public void run() {
        // Each SDK log line is forwarded to the Unity listener with its tag and message.
        youAPPi.setLogListener(new Logger.LogListener() {
          public void log(String tag, String message) {
            listener.log(tag, message);
          }
        });
        youAPPi.setLogLevel(VERBOSE_LOG_LEVEL);
      }
    });
  }

  public static void init(
      final String appToken, final Act1<YouAPPi> callback
  ) {
    final Activity activity = UnityPlayer.currentActivity;
    activity.runOnUiThread(new Runnable() {
      public void run() {
        // YouAPPi.init sets up the singleton returned by getInstance
        YouAPPi.init(activity, appToken);
        // The callback runs on the UI thread right after init, so it is handed the instance that
        // init just set up.
        callback.run(YouAPPi.getInstance());
      }
    });
  }
}
