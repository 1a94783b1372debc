/*
 * Turns an ordinal back into AdConfig.AdType; a number outside values() throws
 * ArrayIndexOutOfBoundsException.
 */
package com.dradero.airpush;

import com.hlbjif.oouran299320.AdConfig;

/**
 * The ad type numbers the game sends: AdConfig.AdType's ordinals, as the listener bridge reports
 * them.
 */
public class AirPushAdType {
	public static AdConfig.AdType fromInt(int type) {
		return AdConfig.AdType.values()[type];
	}
}
