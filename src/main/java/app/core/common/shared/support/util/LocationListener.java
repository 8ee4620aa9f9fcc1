package app.core.common.shared.support.util;

import android.location.Location;

/** Receives the location that LocationHelper fetched (null when the device knows none). */
public interface LocationListener {
    void onLocationReceived(Location location);

    void onEmptyAction();
}
