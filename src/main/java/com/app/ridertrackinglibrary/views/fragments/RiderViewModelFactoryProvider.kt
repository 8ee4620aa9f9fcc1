/*
 * On each call, builds the view model factory for RiderViewModel by casting the owner to u25 and
 * passing it with the qualifier, parameters and optional scope to xj4.c.
 */
package com.app.ridertrackinglibrary.views.fragments

import com.app.ridertrackinglibrary.viewmodel.RiderViewModel

import t.tc.mtm.slky.cegcp.wstuiw.kp3
import t.tc.mtm.slky.cegcp.wstuiw.u25
import t.tc.mtm.slky.cegcp.wstuiw.xj4

class RiderViewModelFactoryProvider(
    private val owner: () -> Any,
    private val qualifier: kp3?,
    private val parameters: (() -> Any)?,
    private val scope: org.koin.core.scope.a?
) : (() -> androidx.lifecycle.r.b) {
    override fun invoke(): androidx.lifecycle.r.b {
        val viewModelStoreOwner = owner.invoke() as u25
        return xj4.c(viewModelStoreOwner, RiderViewModel::class, qualifier, parameters, scope)
    }
}
