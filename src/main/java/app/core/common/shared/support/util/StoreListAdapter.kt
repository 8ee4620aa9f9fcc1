/*
 * Shows stores as checkable rows, named in Arabic or English according to isArabic. The caller
 * fills stores and sets showDistance. Each bind first hides the subtitle and divider. It reveals a
 * formatted distance only for a selected store. Row clicks and checkbox changes both go to a
 * StoreCheckedListener built from the store, this adapter and the row position.
 */
package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.App
import com.sydevan.me.ui.adapter.PickupStoreAdapter
import com.kfc.egypt.R
import com.torlevex.api.model.address.Store

class StoreListAdapter(val isArabic: Boolean, val listener: PickupStoreAdapter.PickupStoreListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by index in getItemCount and onBindViewHolder; after changing it, a
     * RecyclerView notify call is needed for rows to refresh.
     */
    val stores = ArrayList<Store>()
    /**
     * Read on every bind, so changing it affects rows only once they are rebound.
     */
    var showDistance: Boolean = false

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StoreViewHolder
        val store = stores[position]

        viewHolder.binding.run {
            titleView.text = if (isArabic) store.nameAr else store.nameEn

            val subTitle = viewHolder.binding.subtitleView
            val line = viewHolder.binding.divider

            if (store.isSelected) {
                subTitle.isGone = true
                line.isGone = true

                // Distance is shown only for the selected store with known coordinates
                val location = store.location
                // A zero latitude or longitude counts as unknown. A null distance also leaves the
                // subtitle and divider hidden.
                if (showDistance && location.latitude != 0.0 && location.longitude != 0.0) {
                    store.distance?.let {
                        val approx = store.isApproxDistanceShowing
                        // toLong drops any fractional part of the distance before formatting.
                        val formattedDistance = DistanceFormatter.instance.format(
                            approx, it.toLong(),
                            LocaleHelper.getString(App.appContext, R.string.s_km),
                            LocaleHelper.getString(App.appContext, R.string.s_meter)
                        )
                        subTitle.text = formattedDistance

                        line.isVisible = true
                        subTitle.isVisible = true
                    }
                }

            } else {
                line.isGone = true
                subTitle.isGone = true
            }

            // Clearing the listener first keeps the isChecked update on a recycled row from firing
            // the previous store's listener.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = store.isSelected
            checkBox.setOnCheckedChangeListener(StoreCheckedListener(store, this@StoreListAdapter, position))

            // The container gets its own listener with the same store, adapter and position, so a
            // tap and a checkbox change report the same row.
            val clickListener = StoreCheckedListener(store, this@StoreListAdapter, position)
            container.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<CheckableItemBinding>(
            inflater, R.layout.item_map_store_list_bottomsheet,
            parent, false
        )
        return StoreViewHolder(binding)
    }

    inner class StoreViewHolder(val binding: CheckableItemBinding) : RecyclerView.ViewHolder(binding.root)
}
