package com.sydevan.me.ui.home.profile.myaddresses

import app.core.common.shared.support.util.LocationRepository
import app.core.common.shared.support.util.LocationViewModel

/** The my-addresses screen's view-model: the location one, keeping the name of the store that serves the addresses. */
class MyAddressesViewModel(repository: LocationRepository) : LocationViewModel(repository) {
    fun handleStoreResponse(storeName: String?) {
        currentStoreName = storeName
    }
}
