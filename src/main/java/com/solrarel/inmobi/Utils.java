/*
 * Reads only cached fixes and asks no provider for a new location.
 */
package com.solrarel.inmobi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

class Utils {
  /**
   * The newest last known fix of the enabled location providers the app may read, or null.
   */
  static Location getLastKnownLocation(Context context) {
    final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location newest = null;
    // Each enabled provider is tried separately, so one refusal does not stop the search.
    for (String provider : manager.getProviders(true)) {
      try {
        final Location location = manager.getLastKnownLocation(provider);
        // A strictly later getTime wins, so on a tie the provider met first stays.
        if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
      } catch (SecurityException notPermitted) {
        // The app may not read this provider.
      }
    }
    return newest;
  }
}
