// Stand-in for the Inneractive SDK's manager: it keeps the log level and video settings the views
// use, and logs only at or above the set level.
package com.inneractive.api.ads.sdk;

import android.content.Context;
import android.util.Log;

public class InneractiveAdManager {
  static final String TAG = "Inneractive";
  private static int logLevel = Log.WARN;
  static InneractiveVideoConfig videoConfig = new InneractiveVideoConfig();

  public static void initialize(Context context) { log(Log.INFO, "initialized for " + context.getPackageName()); }

  public static void setLogLevel(int level) { logLevel = level; }

  public static void setVideoParams(InneractiveVideoConfig config) { videoConfig = config; }

  static void log(int priority, String message) {
    if (priority >= logLevel) Log.println(priority, TAG, message);
  }
}
