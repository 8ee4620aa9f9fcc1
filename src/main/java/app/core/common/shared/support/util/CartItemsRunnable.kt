package app.core.common.shared.support.util

import com.sydevan.me.data.model.ApplyCoupon
import com.sydevan.me.data.model.PromoCouponHeader
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponCartData
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse
import com.sydevan.me.data.model.suggestion.AddOnsCartItem
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.ICartItem
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.cart.CartBilling
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.cartModel.FreeItems
import com.torlevex.api.model.config.AddInstructionModel
import com.torlevex.api.model.config.GoGreenConfig

/**
 * Builds the cart list's rows and submits them to the adapter: the applied coupon's row, the cart
 * lines (copies, so DiffUtil sees changes, marked not available where the validation refused their
 * product), one row per free item, the progressive coupon, then
 * the explore, instructions, apply-coupon, add-ons, go-green, loyalty and bill rows.
 */
class CartItemsRunnable(
    val adapter: CartAdapter,
    val cartTables: MutableList<CartTable>?,
    val validationModel: CartValidationResModel?,
    val freeItems: FreeItems?,
    val addInstructionModel: AddInstructionModel?,
    val optionalGoGreen: OptionalGoGreenConfig?,
    val configGoGreen: GoGreenConfig?,
    val dealsModel: AddOnsCartItem?,
    val progressiveCouponResponse: ProgressiveCouponResponse?,
    val isApplyCouponEnabled: Boolean,
    val loyaltyPotentialModel: LoyaltyPotentialEarningResponse?
) : Runnable {
    override fun run() {
        // the coupon row binds the applied coupon from this validation
        adapter.validationModel = validationModel
        val items = ArrayList<ICartItem>()
        if (validationModel != null && !StringUtils2.isEmpty(validationModel.usedCouponCode)) items.add(PromoCouponHeader())
        val tables = ArrayList<CartTable?>()
        val lines: MutableList<CartTable?> = ArrayList(cartTables.orEmpty())
        for (i in lines.indices) CartAdapter.cloneCartTables(i, lines, tables)
        // a line whose product the validation refused (its item's errCode) shows as not available
        for (line in tables) line?.isNotAvailable = validationModel?.items.orEmpty().any { it.get("productId").asInt == line?.productId && it.has("errCode") && it.get("errCode").asInt != 0 }
        tables.filterNotNullTo(items)
        freeItems?.freeItemDbDtoList?.forEach { items.add(FreeItems(it)) }
        if (!progressiveCouponResponse?.promoList.isNullOrEmpty()) items.add(ProgressiveCouponCartData(progressiveCouponResponse))
        if (tables.isNotEmpty()) {
            items.add(ICartItem { 1 })
            if (addInstructionModel != null) items.add(addInstructionModel)
            items.add(ApplyCoupon())
            if (dealsModel != null && dealsModel.addOns.isNotEmpty()) items.add(dealsModel)
            // the go-green options show once: on the row the customer can change, where it is shown
            if (configGoGreen != null && configGoGreen.isEnabled && optionalGoGreen?.isEnabled != true) items.add(configGoGreen)
            if (optionalGoGreen != null && optionalGoGreen.isEnabled) items.add(optionalGoGreen)
            if (loyaltyPotentialModel != null && loyaltyPotentialModel.showEstimates) items.add(LoyaltyPotentialEarningModel(loyaltyPotentialModel))
            if (validationModel?.amounts != null) {
                val billing = CartBilling()
                billing.billingAmounts = validationModel.amounts
                billing.vat = validationModel.vat
                items.add(billing)
            }
        }
        adapter.submitList(items)
    }
}
