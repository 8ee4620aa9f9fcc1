package app.core.common.shared.support.util

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kfc.egypt.R
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteCartViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteMealCartViewHolder
import com.torlevex.api.db.entity.menu.ProductDbDto

/**
 * The products suggested to complete the meal, side by side inside the cart's add-ons row
 * ([holder]); each row's add button puts its product in the cart.
 */
class AddOnsAdapter(diffCallback: DiffUtil.ItemCallback<ProductDbDto>) :
    ListAdapter<ProductDbDto, CompleteCartViewHolder>(diffCallback), CompleteCartViewHolder.CartItemListener, MealCartRef {

    @JvmField
    var holder: CompleteMealCartViewHolder? = null

    override val mealViewHolder: CompleteMealCartViewHolder
        get() = holder!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompleteCartViewHolder =
        CompleteCartViewHolder(LayoutInflaterUtil.inflate(parent, R.layout.item_complete_cart, parent, false), this)

    override fun onBindViewHolder(holder: CompleteCartViewHolder, position: Int) {
        holder.bind(getItem(position), null)
    }

    override fun onBindViewHolder(holder: CompleteCartViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bind(getItem(position), payloads)
    }
}
