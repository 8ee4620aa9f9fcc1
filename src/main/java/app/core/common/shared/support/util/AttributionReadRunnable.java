/*
 * Runs once to look up the attribution-read listener stored on the owner's val$a object, call it
 * with a null attribution if one is set, and then remove it from that object.
 */
package app.core.common.shared.support.util;

import com.adjust.sdk.ActivityHandler$q;
import com.adjust.sdk.OnAttributionReadListener;

public final class AttributionReadRunnable implements Runnable {
    public final ActivityHandler$q owner;

    public AttributionReadRunnable(ActivityHandler$q activityHandler$q) {
        this.owner = activityHandler$q;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityHandler$q owner2 = this.owner;
        OnAttributionReadListener onAttributionReadListener = owner2.val$a.getOnAttributionReadListener();
        if (onAttributionReadListener != null) {
            onAttributionReadListener.onAttributionRead(null);
        }
        // The listener is cleared even when none was set, so a later run finds null and calls
        // nothing.
        owner2.val$a.setOnAttributionReadListener(null);
    }
}
