package app.core.common.shared.support.util

import com.torlevex.api.model.address.Store

/** Hears that the user asked for directions to a store. */
interface StoreActionListener {
    fun onGetDirections(store: Store)
}
