// Stands in for Crashlytics' rollout assignment (firebase-crashlytics is not served): a remote config
// parameter, its value, the rollout variant that gave it and the template version.
package com.google.firebase.crashlytics.internal.model;

public final class RolloutAssignment {
    public final String parameterKey;
    public final String parameterValue;
    public final RolloutVariant rolloutVariant;
    public final long templateVersion;

    RolloutAssignment(String parameterKey, String parameterValue, RolloutVariant rolloutVariant, long templateVersion) {
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.rolloutVariant = rolloutVariant;
        this.templateVersion = templateVersion;
    }

    /** Collects the fields; bit 1 of setBits tells that templateVersion was set. */
    public static final class Builder {
        public String parameterKey;
        public String parameterValue;
        public RolloutVariant rolloutVariant;
        public long templateVersion;
        public byte setBits;

        public RolloutAssignment build() {
            if (parameterKey == null || parameterValue == null || rolloutVariant == null || (setBits & 1) == 0) {
                throw new IllegalStateException("Missing required properties");
            }
            return new RolloutAssignment(parameterKey, parameterValue, rolloutVariant, templateVersion);
        }
    }
}
