package app.core.common.shared.support.util

/** kind 2 fetches the next page of offers; it runs once the user's location is known. */
class CouponViewModelTask(val viewModel: CouponViewModel, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) viewModel.loadPromotions()
    }
}
