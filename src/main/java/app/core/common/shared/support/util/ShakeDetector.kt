/*
 * Turns accelerometer readings into shake callbacks. Each event's three axes are divided by
 * standard gravity, and a total above 2.3 g calls onShake on the listener, which must also be a
 * ShakeHandler. Both callbacks return at once while CrashGuard marks this object as crashing, and
 * they pass any Throwable to CrashGuard.
 */
package app.core.common.shared.support.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    var listener: OnShakeListener? = null

    @Suppress("UNUSED_PARAMETER")
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            // Do nothing
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onSensorChanged(event: SensorEvent?) {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            val listener = listener ?: return

            // acceleration in units of g
            val x = (event!!.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
            val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
            val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
            // Despite its name, this holds the sum of squares. The root is taken on the next line.
            val accelerationSquareRoot =
                x * x + y * y + z * z
            val acceleration = sqrt(accelerationSquareRoot)

            // For example, axes of 2.0, 1.0 and 1.0 g give the square root of 6, about 2.45, which
            // counts as a shake. A device lying still reads about 1 g.
            if (acceleration > 2.3) {
                (listener as ShakeHandler).onShake()
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
    }

    interface OnShakeListener
}
