package app.core.common.shared.support.util

import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment
import com.torlevex.api.model.promotions.Deal

/** The replace-coupon dialog of a deal row: replacing applies the deal instead of the coupon held. */
class ReplaceDealCallback(val fragment: DealsAndOffersFragment, val position: Int, val deal: Deal) : loyaltyFailureDialogListener {
    override fun crossButtonClicked() {
    }

    override fun positiveButtonClicked() = fragment.onApplyDealClicked(position, deal)

    override fun termsConditionClicked() {
    }
}
