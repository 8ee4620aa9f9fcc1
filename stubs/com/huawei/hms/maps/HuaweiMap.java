package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Huawei HMS Map Kit's map (not served): keeps the markers, polylines and style it is
 * given and the camera position it was moved to; a move tells the idle listener.
 */
public class HuaweiMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public MapStyleOptions style;
    private CameraPosition cameraPosition;
    private OnCameraIdleListener cameraIdleListener;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void setMapStyle(MapStyleOptions style) {
        this.style = style;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, update.zoom);
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
