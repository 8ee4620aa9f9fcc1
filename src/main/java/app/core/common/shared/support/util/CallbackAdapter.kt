/*
 * Dispatches one callback by its integer type, casting target and argument to what that branch
 * needs. Types 0 to 2 handle an offers response, a future-order event and a location-settings
 * success, and any other type goes to a serial-descriptor call.
 */
package app.core.common.shared.support.util

import com.google.android.gms.location.LocationSettingsResponse
import com.pelrolia.sdk.presentation.all_offer.ui.AllOffersFragment
import com.torlevex.api.model.base.Event

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

class CallbackAdapter(@JvmField val target: Any?, @JvmField val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> return AllOffersFragment.handleOffersResponse(
                target as AllOffersFragment,
                p1 as ApiResponse
            )
            1 -> {
                val event = p1 as Event<*>
                // Only a non-null payload turns off the future-order option and hides loading. A
                // null payload still returns Unit.
                if (event.data != null) {
                    val sheet = target as FutureOrderSheet?
                    sheet!!.setFutureOrderEnabled(false)
                    sheet.hideLoading()
                }
                return Unit
            }
            2 -> {
                val response = p1 as LocationSettingsResponse
                (target as LocationHelper?)!!.startLocationUpdates()
                return Unit
            }
        }
        // Every type other than 0, 1 and 2 lands here, so target must be a SerialDescriptor and p1
        // an Int, or the casts throw.
        return PluginGeneratedSerialDescriptorKt.a(
            target as SerialDescriptor?,
            p1 as Int
        )
    }
}
