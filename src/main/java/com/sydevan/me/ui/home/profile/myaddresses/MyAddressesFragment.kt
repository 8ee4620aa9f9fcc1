package com.sydevan.me.ui.home.profile.myaddresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.LocationRepository
import app.core.common.shared.support.util.ObserverDispatcher2
import com.kfc.egypt.R
import com.torlevex.api.db.entity.address.Address

/** The profile's saved addresses, one row each, or an empty state without any. */
class MyAddressesFragment : BaseFragment2() {

    lateinit var viewModel: MyAddressesViewModel
    @JvmField var addresses: List<*>? = null
    @JvmField val addressAdapter = AddressAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_addresses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_my_addresses)!!.adapter = addressAdapter
        viewModel = MyAddressesViewModel(LocationRepository(AppComponent.getInstance()))
        viewModel.repository.getSavedAddresses().observe(viewLifecycleOwner, ObserverDispatcher2(this, 3))
        viewModel.refreshAddresses()
    }

    fun showEmptyState(isEmpty: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.tv_no_addresses)!!.visibility = if (isEmpty) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.rv_my_addresses)!!.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /** One row per saved address: its tag and its text. */
    class AddressAdapter : ListAdapter<Address, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Address>() {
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
        }
    }
}
