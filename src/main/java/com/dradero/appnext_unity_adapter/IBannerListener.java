/*
 * Banner callbacks into the game; only error carries data, its message.
 */
package com.dradero.appnext_unity_adapter;

/**
 * The game's listener for a native AppNext banner.
 */
public interface IBannerListener {
	void click();
	void error(String message);
	void loaded();
}
