package app.core.common.shared.support.util

import android.content.Context
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel

/** A call to the order's rider: the rider's status goes to the screen's host, which places it. */
object DriverCallHelper {
    interface DriverCallListener {
        fun onDriverCallRequested(statusModel: RiderTrackingOrderStatusModel)
    }

    @JvmStatic
    fun startDriverCall(context: Context, statusModel: RiderTrackingOrderStatusModel, listener: DriverCallListener) =
        listener.onDriverCallRequested(statusModel)
}
