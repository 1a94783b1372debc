// Stand-in for the Epom SDK: ad sizes.
package com.adclient.android.sdk.type;

public enum AdType { BANNER_320X50 }
