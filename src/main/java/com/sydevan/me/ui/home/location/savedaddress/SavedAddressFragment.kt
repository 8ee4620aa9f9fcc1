package com.sydevan.me.ui.home.location.savedaddress

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.DispatchObserver
import app.core.common.shared.support.util.LocationHelper
import app.core.common.shared.support.util.LocationRepository
import app.core.common.shared.support.util.LocationViewModel
import app.core.common.shared.support.util.ObserverDispatcher
import app.core.common.shared.support.util.OrderViewModelFactoryProvider
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.OnClick
import com.kfc.egypt.R
import com.sydevan.me.ui.home.location.LocationBaseFragment
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.torlevex.api.db.entity.address.Address

/**
 * The user's saved and recent delivery addresses. Its host searches the addresses near a location
 * (the device's, or none without one), goes back, and takes the chosen result.
 */
class SavedAddressFragment : LocationBaseFragment() {
    interface Host {
        fun onBackClicked()
        fun onAddressesEmpty(latitude: Double, longitude: Double)
        fun onAddressesLoaded(location: Location?, savedCount: Int)
        fun search(location: Location, savedCount: Int)
        fun onAddressResult(result: String?)
    }

    @JvmField
    @BindView(R.id.iv_back)
    var ivBack: AppCompatImageView? = null
    @JvmField
    @BindView(R.id.tv_saved_address_label)
    var tvSavedAddressLabel: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.rv_saved_address)
    var rvSavedAddress: RecyclerView? = null
    @JvmField
    @BindView(R.id.tv_recent_address_label)
    var tvRecentAddressLabel: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.rv_recent_address)
    var rvRecentAddress: RecyclerView? = null
    @JvmField
    @BindView(R.id.tv_current_loc)
    var tvCurrentLoc: TextView? = null
    @JvmField
    @BindView(R.id.cl_saved_address_container)
    var clSavedAddressContainer: ConstraintLayout? = null
    @JvmField
    @BindView(R.id.tv_add_address_label)
    var tvAddAddressLabel: AppCompatTextView? = null

    lateinit var nearbyAddressSearcher: Host
    lateinit var listener: Host

    @JvmField
    var savedAddresses: List<*>? = null
    var addresses: List<Address>? = null
    var latitude = 0.0
    var longitude = 0.0

    @JvmField
    val addressAdapter = AddressAdapter()

    override fun getLayoutResId(): Int = R.layout.fragment_saved_address

    override fun getAnalyticsName(): String = "SavedAddress"

    override fun getSelectedOrderMode(): String = "DELIVERY"

    override fun onModeSelected(subType: String) {
        if (subType != "DELIVERY") {
            (activity as? LocationFragment.LocationFragmentHost)?.openScreen(subType)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is Host) {
            throw IllegalStateException("Host must implement SavedAddressFragment.Host")
        }
        nearbyAddressSearcher = context
        listener = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvSavedAddress?.layoutManager = LinearLayoutManager(requireContext())
        rvSavedAddress?.adapter = addressAdapter
        val viewModel = ViewModelProvider(this, OrderViewModelFactoryProvider(LocationRepository(AppComponent.getInstance())))
            .get(LocationViewModel::class.java)
        val saved = viewModel.repository.getSavedAddresses()
        saved.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
        saved.observe(viewLifecycleOwner, DispatchObserver(this, 7))
        // the list, its label and the add-address label show only with saved addresses (as SavedAddressObserver would)
        saved.observe(viewLifecycleOwner) { list ->
            val shown = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            listOf(tvSavedAddressLabel, rvSavedAddress, tvAddAddressLabel).forEach { it?.visibility = shown }
        }
        // with no saved address the address map takes this screen's place (as EventObserver2's saved-address branch does)
        viewModel.loadedAddresses.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                nearbyAddressSearcher.onBackClicked()
                nearbyAddressSearcher.onAddressesEmpty(latitude, longitude)
            }
        }
        viewModel.refreshAddresses()
    }

    @OnClick(R.id.iv_back, R.id.tv_current_loc, R.id.tv_add_address_label)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> nearbyAddressSearcher.onBackClicked()
            R.id.tv_current_loc -> LocationHelper.factory.create(requireActivity()).requestLastLocation(SavedAddressLocationCallback(this))
            R.id.tv_add_address_label -> nearbyAddressSearcher.onAddressesEmpty(latitude, longitude)
        }
    }

    /** The saved addresses, one row each with the address text; a tap selects that address for delivery. */
    inner class AddressAdapter : ListAdapter<Address, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Address>() {
        override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean =
            oldItem.id == newItem.id && oldItem.description == newItem.description && oldItem.tag == newItem.tag
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val address = getItem(position)
            holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = address.tag
            holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = address.description
            holder.itemView.setOnClickListener {
                (activity as? LocationFragment.LocationFragmentHost)?.onSavedAddressPicked(address, holder.adapterPosition)
            }
        }
    }
}
