// Stand-in for the YouAPPi SDK: a singleton set up by init that reports its own steps to the log
// listener when they are at or above the log level.
package com.youappi.ai.sdk;

import android.app.Activity;
import android.util.Log;

import com.youappi.ai.sdk.logic.Logger;

public class YouAPPi {
  private static YouAPPi instance;
  private final String appToken;
  private Logger.LogListener logListener;
  private int logLevel = Log.WARN;

  private YouAPPi(String appToken) { this.appToken = appToken; }

  public static void init(Activity activity, String appToken) {
    if (instance == null || !instance.appToken.equals(appToken)) instance = new YouAPPi(appToken);
    instance.log(Log.INFO, "init with token " + appToken);
  }

  public static YouAPPi getInstance() { return instance; }

  public void setLogListener(Logger.LogListener listener) {
    logListener = listener;
    log(Log.DEBUG, "log listener set");
  }

  public void setLogLevel(int level) {
    logLevel = level;
    log(Log.DEBUG, "log level " + level);
  }

  private void log(int level, String message) {
    if (logListener != null && level >= logLevel) logListener.log("YouAPPi", message);
  }
}
