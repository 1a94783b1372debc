/*
 * Forwards RevMob cache, get and show callbacks one to one onto the Unity listener, so one
 * instance can be handed to any of the three SDK call kinds. Error strings pass through unchanged.
 */
package com.dradero.revmob_wrapper;

import rm.com.android.sdk.RmListener;

public class AdListenerBridge implements RmListener.Cache, RmListener.Get, RmListener.Show {
  /**
   * Stored without a null check, so a null listener fails only when the first callback arrives.
   */
  private final IUnityAdListener listener;

  public AdListenerBridge(IUnityAdListener listener)
    { this.listener = listener; }

  @Override public void onRmAdClicked() { listener.onAdClicked(); }
  @Override public void onRmAdDismissed() { listener.onAdDismissed(); }
  @Override public void onRmAdDisplayed() { listener.onAdDisplayed(); }
  @Override public void onRmAdFailed(String err) { listener.onAdFailed(err); }
  @Override public void onRmAdNotReceived(String err) { listener.onAdNotReceived(err); }
  @Override public void onRmAdReceived() { listener.onAdReceived(); }
}
