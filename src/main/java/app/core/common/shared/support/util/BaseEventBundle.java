package app.core.common.shared.support.util;

import android.os.Bundle;

/** An analytics event's parameters, started with one key and value. */
public final class BaseEventBundle {
    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
