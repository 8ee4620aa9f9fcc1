/*
 * Click listener that branches on kind to one of three actions. It reports a cart item's adapter
 * position to its handler, passes an offer to its redirection callback, or applies a deal from the
 * deals list. For a deal it first checks whether a different coupon is already applied. If so, it
 * shows a replace dialog before anything changes; otherwise it applies the deal at once. Positions
 * are read when the click happens, not when the listener is built.
 */
package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.cart.CartItemClickHandler
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment
import com.sydevan.me.ui.home.menu.deals_offers.PromotionViewHolder
import com.kfc.egypt.R
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.presentation.all_offer.adapter.OfferViewHolder
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils
import com.torlevex.api.model.promotions.Deal
import com.sydevan.me.data.preference.PrefManager

/**
 * kind picks the handler: 0 is cart edit, 1 is an offer, and any other value
 * is a deal. host and item must have the types that branch casts to.
 */
class OnClickDispatcher(
    val kind: Int,
    val host: Any,
    val item: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val holder = host as RecyclerView.ViewHolder
                // The position is read at click time, so it reflects moves since binding. It can
                // be RecyclerView.NO_POSITION (-1) while the item is being removed.
                val adapterPosition = holder.adapterPosition
                (item as CartItemClickHandler).onItemClick(adapterPosition)
            }
            1 -> {
                (host as OfferViewHolder.IAllOfferClickListener).redirection(item as SuperDeal)
            }
            else -> {
                val holder = host as PromotionViewHolder
                val position = holder.getAdapterPosition()
                val adapter = item as DealsAdapter
                // This throws if the adapter has no entry at that position or the entry is null.
                val deal: Deal = adapter.items.get(position)!!
                // The adapter's listener is assumed to be the fragment, and any other listener
                // type fails the cast.
                val dealsAndOffersFragment = adapter.listener as DealsAndOffersFragment
                val progressiveCouponViewModel = dealsAndOffersFragment.progressiveCouponViewModel
                // The selection flag is set before the coupon check, so it is set whether the deal
                // is applied directly or through the dialog.
                if (progressiveCouponViewModel != null) {
                    progressiveCouponViewModel.couponSelected.setValue(true)
                }
                // The dialog is shown only when an applied code exists and differs from this
                // deal's code ignoring case, e.g. applied SAVE10 against a deal with save20. No
                // applied code, or the same code in another case, applies the deal directly.
                if (!StringUtils2.isNullOrEmpty(dealsAndOffersFragment.couponViewModel!!.appliedCouponCode()) &&
                    !dealsAndOffersFragment.couponViewModel!!.appliedCouponCode().equals(deal.couponCode, ignoreCase = true)) {
                    // The language settings singleton is created before the saved language is compared
                    fun isCurrentLanguage(language: String): Boolean {
                        val savedLanguage = PrefManager.getLanguage()
                        if (InstanceHolder.instance == null) {
                            InstanceHolder.instance = InstanceHolder()
                        }
                        return savedLanguage.equals(language, ignoreCase = true)
                    }

                    // The rule name is chosen for the saved language, with English checked first.
                    // If neither name fits, the applied coupon code is shown instead, e.g. when
                    // the saved language is Ar and only ruleNameEn is set.
                    val ruleName = if (deal.ruleNameEn != null && isCurrentLanguage("En")) {
                        deal.ruleNameEn
                    } else if (deal.ruleNameAr != null && isCurrentLanguage("Ar")) {
                        deal.ruleNameAr
                    } else {
                        dealsAndOffersFragment.couponViewModel!!.appliedCouponCode()
                    }
                    // The callback receives the position and deal read at this click, not values
                    // read again when the dialog is answered.
                    LoyaltyDialogUtils.showReplaceCouponDialog(
                        dealsAndOffersFragment.activity,
                        dealsAndOffersFragment.getString(R.string.replace_existing_voucher),
                        dealsAndOffersFragment.getString(R.string.only_one_discount_voucher_can_be_used),
                        dealsAndOffersFragment.getString(R.string.replace),
                        dealsAndOffersFragment.couponViewModel!!.appliedCouponCode(),
                        ruleName,
                        ReplaceDealCallback(dealsAndOffersFragment, position, deal)
                    )
                } else {
                    dealsAndOffersFragment.onApplyDealClicked(position, deal)
                }
            }
        }
    }
}
