package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sydevan.me.data.preference.PrefManager
import com.bumptech.glide.Glide
import com.kfc.egypt.R
import com.torlevex.api.model.config.AddressSubType

class AddressTypeAdapter(
    val addressSubTypes: ArrayList<AddressSubType>,
    val listener: OrderDetailListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = ItemMapChooseOrderModeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddressTypeViewHolder(binding)
    }

    override fun getItemCount() = addressSubTypes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressTypeViewHolder).bind(addressSubTypes[position])
    }


    inner class AddressTypeViewHolder(val binding: ItemMapChooseOrderModeBinding) : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(addressSubType: AddressSubType) {
            if (LanguageChecker.isArabic()) binding.title.text = addressSubType.nameAr else binding.title.text = addressSubType.name

            Glide.with(binding.root.context)
                .load(PrefManager.getInstance().imagesUrl + addressSubType.getSelectedImage(addressSubType.isSelected))
                .into(binding.icon)

            binding.container.setOnClickListener(ItemClickListener(1, this@AddressTypeAdapter, addressSubType))

            if (addressSubType.isSelected) {
                binding.title.setTextColor(binding.root.context.getColor(R.color.redColorOne))
                binding.icon.setBackgroundResource(R.drawable.tab_selected_stroke_map_red)
                binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_tick, 0, 0, 0)
                binding.title.alpha = 1f

            } else {
                binding.icon.setBackgroundResource(R.drawable.tab_unselected_stroke_map_grey)
                binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.title.setTextColor(binding.root.context.getColor(R.color.c_393F52_8391A3))
            }
        }
    }

}
