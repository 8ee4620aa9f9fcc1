// Stands in for the Facebook SDK's on-device processing manager (the SDK is not served): the unit
// that hands app events to the on-device service; the crash shield keys its state on this class.
package com.facebook.appevents.ondeviceprocessing;

public final class OnDeviceProcessingManager {
    private OnDeviceProcessingManager() {
    }
}
