package app.core.common.shared.support.util

import com.sydevan.me.ui.home.HomeWidgetAdapter
import com.sydevan.me.ui.home.adapters.BestSellerAdapter
import com.torlevex.api.db.entity.home.HomeWidgets
import com.torlevex.api.model.homeresponse.Product

/**
 * A step run a little later, picked by kind. 1: a best-seller row shows its products (target the
 * BestSellerAdapter, argument the products). 2: the home list shows the widgets once their
 * filters are applied (target the HomeWidgetAdapter, argument the widgets).
 */
class DelayedTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as BestSellerAdapter).submitList(argument as List<Product>)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as HomeWidgetAdapter).submitList(ArrayList(argument as List<HomeWidgets>))
            }
        }
    }
}
