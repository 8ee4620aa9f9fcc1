package com.sydevan.me.ui.home.location;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzbz;
import com.google.android.gms.maps.internal.zze;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sydevan.me.TestApp;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The map is a device (Play services' renderer, which doesn't load under Robolectric): this one keeps
 * the camera where it is moved, the lines drawn and each marker's position, answers other calls with nothing, and hands the real GoogleMap to the app.
 */
public final class MapStandIn {
    public LatLng target = new LatLng(0, 0);
    public final List<PolylineOptions> polylines = new ArrayList<>();
    zzn idle;

    /** The user pans the map to the point, where it settles: the map calls the app's camera-idle listener. */
    public void panTo(double lat, double lng) throws Exception {
        TestApp.idleUntil(() -> idle != null);
        target = new LatLng(lat, lng);
        idle.onCameraIdle();
    }

    /** The device's map renderer: a map fragment (SupportMapFragment) gets this map once it is created, as on a device; null: none, as under Robolectric. */
    public static void renderer(MapStandIn map) throws ReflectiveOperationException {
        Field creator = zzbz.class.getDeclaredField("zzcl");
        creator.setAccessible(true);
        creator.set(null, map == null ? null : map.proxy(zze.class));
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        LatLng[] position = {null};
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            String name = method.getName();
            Class<?> r = method.getReturnType();
            if (name.equals("onCreateView")) return ObjectWrapper.wrap(new FrameLayout(((LayoutInflater) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0])).getContext()));
            if (name.equals("getMapAsync")) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        ((zzap) args[0]).zza(proxy(IGoogleMapDelegate.class));
                    } catch (RemoteException e) {
                        throw new AssertionError(e);
                    }
                });
                return null;
            }
            if (name.startsWith("newLatLng") || r == com.google.android.gms.dynamic.IObjectWrapper.class) return ObjectWrapper.wrap(args == null ? name : args[0]);
            if ((name.equals("moveCamera") || name.startsWith("animateCamera"))
                    && ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]) instanceof LatLng) {
                target = (LatLng) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]);
            }
            if (name.equals("setOnCameraIdleListener")) idle = (zzn) args[0];
            if (name.equals("addPolyline")) polylines.add((PolylineOptions) args[0]);
            if (name.equals("addMarker")) {
                zzt marker = proxy(zzt.class);
                marker.setPosition(((MarkerOptions) args[0]).getPosition());
                return marker;
            }
            if (name.equals("setPosition")) position[0] = (LatLng) args[0];
            if (name.equals("getPosition")) return position[0];
            if (name.equals("getCameraPosition")) return new CameraPosition(target, 19, 0, 0);
            if (r == boolean.class) return false;
            if (r == int.class || r == float.class) return r == int.class ? (Object) 0 : (Object) 0f;
            if (r.isInterface() && r != com.google.android.gms.dynamic.IObjectWrapper.class && r != android.os.IBinder.class) return proxy(r);
            return null;
        });
    }
}
