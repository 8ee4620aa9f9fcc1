package app.core.common.shared.support.util;

import com.sydevan.gms.map.AmericanaMap;

/**
 *  Callback invoked when the map is ready for use.
 */
public interface MapReadyCallback
{
    /**
     * Called when the map is ready.
     */
    void onMapReady (final AmericanaMap gMap);
}
