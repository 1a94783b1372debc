/*
 * Common full-screen ad calls: query readiness, load, show.
 */
package com.dradero.tlplib.ads;

/**
 * The calls the host makes on every full-screen ad.
 */
public interface IStandardInterstitial {
  boolean isReady();
  void load();
  void show();
}
