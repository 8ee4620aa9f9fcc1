package app.core.common.shared.support.util;

import android.location.Location;

/**
 * Callback for location events.
 */
public interface LocationCallback {
  /**
   * Called when the location has changed.
   *
   * @param location The new location, as a Location object.
   */
  void onLocationChanged(Location location);
}
