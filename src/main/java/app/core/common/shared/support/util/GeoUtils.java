package app.core.common.shared.support.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.List;

/** Whether a map point lies inside a polygon (a country's geofence), by the map utilities' PolyUtil. */
public final class GeoUtils {
    private GeoUtils() {
    }

    public static boolean containsLocation(com.sydevan.gms.map.LatLng point, List<LatLng> polygon) {
        return PolyUtil.containsLocation(new LatLng(point.latitude, point.longitude), polygon, false);
    }
}
