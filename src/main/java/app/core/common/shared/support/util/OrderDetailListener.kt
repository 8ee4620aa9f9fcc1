package app.core.common.shared.support.util

import com.torlevex.api.model.address.Location
import com.torlevex.api.model.config.AddressSubType

/** Hears the order-mode sheet of a store: the order mode (address subtype) picked with its detail, the store location to navigate to, and a store's deep-link message. */
interface OrderDetailListener {
    fun onSubTypeSelected(item: AddressSubType, detail: String?)
    fun onLocationSelected(location: Location?)
    fun onMessageReceived(message: String?)
}
