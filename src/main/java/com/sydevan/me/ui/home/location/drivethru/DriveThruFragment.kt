package com.sydevan.me.ui.home.location.drivethru

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.LocationHelper
import app.core.common.shared.support.util.LocationPermissionHelper
import app.core.common.shared.support.util.LocationRepository
import app.core.common.shared.support.util.LocationViewModel
import app.core.common.shared.support.util.OrderViewModelFactoryProvider
import com.kfc.egypt.R
import com.sydevan.me.ui.adapter.PickupStoreAdapter
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.address.Location
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.dpod.MenuConfigModel

/**
 * The drive-thru order mode: the drive-thru stores around the user, on a list (or typed by store
 * number). The store picked goes on with its price check, is registered for the drive-thru and is
 * handed to the host.
 */
class DriveThruFragment : BaseFragment2(), PickupStoreAdapter.PickupStoreListener {

    /** The screen that hosts the drive-thru mode. */
    interface DriveThruHost {
        fun onBackToList()
        fun onLocationUpdated(location: android.location.Location?, storeCount: Int)
        fun onDialogDeclined()
        fun onStoreConfirmed(store: Store?, isForCheckout: Boolean, isForCart: Boolean, orderMode: Int)
    }

    @JvmField var host: DriveThruHost? = null
    @JvmField var isForCheckout = false
    @JvmField var isForCart = false
    @JvmField var usingCurrentLocation = false
    @JvmField var selectedStore: Store? = null
    @JvmField var cartItems: List<CartTable>? = null
    @JvmField var selectionSource: String? = "manual"
    lateinit var viewModel: LocationViewModel
    lateinit var rbPickupCarhop: RadioButton
    lateinit var tvDeliveryInstructions: EditText
    lateinit var nestedScroll: NestedScrollView
    lateinit var llDropDown: View
    lateinit var tvManualSubmit: TextView
    val adapter = PickupStoreAdapter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? DriveThruHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_drive_thru, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, OrderViewModelFactoryProvider(LocationRepository(AppComponent.getInstance())))[LocationViewModel::class.java]
        rbPickupCarhop = view.findViewById<RadioButton>(R.id.rb_pickup_carhop)!!
        tvDeliveryInstructions = view.findViewById<EditText>(R.id.tv_delivery_instructions)!!
        nestedScroll = view.findViewById<NestedScrollView>(R.id.nested_scroll)!!
        llDropDown = view.findViewById<View>(R.id.ll_drop_down)!!
        tvManualSubmit = view.findViewById<TextView>(R.id.tv_manual_submit)!!
        val manualStore = view.findViewById<EditText>(R.id.et_manual_store)!!
        manualStore.addTextChangedListener(ManualInputWatcher(this))
        // The typed store number picks the listed store with that id.
        tvManualSubmit.setOnClickListener {
            val id = manualStore.text.toString().toIntOrNull()
            adapter.stores.firstOrNull { it.storeId == id }?.let { selectionSource = "manual"; onStoreSelected(adapter.stores.indexOf(it), it) }
        }
        val list = view.findViewById<RecyclerView>(R.id.rv_stores)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<View>(R.id.btn_use_my_current_location)!!.setOnClickListener { useCurrentLocation() }
        view.findViewById<View>(R.id.btn_pickup_proceed)!!.setOnClickListener { proceed() }

        viewModel.getCartLiveData().observe(viewLifecycleOwner) { cartItems = it }
        viewModel.loadCart()
        viewModel.repository.stores.observe(viewLifecycleOwner) { event ->
            val stores = event?.data ?: return@observe
            adapter.stores.clear()
            adapter.stores.addAll(stores)
            adapter.notifyDataSetChanged()
            if (stores.isEmpty()) {
                // No drive-thru here: the user may change country, or the host takes the refusal.
                DialogUtils2.createConfirmationDialog(activity, DriveThruPermissionDialogListener(this), getString(R.string.change_country),
                    getString(R.string.pickup_des_country_change), getString(R.string.change_country), getString(R.string.not_now))
            } else {
                nestedScroll.post(DriveThruScrollRunnable(this))
            }
        }
        // The store registered for the drive-thru goes to the host.
        viewModel.storeSelection.observe(viewLifecycleOwner) { event ->
            if (event == null || event.isAlreadyHandled) return@observe
            event.data
            hideProgressDialog()
            host?.onStoreConfirmed(selectedStore, isForCheckout, isForCart, 5)
            viewModel.storeSelection.value = null
        }
        viewModel.orderModeName.value = "DRIVETHRU"
        viewModel.refreshStores()
    }

    /** With the location permission the stores around the user are looked up; without it the user is asked for it. */
    fun useCurrentLocation() {
        usingCurrentLocation = true
        val activity = activity ?: return
        if (LocationPermissionHelper.hasLocationPermission(activity)) {
            LocationHelper.factory.create(activity).requestLastLocation(DriveThruLocationCallback(this, adapter.stores))
        } else {
            DialogUtils2.showLocationPermissionDialog(activity, DriveThruLocationDialogListener(this), "DriveThru", "DriveThru")
        }
    }

    /** The chosen store's prices are checked against the cart's before it is registered. */
    fun proceed() {
        val store = selectedStore ?: return
        val menuConfig = AppComponent.getInstance().configStore.menuConfig
        viewModel.fetchStoreMenu(store.storeId, "DRIVETHRU")
            .observe(viewLifecycleOwner, DriveThruPriceChangeObserver(this, viewModel.repository.getPriceConfig(), menuConfig))
    }

    override fun onStoreSelected(position: Int, store: Store) {
        for (item in adapter.stores) item.isSelected = item === store
        adapter.notifyDataSetChanged()
        selectedStore = store
    }

    override fun onNavigateToStore(location: Location) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=${location.latitude},${location.longitude}")))
    }

    /** The store map hands back to the list: the store it holds (if any) is the selected row. */
    fun refreshStoreList(store: Store?, isAddParent: Boolean, isLoading: Boolean) {
        for (item in adapter.stores) item.isSelected = store != null && item.storeId == store.storeId
        adapter.notifyDataSetChanged()
        if (store != null) selectedStore = store
        llDropDown.visibility = View.VISIBLE
    }

    /** The country sheet; a country picked becomes the app's, and its drive-thru stores are looked up. */
    fun showCountryPicker() {
        val validations = AppComponent.getInstance().prefManager.appConfig?.contrySpecificValidation
        DialogUtils2.showChangeCountrySheet(activity, getString(R.string.change_country), getString(R.string.pickup_des_country_change),
            getString(R.string.done), validations, !cartItems.isNullOrEmpty(), false, false, true
        ) { validation ->
            val country = validation?.country ?: return@showChangeCountrySheet
            AppComponent.getInstance().prefManager.saveCurrentCountry(country.uppercase())
            AppComponent.getInstance().prefManager.saveValidation(validation)
            viewModel.refreshStores()
        }
    }

    companion object {
        /**
         * The store goes on at its new prices although the cart was priced at others: the menu
         * config is kept and the store is registered for the drive-thru.
         */
        @JvmStatic
        fun proceedWithPickup(fragment: DriveThruFragment, isDineIn: Boolean, menuConfig: MenuConfigModel?) {
            val store = fragment.selectedStore ?: return
            if (menuConfig != null) fragment.viewModel.publishMenuConfig(menuConfig)
            fragment.showProgressDialog()
            store.addressType = "DRIVETHRU"
            store.addressSubType = "DRIVETHRU"
            fragment.viewModel.setSelectedStore(store, 5, fragment.selectionSource)
        }
    }
}
