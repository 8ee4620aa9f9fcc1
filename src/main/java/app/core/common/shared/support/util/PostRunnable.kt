package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment
import com.torlevex.api.model.promotions.PromotionModel

/** kind 2 appends a page of offers to the deals screen's list, which then shows. */
class PostRunnable(val kind: Int, val fragment: DealsAndOffersFragment, val model: PromotionModel) : Runnable {
    override fun run() {
        if (kind != 2) return
        fragment.dealsAdapter.addDeals(model.deal, model.nextPage > 0)
        fragment.setDealsListVisible(false)
    }
}
