package app.core.common.shared.support.util

import com.torlevex.api.model.config.AddressSubType

/** Hears the order mode (address type) picked for a store, with the subtype's text. */
interface OrderModeListener {
    fun onAddressTypeChanged(addressType: AddressSubType, addressSubType: String?)
}
