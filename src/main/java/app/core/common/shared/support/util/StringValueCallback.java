/*
 * Receives a ValueCallback result and casts it to String, so a non-String, non-null value throws
 * ClassCastException.
 */
package app.core.common.shared.support.util;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
    }
}
