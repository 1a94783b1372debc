/*
 * Builds the parameter map an Epom view is configured with, keyed by the SDK's ParamsType.
 */
package com.dradero.epom_unity_bridge;

import com.adclient.android.sdk.type.ParamsType;

import java.util.HashMap;
import java.util.Map;

class Utils {
	/**
	 * The configuration every Epom view starts from; age and gender are left out when null. The
	 * map is mutable so callers can add their own keys.
	 */
	static Map<ParamsType, Object> formStandardParams(
	  String placementKey, String adServerUrl, boolean isChildrenDirected, boolean isFamilyDirected,
	  Integer age, String gender
	) {
		// A fresh HashMap on each call, so every caller gets its own map to extend or override;
		// the booleans go in boxed.
		Map<ParamsType, Object> params = new HashMap<>();
		params.put(ParamsType.AD_PLACEMENT_KEY, placementKey);
		params.put(ParamsType.AD_SERVER_URL, adServerUrl);
		params.put(ParamsType.IS_CHILDREN_DIRECTED, isChildrenDirected);
		params.put(ParamsType.IS_FAMILY_DIRECTED, isFamilyDirected);
		// A null age or gender leaves the key out rather than mapping it to null, so containsKey
		// tells whether it was given.
		if (age != null) params.put(ParamsType.AGE, age);
		if (gender != null) params.put(ParamsType.GENDER, gender);
		return params;
	}
}
