// Stands in for Firebase Performance's Timer (Firebase Performance is not served): the wall-clock
// time at which it was made, and the time since.
package com.google.firebase.perf.util;

public class Timer {
    private final long startMicros;

    public Timer() {
        this.startMicros = System.currentTimeMillis() * 1000L;
    }

    public long getMicros() {
        return startMicros;
    }

    public long getDurationMicros() {
        return System.currentTimeMillis() * 1000L - startMicros;
    }
}
