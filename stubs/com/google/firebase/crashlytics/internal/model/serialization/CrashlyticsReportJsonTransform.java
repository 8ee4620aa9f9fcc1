// Stands in for Crashlytics' report JSON reader (firebase-crashlytics is not served): the parser of
// one JSON object.
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;

import java.io.IOException;

public final class CrashlyticsReportJsonTransform {

    /** Reads one object from the reader and returns it. */
    public interface ObjectParser<T> {
        T parse(JsonReader jsonReader) throws IOException;
    }

    private CrashlyticsReportJsonTransform() {}
}
