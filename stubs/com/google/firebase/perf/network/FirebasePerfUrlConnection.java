package com.google.firebase.perf.network;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Performance's URL-connection instrumentation (not served): records the
 * URLs it is handed and returns the connection unchanged.
 */
public final class FirebasePerfUrlConnection {
    public static final List<String> instrumentedUrls = new ArrayList<>();

    private FirebasePerfUrlConnection() {
    }

    public static synchronized Object instrument(Object connection) {
        if (connection instanceof URLConnection) {
            instrumentedUrls.add(((URLConnection) connection).getURL().toString());
        }
        return connection;
    }
}
