// Stands in for the Facebook SDK's remote service wrapper (the SDK is not served): no on-device
// service is reachable here, so the custom events sent are kept in memory, per application id.
package com.facebook.appevents.ondeviceprocessing;

import com.facebook.appevents.AppEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RemoteServiceWrapper {
    public static final Map<String, List<AppEvent>> sentCustomEvents = new LinkedHashMap<>();

    private RemoteServiceWrapper() {
    }

    public static synchronized void sendCustomEvents(String applicationId, List<AppEvent> appEvents) {
        List<AppEvent> sent = sentCustomEvents.get(applicationId);
        if (sent == null) {
            sent = new ArrayList<>();
            sentCustomEvents.put(applicationId, sent);
        }
        sent.addAll(appEvents);
    }
}
