package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment
import com.sydevan.me.ui.home.menu.deals_offers.PromotionViewHolder
import com.torlevex.api.model.promotions.Deal

/** The offers list: a row per deal, and a loading row (null) at the end while another page follows. */
class DealsAdapter(@JvmField val fromSideMenu: Boolean, @JvmField val listener: DealsAdapterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), PromotionViewHolder.PromotionActionListener {

    interface DealsAdapterListener {
        fun onApplyDealClicked(position: Int, deal: Deal?)
    }

    @JvmField val items = ArrayList<Deal?>()
    @JvmField var cartAmount = 0f
    @JvmField var couponValid = 0
    @JvmField var serviceType: String? = null

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] == null) 1 else PromotionViewHolder.VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == PromotionViewHolder.VIEW_TYPE) {
            PromotionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_promotion, parent, false), this)
        } else {
            object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        }

    /** Opened from the side menu there is no cart, so no minimum order shows; the label is the deal's segment. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deal = items[position] ?: return
        val parentPromo = (listener as? DealsAndOffersFragment)?.progressiveCouponViewModel?.progressiveCouponLiveData?.value?.parentPromo
        (holder as PromotionViewHolder).bindPromotion(parentPromo, deal, fromSideMenu, cartAmount, couponValid, serviceType, deal.segmentName ?: "")
    }

    /** Appends a page of deals, with a loading row when another page follows. */
    fun addDeals(deals: List<Deal>, hasMore: Boolean) {
        val start = items.size
        items.addAll(deals)
        if (hasMore) items.add(null)
        notifyItemRangeInserted(start, items.size - start)
    }
}
