// Stand-in for the AirPush SDK's settings, read by Main when it asks for an ad.
package com.hlbjif.oouran299320;

public class AdConfig {
  /** Kinds of full-screen ad, in a fixed order: the adapter sends their ordinals to the game. */
  public enum AdType { SMARTWALL, INTERSTITIAL, VIDEO, APPWALL }

  static int appId, placementId;
  static String apiKey;
  static boolean cachingEnabled, testMode;

  public static void setAppId(int id) { appId = id; }
  public static void setApiKey(String key) { apiKey = key; }
  public static void setCachingEnabled(boolean enabled) { cachingEnabled = enabled; }
  public static void setPlacementId(int id) { placementId = id; }
  public static void setTestMode(boolean test) { testMode = test; }
}
