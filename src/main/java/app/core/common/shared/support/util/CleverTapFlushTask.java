/*
 * Wraps a CleverTapAPI in a Callable; call runs i.b.o.e() only when i.b.d.f() returns non-null,
 * and always returns null.
 */
package app.core.common.shared.support.util;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.concurrent.Callable;

public final
class
CleverTapFlushTask implements Callable {
    public final
    CleverTapAPI
    cleverTap;

    public
    CleverTapFlushTask(CleverTapAPI cleverTap) {
        this.cleverTap = cleverTap;
    }
    @Override
    public final
    Object
    call() {
        CleverTapAPI i = cleverTap;
        if (i.b.d.f() != null) i.b.o.e();
        return null;
    }
}
