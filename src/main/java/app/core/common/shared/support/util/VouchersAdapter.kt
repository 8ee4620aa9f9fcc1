package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.databinding.LoyaltyVoucherItemBinding
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.sydevan.me.data.preference.PrefManager

/** The loyalty vouchers on the deals screen; applying one picks it. */
class VouchersAdapter(@JvmField val fromSideMenu: Boolean, @JvmField val listener: VouchersAdapterListener) :
    RecyclerView.Adapter<VouchersAdapter.VoucherViewHolder>() {

    interface VouchersAdapterListener {
        fun onVoucherClicked(voucher: Voucher)
    }

    @JvmField val vouchers = ArrayList<Voucher>()

    fun addItemList(list: List<Voucher>?) {
        vouchers.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount() = vouchers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VoucherViewHolder(LoyaltyVoucherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        val voucher = vouchers[position]
        holder.binding.tvVoucherName.text = voucher.rewardInfo?.getLocalizedHeading(PrefManager.getLanguage())
        holder.binding.tvCouponCode.text = voucher.couponCode
        holder.binding.llApplyNow.setOnClickListener { listener.onVoucherClicked(voucher) }
    }

    class VoucherViewHolder(val binding: LoyaltyVoucherItemBinding) : RecyclerView.ViewHolder(binding.root)
}
