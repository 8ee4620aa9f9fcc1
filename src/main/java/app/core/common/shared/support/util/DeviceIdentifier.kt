package app.core.common.shared.support.util

import android.hardware.SensorManager
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object DeviceIdentifier {
    /**
     * Returns the device id, generating a random UUID on the first call.
     *
     * @return The device id, or null when the crash shield blocks this class
     */
    @JvmStatic
    fun getDeviceId(): String? {
        // Returns null without generating or reading an id once this class is flagged.
        if (CrashShield.isCrashedObject(DeviceIdentifier::class.java)) {
            return null
        }
        try {
            // Generated once per process. Assigning deviceId directly replaces the generated value
            // on later calls.
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString()
            }
            return deviceId!!
        } catch (t: Throwable) {
            // Any throwable is recorded against this class and reported as null.
            CrashShield.recordCrash(t, DeviceIdentifier::class.java)
            return null
        }
    }

    @JvmField
    val firstRun = AtomicBoolean(true)

    @Volatile
    @JvmField
    var initialized: Boolean = false

    @JvmField
    val sendingEnabled = AtomicBoolean(false)

    @JvmField
    val store: ShakeDetector = ShakeDetector()

    @JvmField
    var deviceId: String? = null

    @JvmField
    var sessionTracker: IndexingManager? = null

    @JvmField
    var sensorManager: SensorManager? = null
}
