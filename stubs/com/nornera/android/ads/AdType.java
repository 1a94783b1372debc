// Stand-in for the NorneRa ads SDK: banner types.
package com.nornera.android.ads;

public enum AdType { SMART_BANNER }
