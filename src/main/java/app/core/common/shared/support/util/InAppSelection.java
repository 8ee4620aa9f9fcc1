/*
 * Pairs a boolean flag with an in-app notification object in two final fields set once by the
 * constructor.
 */
package app.core.common.shared.support.util;

import com.clevertap.android.sdk.inapp.a;

public final class InAppSelection implements a.a_2 {
    public final boolean enabled;

    public final a inAppNotification;

    public InAppSelection(boolean enabled, a inAppNotification) {
        this.enabled = enabled;
        this.inAppNotification = inAppNotification;
    }
}
