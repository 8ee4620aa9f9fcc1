// Stands in for Crashlytics' rollout variant (firebase-crashlytics is not served).
package com.google.firebase.crashlytics.internal.model;

public final class RolloutVariant {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
