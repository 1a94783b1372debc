/*
 * Inneractive banner callbacks into the game; a failure brings the error text.
 */
package com.dradero.inneractive.banner;

/**
 * The game's listener for an Inneractive banner.
 */
public interface IUnityAdListener {
  void onAdLoaded();
  void onAdFailed(String error);
  void onAdClicked();
}
