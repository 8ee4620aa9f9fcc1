/*
 * Binds a list of stores into cards whose names and addresses are shown in Arabic or English. A
 * store is chosen through the checkbox, the card background, the name text or the optional action
 * view, and each of these calls listener.onSelectClick with a position. A selected store shows a
 * checked, disabled box and a highlighted border, and its background takes no clicks. The caller
 * fills the stores list, and the adapter calls no notify method itself.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.torlevex.api.model.address.Store

class StoreAdapter(
    val useArabic: Boolean,
    val containerWidth: Int,
    val showAction: Boolean,
    val listener: StoreClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val stores = ArrayList<Store>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StoreViewHolder
        val item = stores[position]
        val binding = viewHolder.binding
        binding.tvStoreName.text = if (useArabic) item.nameAr else item.nameEn
        binding.tvStoreAddress.text = if (useArabic) item.addressAr else item.addressEn

        val checkBox = binding.cbSelect
        // The old listener is removed first, so setting isChecked on a recycled view does not fire
        // a select for the previous row.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.isSelected
        // A selected box cannot be clicked or unchecked, so the selection moves only when another
        // store is chosen.
        checkBox.isClickable = !item.isSelected
        checkBox.isEnabled = !item.isSelected
        checkBox.text = if (checkBox.isChecked) LocaleHelper.getString(checkBox.context, R.string.selected) else LocaleHelper.getString(checkBox.context, R.string.s_select)

        binding.actionView.visibility = if (showAction) View.VISIBLE else View.INVISIBLE

        binding.cardStore.requestLayout()
        // The card takes 90 percent of the container width; for example, 1000 px gives 900.
        binding.cardStore.layoutParams.width = (containerWidth * 0.9).toInt()
        if (item.isSelected) {
            binding.viewStoreBackground.setBackgroundResource(R.drawable.d_map_store_selected_store_border)
            binding.cardStore.setStrokeColor(ContextCompat.getColor(binding.cardStore.context, R.color.redColorOne))
            binding.viewStoreBackground.setOnClickListener(null)
        } else {
            binding.viewStoreBackground.setBackgroundResource(R.drawable.map_store_selector_black_6_corner)
            binding.cardStore.setStrokeColor(ContextCompat.getColor(binding.cardStore.context, R.color.c_E8E9E9_33FFFFFF))
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked)
                    // The position bound here is captured in the listener; it is not read again at
                    // click time.
                    listener.onSelectClick(position)
            }
            binding.viewStoreBackground.setOnClickListener {
                    listener.onSelectClick(position)
            }
        }

        // A click on the name acts as a click on the background, so it selects only when the store
        // is not already selected.
        binding.tvStoreName.setOnClickListener { binding.viewStoreBackground.performClick() }

        val storeTime = binding.tvStoreTiming
        val storeTimeStatus = binding.tvStoreStatus
        // Type 1 shows the message as an orange status with an error icon and blanks the timing.
        // Types 2 and 3 show "open . " or "closed . " as the status and put the message in the
        // timing view with a grey dot. Any other value leaves both views as the recycled holder
        // last had them.
        when(item.storeStatusType) {
            1 -> {
                storeTimeStatus.text = item.storeStatusMessage
                storeTime.text = ""
                storeTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                val errorRes = ContextCompat.getDrawable(storeTimeStatus.context, R.drawable.ic_map_error_small)!!
                storeTimeStatus.setTextColor(storeTimeStatus.context.getColor(R.color.orangeColorOne))
                storeTimeStatus.setCompoundDrawablesWithIntrinsicBounds(errorRes, null, null, null)
            }
            2 -> {
                storeTimeStatus.text = "${if (item.storeStatusType == 2) storeTimeStatus.context.getString(R.string.open) else storeTimeStatus.context.getString(R.string.closed) } . "
                storeTime.text = item.storeStatusMessage
                storeTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.map_grey_dot, 0, 0, 0)
                storeTimeStatus.setTextColor(storeTimeStatus.context.getColor(R.color.c_E4002B_FFFFFF))
                storeTimeStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            3 -> {
                storeTimeStatus.text = "${if (item.storeStatusType == 2) storeTimeStatus.context.getString(R.string.open) else storeTimeStatus.context.getString(R.string.closed) } . "
                storeTime.text = item.storeStatusMessage
                storeTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.map_grey_dot, 0, 0, 0)
                storeTimeStatus.setTextColor(storeTimeStatus.context.getColor(R.color.c_E4002B_FFFFFF))
                storeTimeStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    inner class StoreViewHolder(val binding: StoreItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The action listener is set once per holder, only when showAction is on, and it reads
            // adapterPosition at click time.
            if (showAction) {
                binding.actionView.setOnClickListener {
                    listener.onSelectClick(adapterPosition)
                }
            }
        }
    }

    companion object {
        /** The actions of a store card: open the store's details, or select the store. */
        const val ACTION_TYPE_DETAILS = 1
        const val ACTION_TYPE_SELECT = 2
    }
}
