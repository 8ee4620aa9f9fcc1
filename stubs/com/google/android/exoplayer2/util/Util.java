// Stands in for ExoPlayer's Util (ExoPlayer is not served): the platform level and value clamping.
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    /** The value, raised to min or lowered to max when it lies outside them. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
