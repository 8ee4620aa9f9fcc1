/*
 * Writes a CollectionSettings object into a PropertySink as three properties: its performance
 * state, crashlytics state and sampling rate, under the keys "performance", "crashlytics" and
 * "sessionSamplingRate".
 */
package app.core.common.shared.support.util;

import com.google.firebase.sessions.DataCollectionState;

import java.io.IOException;

public final class SessionDataEncoder
    implements PropertyEncoder
{

    public SessionDataEncoder()
    {
    }

    /**
     * Both arguments are cast, so passing any other types throws ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj1)
        throws IOException
    {
        CollectionSettings settings = (CollectionSettings)obj;
        PropertySink sink = (PropertySink)obj1;
        DataCollectionState datacollectionstate = settings.performance;
        sink.add(performanceKey, datacollectionstate);
        sink.add(crashlyticsKey, settings.crashlytics);
        sink.add(samplingRateKey, settings.samplingRate);
    }

    /**
     * One shared encoder, with keys built once and reused on every encode call.
     */
    public static final SessionDataEncoder instance = new SessionDataEncoder();
    public static final PropertyKey performanceKey = PropertyKey.of("performance");
    public static final PropertyKey crashlyticsKey = PropertyKey.of("crashlytics");
    public static final PropertyKey samplingRateKey = PropertyKey.of("sessionSamplingRate");

}
