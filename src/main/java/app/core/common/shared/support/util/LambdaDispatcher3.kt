/*
 * A one-argument function whose kind chooses the action. Kind 1 returns Unit, kind 2 passes p1 as
 * a Boolean to RiderTrackingMapFragment.onPermissionCheckResult, and any other kind but 0 passes
 * p1 as a Module to defineViewModelModule. An argument of the wrong type throws
 * ClassCastException.
 */
package app.core.common.shared.support.util

import com.app.ridertrackinglibrary.koinmodule.defineViewModelModule
import com.app.ridertrackinglibrary.views.fragments.RiderTrackingMapFragment
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import org.koin.core.module.Module

class LambdaDispatcher3(
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> BuildersKt.q(p1 as HttpRequestBuilder)
        1 -> Unit
        2 -> RiderTrackingMapFragment.onPermissionCheckResult(p1 as Boolean)
        else -> defineViewModelModule(p1 as Module)
    }
}
