/*
 * Acts as a one-argument callback whose behaviour is chosen by kind. Kind 0 handles an
 * account-deletion result for a feedback fragment, kind 1 handles a nearest-store event for a map
 * store-selection fragment, and any other kind passes target and the argument on to
 * TreeJsonEncoderKt.a. Each branch casts target without a check, so a target that doesn't match
 * its kind throws ClassCastException. The secondary constructor always sets kind to 1. Kinds 0 and
 * 1 return Unit, while the last branch returns whatever that call returns.
 */
package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.App
import com.solmeno.common.base_response.Result
import com.kfc.egypt.R
import com.torlevex.api.model.address.NearestStore
import com.torlevex.api.model.base.Event
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.TreeJsonEncoderKt
import kotlin.jvm.internal.Ref

/**
 * Callback that dispatches on [kind]: account deletion result, nearest store lookup,
 * or storing a JSON element into a reference.
 */
class ResponseCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    // The coordinates are accepted but not kept.
    constructor(mapStoreSelectionFragment: MapStoreSelectionFragment, cityId: Double, areaId: Double) :
        this(mapStoreSelectionFragment, 1)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val response = p1 as Result<*>
                val f = target as DeleteAccountFeedbackFragment
                // The loader is hidden before success is checked, so a failed deletion clears it
                // too and then does nothing more.
                f.host?.showLoader(false)
                if (response.isSuccessful) {
                    f.viewModel?.logEvent("AccountDeletedSuccessfully", null, null, null)

                    // The push event is sent only when the view model's analytics is non-null,
                    // though that value itself is not used.
                    f.viewModel?.analytics?.let {
                        App.cleverTapApi.pushEvent("Account Deletion")
                    }

                    f.host?.onAccountDeleted()
                }
                return Unit
            }
            1 -> {
                val t = p1 as Event<*>?
                val mapStoreSelectionFragment = target as MapStoreSelectionFragment
                mapStoreSelectionFragment.hideProgressDialog()
                // A null event or one already handled is skipped, so the list is not refreshed
                // twice, but the progress dialog is still hidden.
                if (t != null && !t.isAlreadyHandled()) {
                    val response = t.getData() as com.torlevex.api.model.base.Result<*>
                    if (response.isSuccessful) {
                        // The data is force-unwrapped, so a successful result with null data
                        // throws NullPointerException.
                        val store = response.data!! as NearestStore
                        // A zero city or area id counts as no store found. For example, city 5
                        // with area 0 shows the no-store state instead of refreshing.
                        if (store.getCityId() != 0 && store.getAreaId() != 0) {
                            mapStoreSelectionFragment.selectedStoreId = -1
                            mapStoreSelectionFragment.cityId = store.getCityId()
                            mapStoreSelectionFragment.showNoStoreState(false)
                            mapStoreSelectionFragment.refreshStoreList(mapStoreSelectionFragment.lastDistanceKm)
                        } else {
                            mapStoreSelectionFragment.showNoStoreState(true)
                            // The visibility is read before the next line makes the view visible,
                            // so the flag is true only if the view was hidden until now.
                            mapStoreSelectionFragment.trackLocationNotAllowed(mapStoreSelectionFragment.binding?.locationPermissionView?.visibility == View.GONE)
                            mapStoreSelectionFragment.binding?.locationPermissionView?.visibility = View.VISIBLE
                        }
                    } else if (response.getMsg() != null) {
                        mapStoreSelectionFragment.showErrorMessage(response.getMsg())
                    } else {
                        // With neither success nor a message, a localised generic error string is
                        // shown.
                        val context = App.appContext
                        mapStoreSelectionFragment.showErrorMessage(
                            ContextStrings.localiseFromString(context, "getAppContext(...)", ContextResources.FACTORY, context, R.string.txt_something_went_wrong)
                        )
                    }
                }
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                return TreeJsonEncoderKt.a(target as Ref.ObjectRef<JsonElement>, p1 as JsonElement)
            }
        }
    }
}
