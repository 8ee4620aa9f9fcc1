/*
 * Config flag naming the Firebase Performance network request sampling rate key; instance is a
 * static slot for a shared copy.
 */
package app.core.common.shared.support.util;

public final class NetworkRequestSamplingRateConfig extends ConfigFlag {
    public static NetworkRequestSamplingRateConfig instance;

    @Override
    public String getConfigName() {
        return "com.google.firebase.perf.NetworkRequestSamplingRate";
    }

    public NetworkRequestSamplingRateConfig() {
        super(0);
    }
}
