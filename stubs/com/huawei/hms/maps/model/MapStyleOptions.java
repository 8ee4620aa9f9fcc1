package com.huawei.hms.maps.model;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

/** Stand-in for Huawei HMS Map Kit's map style (see HuaweiMap): holds the style JSON. */
public class MapStyleOptions {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId); Scanner s = new Scanner(in).useDelimiter("\\A")) {
            return new MapStyleOptions(s.hasNext() ? s.next() : "");
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
