package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteMealCartViewHolder

/** Gives the add-ons row that a suggested product's row sits in. */
interface MealCartRef {
    val mealViewHolder: CompleteMealCartViewHolder
}
