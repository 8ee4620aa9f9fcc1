// Stands in for the Adjust SDK's instance (the SDK is not served): keeps, per app, whether the
// install referrers are to be sent again.
package com.adjust.sdk;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdjustInstance {
    public static final Set<String> packagesWithReferrersToSend = Collections.synchronizedSet(new HashSet<>());

    public void setSendingReferrersAsNotSent(Context context) {
        if (context != null) packagesWithReferrersToSend.add(context.getPackageName());
    }
}
