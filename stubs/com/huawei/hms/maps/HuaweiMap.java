package com.huawei.hms.maps;

import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Huawei HMS Map Kit's map (not served): keeps the markers and style it is given. */
public class HuaweiMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public MapStyleOptions style;

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void setMapStyle(MapStyleOptions style) {
        this.style = style;
    }
}
