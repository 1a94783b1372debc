// Stand-in for the NorneRa ads SDK: its one set of options.
package com.nornera.android.ads;

import android.content.Context;

import java.util.Arrays;

public class NorneRaOptions {
  private static NorneRaOptions instance;
  String adsKey;
  boolean logEnabled;
  String[] developmentDevices = {};

  public static synchronized NorneRaOptions getInstance(Context context) {
    if (instance == null) instance = new NorneRaOptions();
    return instance;
  }

  public void setAdsKey(String adsKey) { this.adsKey = adsKey; }
  public void setLogEnabled(boolean logEnabled) { this.logEnabled = logEnabled; }
  public void setDevelopmentDevices(String[] devices) { developmentDevices = devices; }

  @Override public String toString() { return "key " + adsKey + " devices " + Arrays.toString(developmentDevices); }
}
