/*
 * Returns the view model store of the owner the producer returns; that owner must be a u25, or the
 * cast throws.
 */
package com.app.ridertrackinglibrary.views.fragments

import t.tc.mtm.slky.cegcp.wstuiw.t25
import t.tc.mtm.slky.cegcp.wstuiw.u25

class OwnerViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : () -> t25 {
    override fun invoke() = (ownerProducer.invoke() as u25).viewModelStore
}
