/*
 * Adapts Smaato's AdListenerInterface to the game's IUnitySmaatoListener: two callbacks, with the
 * error text passed unchanged.
 */
package com.dradero.smaato.banner;

import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.dradero.smaato.IUnitySmaatoListener;

/**
 * Hands each Smaato ad callback on to the Unity listener; the view argument is dropped.
 */
public class UnityBridge implements AdListenerInterface {
  /**
   * The only state; calls pass through on the thread they arrive on.
   */
  private final IUnitySmaatoListener unity;

  public UnityBridge(IUnitySmaatoListener unity) { this.unity = unity; }

  @Override public void onReceiveAd(BannerView banner) { unity.onReceiveAd(); }
  @Override public void onFailedToReceiveAd(BannerView banner, String error) { unity.onFailedToReceiveAd(error); }
}
