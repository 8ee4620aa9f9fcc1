/*
 * Handles two kinds of event callback for fragments. Kind 0 reacts to a store-selection result on
 * a map fragment: it clears the saved last selection, hides progress and may refresh stores. It
 * then logs an analytics event for the chosen store, hands the store to whichever parent or
 * listener accepts it, and finally resets the view model's storeSelection. Any other kind forwards
 * the event to RewardsHistoryDetailsFragment's details handler and returns that handler's result,
 * while kind 0 always yields Unit.
 */
package app.core.common.shared.support.util

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.Event

// The work done depends on [kind]; [target] carries its receiver.
class SelectionEventFunction(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Kind 0 handles a store-selection result, any other (1) a rewards event.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null event does nothing and returns Unit.
                val event = p1 as Event<*>?
                if (event != null) {
                    PrefManager.getInstance().setLastStoreSelection("")
                    val fragment = target as MapStoreSelectionFragment
                    fragment.hideProgressDialog()
                    // resumedStatus is consumed here, so stores refresh at most once each time it
                    // has been set to true.
                    if (fragment.resumedStatus) {
                        fragment.resumedStatus = false
                        fragment.viewModel.refreshStores()
                    }
                    // A null address still lets the analytics and the reset run, but it blocks
                    // every handoff below.
                    val address = event.data as Address?
                    val selectedStore: Store? = fragment.selectedStore
                    // The analytics event is sent only when the fragment has a selected store.
                    if (selectedStore != null) {
                        // TextUtils.isEmpty is true for both null and empty, so either case falls
                        // back to "map".
                        if (TextUtils.isEmpty(fragment.locationSource)) {
                            fragment.locationSource = "map"
                        }
                        val savedAddress: SavedAddress? = fragment.viewModel.repository.appComponent.prefManager.getSavedAddress()
                        // With no saved address or no stored store, the left side is null, so the
                        // result is false.
                        val preselected = savedAddress?.store?.storeId == selectedStore.getStoreId()
                        val method = fragment.locationSource
                        val orderType = DistanceService.modeLabel(fragment.orderMode)
                        val areaId = selectedStore.getAreaId()
                        val storeId = selectedStore.getStoreId()
                        // toInt drops any fraction, so a displacement of 2.9 is logged as 2.
                        val distance = selectedStore.getDisplacement().toInt()
                        val addressSubType = fragment.addressSubType
                        val storeName = selectedStore.getNameEn()
                        val bundle: Bundle = BundleBuilder.of(
                            "selection_method", method,
                            "selected_order_type", orderType
                        )
                        bundle.putInt("area_id", areaId)
                        bundle.putInt("store_id", storeId)
                        bundle.putInt("store_id", storeId)
                        bundle.putInt("driving_distance", distance)
                        // The value is "Registered" only when the user is logged in and the guest
                        // state is 0. Every other combination gives "Guest".
                        bundle.putString(
                            "user_type",
                            if (AppComponent.getInstance().prefManager.isLoggedIn() &&
                                AppComponent.getInstance().prefManager.getGuestState() == 0
                            ) "Registered" else "Guest"
                        )
                        bundle.putString("extra_details", addressSubType)
                        bundle.putString("store_name", storeName)
                        bundle.putBoolean("pre_selected", preselected)
                        AnalyticsEvents.sendEvent(
                            bundle,
                            "store_selection_success",
                            "MapStoreSelection"
                        )
                    }
                    // The four supported parents get the same handoff, as does the activity of a map
                    // without a parent; any other parent gets none, but storeSelection is still reset.
                    val parent: Fragment? = fragment.getParentFragment()
                    if (parent is DeliveryPickupFragment) {
                        val host = (fragment.getParentFragment() as DeliveryPickupFragment)
                        val store = fragment.selectedStore
                        val dialogMode = fragment.dialogMode
                        // The handoff needs both an address and a selected store. Without them
                        // this parent receives nothing.
                        if (address != null && store != null) {
                            // Before the handoff, the store's id is replaced with the address id
                            // converted by toInt.
                            store.setId(address.getId().toInt())
                            // The checkout and cart flags come from the parent fragment, not the
                            // map fragment. A null host.host silently skips the confirmation.
                            host.host?.onStoreConfirmed(store, host.isForCheckout, host.isForCart, dialogMode)
                        }
                    } else if (parent is CarhopFragment) {
                        val host = (fragment.getParentFragment() as CarhopFragment)
                        val store = fragment.selectedStore
                        val dialogMode = fragment.dialogMode
                        if (address != null && store != null) {
                            store.setId(address.getId().toInt())
                            host.host?.onStoreConfirmed(store, host.isForCheckout, host.isForCart, dialogMode)
                        }
                    } else if (parent is DineInFragment) {
                        val host = (fragment.getParentFragment() as DineInFragment)
                        val store = fragment.selectedStore
                        val dialogMode = fragment.dialogMode
                        if (address != null && store != null) {
                            store.setId(address.getId().toInt())
                            host.host?.onStoreConfirmed(store, host.isForCheckout, host.isForCart, dialogMode)
                        }
                    } else if (parent is DriveThruFragment) {
                        val host = (fragment.getParentFragment() as DriveThruFragment)
                        val store = fragment.selectedStore
                        val dialogMode = fragment.dialogMode
                        if (address != null && store != null) {
                            store.setId(address.getId().toInt())
                            host.host?.onStoreConfirmed(store, host.isForCheckout, host.isForCart, dialogMode)
                        }
                    } else if (parent == null && address != null && fragment.selectedStore != null) {
                        // the map opened on its own (the home screen's order modes): its activity takes the store
                        fragment.selectedStore!!.setId(address.getId().toInt())
                        // Unlike the parent branches, isForCart is always false here, and
                        // isForCheckout comes from the map fragment itself.
                        fragment.listener?.onStoreConfirmed(fragment.selectedStore, fragment.isForCheckout, false, fragment.dialogMode)
                    }
                    // This runs after whichever branch was taken, for every non-null event.
                    fragment.viewModel.storeSelection.setValue(null)
                }
                Unit
            }

            else -> {
                // p1 must be the pelrolia Event type, or the cast throws ClassCastException.
                RewardsHistoryDetailsFragment.handleDetailsEvent(
                    target as RewardsHistoryDetailsFragment,
                    p1 as com.pelrolia.sdk.common.base_response.Event<*>
                )
            }
        }
    }
}
