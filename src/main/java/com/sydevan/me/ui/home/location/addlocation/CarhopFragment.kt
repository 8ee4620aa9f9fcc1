package com.sydevan.me.ui.home.location.addlocation

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.LocationRepository
import app.core.common.shared.support.util.LocationViewModel
import app.core.common.shared.support.util.OrderViewModelFactoryProvider
import app.core.common.shared.support.util.ViewModelObserver
import androidx.lifecycle.ViewModelProvider
import com.kfc.egypt.R
import com.sydevan.me.ui.adapter.PickupStoreAdapter
import com.sydevan.me.ui.home.location.LocationBaseFragment
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.config.CountrySpecificValidation
import java.util.Locale

/**
 * The carhop order mode: the stores that serve cars, picked from a list; the host opens checkout or
 * the cart summary once a store is set and shows the loader meanwhile.
 */
class CarhopFragment : LocationBaseFragment(), PickupStoreAdapter.PickupStoreListener {
    interface CarhopHost {
        fun onHostBack()
        fun openCheckout()
        fun showCartSummary()
        fun showLoading()
        fun hideLoading()
        fun dismissLoading()
        fun clearBackStack()
        fun onLocationResult(location: Location?, addressCount: Int)
        /** The store the map chose for the order, saved as its address. */
        fun onStoreConfirmed(store: Store?, isForCheckout: Boolean, isForCart: Boolean, orderMode: Int)
    }

    @JvmField
    var host: CarhopHost? = null
    @JvmField
    var locationViewModel: LocationViewModel? = null
    @JvmField
    var isForCheckout = false
    var isForCart = false
    @JvmField
    var cartItems: List<CartTable>? = null
    @JvmField
    var pendingIntent: Intent? = null
    @JvmField
    val adapter = PickupStoreAdapter(this)
    @JvmField
    var carhopAdapter: CarhopAdapter? = null

    private var storeList: RecyclerView? = null
    private var emptyView: TextView? = null

    override fun getLayoutResId(): Int = R.layout.fragment_carhop

    override fun getAnalyticsName(): String = "Carhop"

    override fun getSelectedOrderMode(): String = "CARHOP"

    override fun onModeSelected(subType: String) {
        if (!subType.equals("CARHOP", ignoreCase = true)) {
            (activity as? LocationFragment.LocationFragmentHost)?.openScreen(subType)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? CarhopHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isForCheckout = arguments?.getBoolean("isForCheckout", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationViewModel = ViewModelProvider(this, OrderViewModelFactoryProvider(LocationRepository(AppComponent.getInstance())))
            .get(LocationViewModel::class.java)
        emptyView = view.findViewById(R.id.tv_carhop_empty)
        storeList = view.findViewById(R.id.rv_carhop_stores)
        storeList?.layoutManager = LinearLayoutManager(requireContext())
        storeList?.adapter = adapter
        carhopAdapter = CarhopAdapter()
        locationViewModel!!.repository.stores.observe(viewLifecycleOwner, ViewModelObserver(this, 2))
        locationViewModel!!.orderModeName.value = getSelectedOrderMode()
        locationViewModel!!.refreshStores()
    }

    fun showEmptyState() {
        emptyView?.visibility = View.VISIBLE
    }

    fun hideStoreList() {
        storeList?.visibility = View.GONE
    }

    /** The country picked for carhop becomes the app's country; its stores come with the next store list. */
    fun loadCountryStores(validation: CountrySpecificValidation?) {
        val country = validation?.country ?: return
        val prefManager = AppComponent.getInstance().prefManager
        prefManager.saveCurrentCountry(country.uppercase(Locale.getDefault()))
        prefManager.saveValidation(validation)
        AppComponent.getInstance().configStore.reset()
        adapter.stores.clear()
        adapter.notifyDataSetChanged()
        showEmptyState()
    }

    /** The store map hands back to the carhop list: the store it holds (if any) is the selected row, and the list shows. */
    fun restoreStoreSelection(store: Store?, isAddParent: Boolean, isLoading: Boolean) {
        for (item in adapter.stores) item.isSelected = store != null && item.storeId == store.storeId
        adapter.notifyDataSetChanged()
        storeList?.visibility = View.VISIBLE
    }

    override fun onStoreSelected(position: Int, store: Store) {
        for (item in adapter.stores) item.isSelected = item === store
        adapter.notifyDataSetChanged()
        if (isForCheckout) host?.openCheckout() else host?.showCartSummary()
    }

    override fun onNavigateToStore(location: com.torlevex.api.model.address.Location) {
        val uri = android.net.Uri.parse("http://maps.google.com/maps?daddr=${location.latitude},${location.longitude}")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /** The carhop stores, one row each with the store's name. */
    class CarhopAdapter : ListAdapter<Store, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Store>() {
        override fun areItemsTheSame(oldItem: Store, newItem: Store): Boolean = oldItem.storeId == newItem.storeId
        override fun areContentsTheSame(oldItem: Store, newItem: Store): Boolean = oldItem.storeId == newItem.storeId
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getItem(position).localizedName
        }
    }
}
