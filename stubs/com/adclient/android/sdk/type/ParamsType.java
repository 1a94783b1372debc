// Stand-in for the Epom SDK: the keys of a view's configuration.
package com.adclient.android.sdk.type;

public enum ParamsType {
  AD_PLACEMENT_KEY, AD_SERVER_URL, IS_CHILDREN_DIRECTED, IS_FAMILY_DIRECTED, AGE, GENDER,
  ADTYPE, REFRESH_INTERVAL, TEXT_ALIGN
}
