/*
 * Describes a group of map items by its item count, its items and a single LatLng position.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface MapCluster<T extends MapClusterItem> {

    int getSize();
    Collection<T> getItems();
    LatLng getPosition();
}
