package com.sydevan.me.ui.home.location.addlocation

import com.torlevex.api.model.address.Store
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.shared.support.util.BaseFragment2
import com.kfc.egypt.R
import com.sydevan.me.data.model.StoreDetails
import com.sydevan.me.data.preference.PrefManager

/**
 * The pickup screen: lists the stores found for pickup, picks one, and shows an empty state when
 * there is none. Its host closes it or goes back.
 */
class DeliveryPickupFragment : BaseFragment2() {
    interface LocationHost {
        fun onHostBack()
        fun dismissHost()
        /** The store map restarts its store search: onHostClose before, onHostCancel after the selection is reset. */
        fun onHostClose()
        fun onHostCancel()
        /** Opens the store map. */
        fun openMap()
        /** The store the map chose for the order, saved as its address; dialogMode is the map's. */
        fun onStoreConfirmed(store: Store?, isForCheckout: Boolean, isForCart: Boolean, orderMode: Int)
    }

    @JvmField
    var host: LocationHost? = null
    // whether the screen was opened from the checkout or the cart, handed back with the chosen store
    var isForCheckout = false
    var isForCart = false

    @JvmField
    val pickupStoreAdapter = StoreDetailsAdapter(this)

    @JvmField
    var selectedStore: StoreDetails? = null

    var tvEmpty: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? LocationHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_delivery_pickup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvEmpty = view.findViewById(R.id.tv_pickup_empty)
        val list = view.findViewById<RecyclerView>(R.id.rv_pickup_stores)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = pickupStoreAdapter
    }

    fun showEmptyState() {
        tvEmpty?.visibility = View.VISIBLE
    }

    fun clearSelectedStore() {
        selectedStore = null
        pickupStoreAdapter.notifyDataSetChanged()
    }

    /** The store map hands back to the list (after its reset): the list shows again, or its empty note while nothing is loading. */
    fun showStoreList(store: Store?, isAddParent: Boolean, isLoading: Boolean) {
        view?.findViewById<View>(R.id.rv_pickup_stores)?.visibility = View.VISIBLE
        if (pickupStoreAdapter.items.isEmpty() && !isLoading) showEmptyState()
    }

    fun selectStore(store: StoreDetails) {
        selectedStore = store
        tvEmpty?.visibility = View.GONE
        pickupStoreAdapter.notifyDataSetChanged()
    }

    /** The pickup stores, one row each with the name in the app's language; a tap picks the store. */
    class StoreDetailsAdapter(private val fragment: DeliveryPickupFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<StoreDetails>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val store = items[position]
            val row = holder.itemView as TextView
            row.text = if (PrefManager.isArabic()) store.name_ar else store.name_en
            (row as CheckedTextView).isChecked = store === fragment.selectedStore
            row.setOnClickListener { fragment.selectStore(store) }
        }

        override fun getItemCount(): Int = items.size
    }
}
