// Stand-in for the InMobi SDK: it keeps the account and targeting its ads' requests carry and
// logs each request at DEBUG.
package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;
import android.util.Log;

public class InMobiSdk {
  public enum LogLevel { NONE, ERROR, DEBUG }
  public enum Gender { MALE, FEMALE }

  private static LogLevel logLevel = LogLevel.ERROR;
  private static String accountId;
  private static Location location;
  private static Integer age;
  private static Gender gender;

  /**
   * Gives a fixed string here, unlike the InMobi SDK, whose getVersion reports the version of the
   * SDK in use.
   */
  public static String getVersion() { return "stand-in 1.0"; }

  public static void setLogLevel(LogLevel level) { logLevel = level; }

  public static void init(Context context, String account) { accountId = account; }

  public static void setLocation(Location known) { location = known; }

  public static void setAge(int years) { age = years; }

  public static void setGender(Gender userGender) { gender = userGender; }

  /** Logs what the SDK would ask its server for. */
  public static void request(String ad) {
    if (logLevel == LogLevel.DEBUG)
      Log.d("InMobi", "request " + ad + " account " + accountId + " age " + age + " gender " + gender
        + " location " + (location == null ? null : location.getLatitude() + "," + location.getLongitude()));
  }
}
