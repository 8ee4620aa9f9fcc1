/*
 * Drives the cart screen's RecyclerView. Each item reports its own view type, onCreateViewHolder
 * turns that type into a layout and holder, and onBindViewHolder fills the holder from the current
 * list plus adapter-level state such as the selected coupon, validation model, loyalty status and
 * progressive parent promo. The adapter is the listener for its holders, and each callback casts
 * host to CartFragment and hands the quantity change, removal, coupon tap or checkout request to
 * the fragment's view models or to the fragment's own host. setCartData stores the shared state
 * and posts a delayed runnable that rebuilds the list; after every list change the view scrolls to
 * the instructions row. Quantity increases on limited-time offers are checked against per-item and
 * per-cart limits from the country's validation config before the callback may succeed.
 */
package com.sydevan.me.ui.home.menu.cart

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.sydevan.me.data.model.PromoCouponHeader
import com.sydevan.me.data.model.QuantityChange
import com.sydevan.me.data.model.TagInfo
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCoupon
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponCartData
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse
import com.sydevan.me.data.model.suggestion.AddOnsCartItem
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.custonviews.AddToCartView
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.CartBillingViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.CartInstructionsViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuFreeCartViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteMealCartViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.CouponValidationCartViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.ExploreMenuCartViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.GoGreenViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.LoyaltyPotentialEarningWidgetViewHolder
import com.sydevan.me.ui.home.menu.cart.viewholders.OptionalGoGreenViewHolder
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.kfc.egypt.R
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.Amount
import com.torlevex.api.model.ICartItem
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.cart.CartBilling
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.cartModel.FreeItems
import com.torlevex.api.model.config.AddInstructionModel
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.api.model.config.GoGreenConfig

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.BaseEventBundle
import app.core.common.shared.support.util.CartItemsRunnable
import app.core.common.shared.support.util.CartViewModel
import app.core.common.shared.support.util.LocaleHelper as CountryHelper
import app.core.common.shared.support.util.DatePickerHelper
import app.core.common.shared.support.util.DialogProgressiveCouponReplaceBinding
import app.core.common.shared.support.util.ExploreClickListener
import app.core.common.shared.support.util.LanguageChecker
import app.core.common.shared.support.util.LayoutInflaterUtil
import app.core.common.shared.support.util.LayoutProgressiveCouponBinding
import app.core.common.shared.support.util.LocaleHelper
import app.core.common.shared.support.util.LoyaltyPotentialEarningModel
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.AnalyticsTracker as OrderTypeHelper
import app.core.common.shared.support.util.ProgressiveCouponAdapter
import app.core.common.shared.support.util.ProgressiveCouponViewHolder
import app.core.common.shared.support.util.ReplaceCouponApplyListener
import app.core.common.shared.support.util.ReplaceCouponCallback
import app.core.common.shared.support.util.ReplaceCouponDismissListener
import app.core.common.shared.support.util.ReplaceCouponListener
import app.core.common.shared.support.util.SessionStore
import app.core.common.shared.support.util.StringUtils2
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * ListAdapter diffs each submitted list with the given callback on a background thread. Most
 * holders created below receive this adapter as their listener, so their row callbacks arrive at
 * the overrides in this class.
 */
class CartAdapter(diffCallback: DiffUtil.ItemCallback<ICartItem>) :
    ListAdapter<ICartItem, RecyclerView.ViewHolder>(diffCallback),
    CartMenuItemViewHolder.CartMenuItemListener,
    CouponValidationCartViewHolder.CouponListener,
    ExploreMenuCartViewHolder.ExploreMenuListener,
    ApplyCouponCartViewHolder.ApplyCouponListener,
    CompleteMealCartViewHolder.AddOnsListener,
    OptionalGoGreenViewHolder.OptionalGoGreenListener,
    CartInstructionsViewHolder.InstructionsCallback,
    CartBillingViewHolder.CartBillingListener,
    GoGreenViewHolder.GoGreenListener,
    LoyaltyPotentialEarningWidgetViewHolder.LoyaltyEarningListener,
    ProgressiveCouponAdapter.CouponActionListener {

    /**
     * Marker type with no members. Every callback below casts host to CartFragment, so host must
     * be a CartFragment. Any other object makes the cast throw ClassCastException, and a null host
     * fails on the following !!.
     */
    interface CartHost

    /**
     * Assigned by setCartData, and handed to every progressive coupon row when it binds.
     */
    @JvmField
    var cartTables: List<CartTable?>? = null

    /**
     * Bound into the coupon validation and apply-coupon rows. setCartData's parameter of the same
     * name shadows this field and does not write it.
     */
    @JvmField
    var validationModel: CartValidationResModel? = null

    /**
     * Read only when a progressive coupon holder is created. A holder that already exists keeps
     * the value it was given.
     */
    @JvmField
    var unlockLimit = 0

    /**
     * Copied from setCartData's isApplyCouponEnabled. The apply-coupon and explore rows read it
     * when they bind.
     */
    @JvmField
    var applyEnabled = false

    /**
     * The coupon code from the last setCartData call, shown by the coupon validation and
     * apply-coupon rows.
     */
    @JvmField
    var selectedCoupon: String? = null

    /**
     * Set from the progressive coupon response's parentPromo, and null when that response is null.
     * Every cart item row receives it when it binds.
     */
    @JvmField
    var parentPromo: ProgressiveCoupon? = null

    /**
     * One-shot flag. The explore row resets it to false as soon as the row binds, so a hint
     * requested here shows only on the next bind.
     */
    @JvmField
    var showExploreHint = false

    @JvmField
    var hasPendingUpdate = false

    /**
     * Taken from discountDeal when present, otherwise from deal. The value is kept unchanged when
     * the validation model is null or has neither. Free-item rows read it.
     */
    @JvmField
    var loyaltyStatus = 0

    /**
     * Passed to every cart item row as its last bind argument.
     */
    @JvmField
    var showPriceDetails = false

    @JvmField
    var host: CartHost? = null

    @JvmField
    var totalAmount = 0f

    @JvmField
    var productDbList: List<ProductDbDto>? = null

    @JvmField
    var cartItems: List<ICartItem>? = null
    /**
     * The row type comes from the item itself. Each type must match a case in onCreateViewHolder:
     * 0 cart item, 1 explore, 2 coupon validation, 3 apply coupon, 4 complete meal, 5 billing, 6
     * free item, 7 instructions, 9 go green, 10 optional go green, 11 loyalty earning, 12
     * progressive coupon. Any other value throws IllegalStateException when the holder is created.
     */
    override fun getItemViewType(position: Int): Int {
        val cartItem = currentList[position]
        return cartItem.itemViewType
    }

    /**
     * Dispatches on the holder's class, not on the view type. A holder class missing from this
     * when is left unbound. Cart and free rows get null payloads here, which means a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CouponValidationCartViewHolder -> {
                holder.bindCoupon(validationModel, selectedCoupon)
            }

            is CommonMenuCartViewHolder -> {
                // Rows of type 0 are expected to hold a CartTable. The cast to a nullable type
                // also lets a null item through to bindItem.
                val item = getItem(position) as CartTable?
                applyTopMargin(holder.itemView, position)
                // The row receives the parent promo, its own position and whether another cart or
                // free row follows it. applyTopMargin must run first, because it sets the margin
                // from the list as it is now.
                holder.bindItem(parentPromo, item, position, null, isFollowedByMenuItem(position), showPriceDetails)
            }

            is CommonMenuFreeCartViewHolder -> {
                // This cast is non-null, so a null item at a free-item position throws here.
                val freeItems = getItem(position) as FreeItems
                holder.bind(false, freeItems, loyaltyStatus, null, isFollowedByMenuItem(position))
            }

            is ApplyCouponCartViewHolder -> {
                holder.bind(selectedCoupon, validationModel, applyEnabled)
            }

            is CompleteMealCartViewHolder -> {
                holder.bindAddOns(getItem(position) as AddOnsCartItem?)
            }

            is CartBillingViewHolder -> {
                holder.renderBilling(getItem(position) as CartBilling?)
            }

            is ExploreMenuCartViewHolder -> {
                // 7 is the instructions row
                holder.bindExplore(
                    showExploreHint, applyEnabled,
                    position + 1 < currentList.size && currentList[position + 1].itemViewType == 7
                )
                // Cleared after binding. If the row rebinds later, for example after scrolling
                // back or a list change, the hint is no longer shown.
                showExploreHint = false
            }

            is CartInstructionsViewHolder -> {
                holder.bindModel(getItem(position) as AddInstructionModel?)
            }

            is OptionalGoGreenViewHolder -> {
                holder.bind(getItem(position) as OptionalGoGreenConfig?)
            }

            is GoGreenViewHolder -> {
                holder.bind(getItem(position) as GoGreenConfig?)
            }

            is LoyaltyPotentialEarningWidgetViewHolder -> {
                holder.bind(getItem(position) as LoyaltyPotentialEarningModel?)
            }
            is ProgressiveCouponViewHolder -> {
                // Progressive rows need the whole cart as well as their own data, so the adapter's
                // cartTables from the last setCartData is passed along.
                holder.bind(getItem(position) as ProgressiveCouponCartData?, cartTables)
            }
        }
    }

    /**
     * RecyclerView calls this overload for every bind, with an empty payload list for a full bind.
     * Because it is overridden without calling super, the two-argument version is not reached
     * through RecyclerView. Any change to one when block has to be made in the other as well.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder) {
            is CouponValidationCartViewHolder -> {
                holder.bindCoupon(validationModel, selectedCoupon)
            }

            is CommonMenuCartViewHolder -> {
                val item = getItem(position) as CartTable?
                applyTopMargin(holder.itemView, position)
                // Only cart rows and free rows use the payloads, so they can update just the parts
                // that changed.
                holder.bindItem(parentPromo, item, position, payloads, isFollowedByMenuItem(position), showPriceDetails)
            }

            is CommonMenuFreeCartViewHolder -> {
                val freeItems = getItem(position) as FreeItems
                holder.bind(false, freeItems, loyaltyStatus, payloads, isFollowedByMenuItem(position))
            }

            is ApplyCouponCartViewHolder -> {
                holder.bind(selectedCoupon, validationModel, applyEnabled)
            }

            is CompleteMealCartViewHolder -> {
                holder.bindAddOns(getItem(position) as AddOnsCartItem?)
            }

            is CartBillingViewHolder -> {
                holder.renderBilling(getItem(position) as CartBilling?)
            }

            is ExploreMenuCartViewHolder -> {
                // 7 is the instructions row
                holder.bindExplore(
                    showExploreHint, applyEnabled,
                    position + 1 < currentList.size && currentList[position + 1].itemViewType == 7
                )
                showExploreHint = false
            }

            is CartInstructionsViewHolder -> {
                holder.bindModel(getItem(position) as AddInstructionModel?)
            }

            is GoGreenViewHolder -> {
                holder.bind(getItem(position) as GoGreenConfig?)
            }

            is OptionalGoGreenViewHolder -> {
                holder.bind(getItem(position) as OptionalGoGreenConfig?)
            }

            is LoyaltyPotentialEarningWidgetViewHolder -> {
                holder.bind(getItem(position) as LoyaltyPotentialEarningModel?)
            }

            is ProgressiveCouponViewHolder -> {
                holder.bind(getItem(position) as ProgressiveCouponCartData?, cartTables)
            }
        }
    }

    /**
     * Logs a tap on the progressive bar's arrow to two analytics sinks, then asks the fragment's
     * host to proceed to checkout. It returns early when the fragment has no activity or no host.
     * A null host, a null cartViewModel or a null coupon throws on the !! calls.
     */
    override fun onApplyClick(parentPosition: Int, progressiveCoupon: ProgressiveCoupon?, promoConfig: String) {
        val cartFragment = host as CartFragment?
        if (cartFragment!!.activity == null || cartFragment.host == null) return

        val cartViewModel: CartViewModel? = cartFragment.cartViewModel
        val validationModel: CartValidationResModel? = cartFragment.validationResponse
        // With no validation response, cartId is the empty string rather than null. The elvis on
        // the cart_id entry below falls back to the stored cart id only when a validation model
        // exists and its cartId is null.
        val cartId: String? = if (validationModel != null) validationModel.cartId else ""

        val savedAddress: SavedAddress? = cartViewModel!!.appState.appComponent.prefManager.getSavedAddress()
        val treasureBundle: Bundle = BaseEventBundle.create(
            "page_type", "Cart"
        )
        // The coupon name is uppercased with the default locale. It is empty when StringUtils2
        // reports the code as empty.
        treasureBundle.putString(
            "coupon_name",
            if (StringUtils2.isEmpty(progressiveCoupon!!.couponCode)) "" else progressiveCoupon.couponCode!!.uppercase(Locale.getDefault())
        )
        // Positions are reported 1-based: a tap on parentPosition 0 is logged as coupon_position
        // 1.
        treasureBundle.putInt("coupon_position", parentPosition + 1)
        treasureBundle.putString("cart_id", cartId)
        treasureBundle.putString("coupon_condition", promoConfig)
        treasureBundle.putString("coupon_category", "ProgressiveCoupon")
        AnalyticsEvents.putOrderType(treasureBundle, savedAddress)
        // DELIVERY is used only when putOrderType left the bundle without an order_type.
        if (!treasureBundle.containsKey("order_type")) {
            treasureBundle.putString("order_type", "DELIVERY")
        }
        AnalyticsEvents.sendEvent(treasureBundle, "progressive_bar_clicked_on_arrow", "")
        // The same event is sent again as a map. Here cart_id can fall back to PrefManager's
        // stored cart id, and order_type comes from OrderTypeHelper rather than from the saved
        // address.
        val data = HashMap<String, Any?>()
        val couponCode = progressiveCoupon.couponCode
        data["coupon_name"] = if (couponCode != null) couponCode.uppercase(Locale.getDefault()) else ""
        data["coupon_category"] = "ProgressiveCoupon"
        data["coupon_position"] = parentPosition + 1
        data["order_type"] = OrderTypeHelper.getOrderTypeFromServices(null)
        data["cart_id"] = cartId
            ?: PrefManager.getInstance().cartId
        data["coupon_condition"] = promoConfig

        TreasureDataManager.trackEvent(
            8, "progressive_bar_clicked_on_arrow", "Cart", data
        )

        // Checkout is requested only after both events are sent, whatever they return.
        cartFragment.host!!.proceedToCheckout()
    }

    /**
     * Decides whether a quantity change may proceed, and says so through the callback. Decreases
     * to 0 or more succeed at once. A decrease below 0, an "increase" to 0 or less, or a position
     * outside the list returns without calling either callback. Example: quantity 0 with
     * isIncreased false succeeds, while quantity 0 with isIncreased true gets no answer.
     */
    override fun validateLtoQuantity(
        position: Int, quantity: QuantityChange?, callback: AddToCartView.QuantityCallback
    ) {
        if (quantity!!.quantity <= 0 || !quantity.isIncreased) {
            if (quantity.quantity >= 0 && !quantity.isIncreased) {
                callback.onSuccess()
            }
            return
        }

        if (position !in 0 until currentList.size) return

        // A non-null cast, so the row at this position must be a CartTable. This method is only
        // meant for cart item rows.
        val cartTable = getItem(position) as CartTable
        // Limited-time offers are capped per item and per cart
        if (cartTable.limitedOffer == 1) {
            val cartFragment = host as CartFragment?
            val quantityInCart = quantity.quantity
            val viewModel: MenuViewModel? = cartFragment!!.cartPageViewModel

            // Locking on the menu view model stops two concurrent checks from interleaving. A null
            // view model throws before the lock is taken.
            synchronized(viewModel!!) {
                try {
                    PrefManager.getInstance()
                    // The country's validation config supplies both limits and the English and
                    // Arabic failure messages.
                    val validation: CountrySpecificValidation = AppHelper.findValidationByCountry(PrefManager.getCountry())

                    val itemLimitPerDeal: Int = validation.ltoDealItemQtyExceed.ltoItemLimit
                    val ltoCartLimit: Int = validation.ltoDealCartItemsLimitExceed.ltoCartLimit
                    // The per-cart total is summed from SessionStore's cart list, not from this
                    // adapter's list.
                    val cartItems: List<CartTable>? =
                        SessionStore.cartItems.value

                    // Two limits apply in turn. First, the requested quantity must not exceed the
                    // per-item limit. Then the sum of all limited-offer quantities in the stored
                    // cart must be below the cart limit. Example with item limit 3 and cart limit
                    // 5: a request for 3 passes the first check, a stored total of 4 succeeds, and
                    // a stored total of 5 fails.
                    if (quantityInCart <= itemLimitPerDeal) {
                        var currentTotal = 0
                        if (cartItems != null) {
                            for (item in cartItems) {
                                if (item.limitedOffer == 1) {
                                    currentTotal += item.quantity
                                }
                            }
                        }

                        if (currentTotal < ltoCartLimit) {
                            callback.onSuccess()
                        } else {
                            val cartLimitValue: Int =
                                validation.ltoDealCartItemsLimitExceed.ltoCartLimit
                            PrefManager.getInstance()
                            val language: String = PrefManager.getLanguage()
                            CountryHelper.getInstance()
                            // The language comparison ignores case, so "en" and "EN" both pick
                            // English. Any other language gets the Arabic text.
                            val errorMessage = if (language.equals(
                                    "En",
                                    ignoreCase = true
                                )
                            ) validation.ltoDealCartItemsLimitExceed.en else validation.ltoDealCartItemsLimitExceed.ar
                            // The receiver gets the limit, the unreplaced template and the
                            // placeholder token, so it can put the number into the message itself.
                            callback.onFailure(
                                cartLimitValue, errorMessage, "\${ltoCartLimit}"
                            )

                            PrefManager.getInstance()
                            val currentLanguage: String = PrefManager.getLanguage()
                            CountryHelper.getInstance()
                            val limitMessage: String = if (currentLanguage.equals(
                                    "En",
                                    ignoreCase = true
                                )
                            ) {
                                // Analytics gets the message with the placeholder already replaced
                                // by the cart limit, formatted with "%d".
                                validation.ltoDealCartItemsLimitExceed.en.replace(
                                    "\${ltoCartLimit}",
                                    String.format(
                                        "%d",
                                        validation.ltoDealCartItemsLimitExceed.ltoCartLimit
                                    )
                                )
                            } else {
                                validation.ltoDealCartItemsLimitExceed.ar.replace(
                                    "\${ltoCartLimit}",
                                    String.format(
                                        "%d",
                                        validation.ltoDealCartItemsLimitExceed.ltoCartLimit
                                    )
                                )
                            }

                            // The item is described for analytics as "id, name, sellingPrice".
                            val itemLabel: String =
                                cartTable.id.toString() + ", " + cartTable.name + ", " + cartTable.sellingPrice

                            AnalyticsEvents.trackLtoMaxQtyPopUp(
                                "ViewedLTOPopUpMaxQty",
                                "CartScreen",
                                limitMessage,
                                itemLabel,
                                DatePickerHelper.today()
                            )
                        }
                    } else {
                        // This branch handles a request above the per-item limit. It mirrors the
                        // cart-limit branch, but uses the item-limit config, its own placeholder
                        // token and its own messages.
                        val itemLimitValue: Int = validation.ltoDealItemQtyExceed.ltoItemLimit
                        PrefManager.getInstance()
                        val lang2: String = PrefManager.getLanguage()
                        CountryHelper.getInstance()
                        val msg = if (lang2.equals(
                                "En",
                                ignoreCase = true
                            )
                        ) validation.ltoDealItemQtyExceed.en else validation.ltoDealItemQtyExceed.ar
                        callback.onFailure(
                            itemLimitValue, msg, "\${ltoItemLimit}"
                        )

                        PrefManager.getInstance()
                        val lang3: String = PrefManager.getLanguage()
                        CountryHelper.getInstance()
                        val analyticsMessage: String = if (lang3.equals(
                                "En",
                                ignoreCase = true
                            )
                        ) {
                            validation.ltoDealItemQtyExceed.en.replace(
                                "\${ltoItemLimit}",
                                String.format(
                                    "%d",
                                    validation.ltoDealItemQtyExceed.ltoItemLimit
                                )
                            )
                        } else {
                            validation.ltoDealItemQtyExceed.ar.replace(
                                "\${ltoItemLimit}",
                                String.format(
                                    "%d",
                                    validation.ltoDealItemQtyExceed.ltoItemLimit
                                )
                            )
                        }

                        val itemLabel: String =
                            cartTable.id.toString() + ", " + cartTable.name + ", " + cartTable.sellingPrice

                        AnalyticsEvents.trackLtoMaxQtyPopUp(
                            "ViewedLTOPopUpMaxQty",
                            "CartScreen",
                            analyticsMessage,
                            itemLabel,
                            DatePickerHelper.today()
                        )
                    }
                } catch (ignored: Exception) {
                }
            }
        } else {
            // Items that are not limited-time offers (limitedOffer other than 1) always succeed on
            // an increase.
            callback.onSuccess()
        }
    }

    /**
     * Marks a progressive coupon as selected. If the fragment's savedAddressKey is null or empty,
     * the coupon is applied at once. Otherwise a replace dialog asks the user before the existing
     * code is swapped.
     */
    override fun onCouponClick(parentPos: Int, progressiveCoupon: ProgressiveCoupon?) {
        val cartFragment = host as CartFragment?
        val couponViewModel = cartFragment!!.progressiveCouponViewModel
        if (couponViewModel != null) {
            couponViewModel.couponSelected.value = true
        }
        if (cartFragment.cartViewModel!!.savedAddressKey == null || cartFragment.cartViewModel!!.savedAddressKey.isEmpty()) {
            // The index is stored before applyProgressiveCoupon runs, so the fragment already
            // knows which coupon position is being applied.
            cartFragment.progressiveCouponIndex = parentPos
            cartFragment.applyProgressiveCoupon(progressiveCoupon)
        } else {
            // Rule name in the app language, else the currently applied code
            val fallbackCoupon: String? = run {
                if (progressiveCoupon!!.ruleNameEn != null) {
                    val language: String = LocaleHelper.getLanguage()
                    CountryHelper.getInstance()
                    if (language.equals("En", ignoreCase = true)) return@run progressiveCoupon.ruleNameEn
                }
                if (progressiveCoupon.ruleNameAr != null) {
                    val language: String = LocaleHelper.getLanguage()
                    CountryHelper.getInstance()
                    if (language.equals("Ar", ignoreCase = true)) progressiveCoupon.ruleNameAr
                    else cartFragment.cartViewModel!!.savedAddressKey
                } else {
                    cartFragment.cartViewModel!!.savedAddressKey
                }
            }

            val context: Context? = cartFragment.activity
            val title = cartFragment.getString(R.string.replace_existing_voucher)
            val msg = cartFragment.getString(R.string.only_one_discount_voucher_can_be_used)
            val btnText = cartFragment.getString(R.string.replace)
            val oldCode = cartFragment.cartViewModel!!.savedAddressKey
            // Holds the fragment, the position and the coupon. It is handed only to the Replace
            // button's listener.
            val callback = ReplaceCouponCallback(cartFragment, parentPos, progressiveCoupon)

            // When the fragment has no activity, no dialog is shown and the coupon is not applied.
            if (context != null) {
                val dialogPro = Dialog(context)
                val inflaterPro = LayoutInflater.from(context)
                val binding = DialogProgressiveCouponReplaceBinding.inflate(inflaterPro, null, false)

                dialogPro.setContentView(binding.root)
                // The dialog has a transparent window background, sits centred and is 80% of the
                // screen wide. For example, a 1080 px screen gives a width of 864 px after
                // truncation.
                dialogPro.window!!.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    attributes = attributes.apply {
                        gravity = Gravity.CENTER
                        width = (LoyaltyDialogUtils.screenWidth * 0.8).toInt()
                        height = WindowManager.LayoutParams.WRAP_CONTENT
                    }
                }
                // The pop-up-viewed event is logged while the dialog is built, before show() is
                // called.
                FirebaseLoyaltyEvents.loyaltyReplacePopUpViewed()
                binding.tvTitle.text = title
                binding.tvDescription.text = msg
                binding.tvReplace.text = btnText
                // The replace dialog shows no coupon details or extra note, only the title,
                // description and buttons.
                binding.viewCouponDetails.visibility = View.GONE
                binding.viewExtraNote.visibility = View.GONE

                val cancelText = context.getString(R.string.cancel)
                binding.tvCancel.text = cancelText

                // The close and cancel buttons get listeners carrying the old and new codes with
                // the dialog. Only the Replace listener also gets the callback that applies the
                // coupon.
                binding.btnClose.setOnClickListener(ReplaceCouponListener(oldCode, fallbackCoupon, dialogPro))
                binding.tvCancel.setOnClickListener(ReplaceCouponDismissListener(oldCode, fallbackCoupon, dialogPro))
                binding.tvReplace.setOnClickListener(ReplaceCouponApplyListener(oldCode, fallbackCoupon, dialogPro, callback))
                dialogPro.show()
            }
        }
    }

    /**
     * Tracks the removal using the fragment's current validation response first, then resets the
     * progressive coupon state, then clears the coupon, in that order.
     */
    override fun onNextIconClick(progressiveCoupon: ProgressiveCoupon?) {
        val cartFragment = host as CartFragment?
        cartFragment!!.cartViewModel!!.trackCouponRemoved(cartFragment.validationResponse)
        cartFragment.resetProgressiveCoupon()
        cartFragment.clearCoupon()
    }

    /**
     * Positions outside the current list are ignored. Otherwise both sync flags are cleared before
     * the view model updates the item, and a quantity of 0 is passed through unchanged.
     */
    override fun onQuantityChanged(position: Int, change: QuantityChange?) {
        if (position > -1 && position < currentList.size) {
            val item = getItem(position) as CartTable?
            val qty = change!!.quantity
            val fragment = host as CartFragment?
            fragment!!.isCartSynced = false
            fragment.isBillingSynced = false
            fragment.cartViewModel!!.updateCartItemQuantity(qty, item)
        }
    }

    /**
     * Sends a Firebase select_item event for the tapped cart item, then passes the item and its
     * tag to the fragment's host. The category id is stored both as an int under ITEM_LIST_NAME
     * and as a string under ITEM_LIST_ID.
     */
    override fun onItemSelected(cartItem: CartTable?, tagInfo: TagInfo?) {
        val cartFragment = host as CartFragment?
        val currency = cartFragment!!.cartViewModel!!.appState.appComponent.prefManager.getCurrency()
        val price: Float = cartItem!!.sellingPrice
        val itemsBundle = Bundle()
        itemsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, cartItem.productId.toString())
        itemsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, cartItem.name)
        itemsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, cartItem.catId.toString())
        itemsBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "examplebrand")
        itemsBundle.putDouble(FirebaseAnalytics.Param.PRICE, price.toDouble())
        itemsBundle.putDouble(FirebaseAnalytics.Param.VALUE, price.toDouble())
        itemsBundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        itemsBundle.putInt(FirebaseAnalytics.Param.ITEM_LIST_NAME, cartItem.catId)
        itemsBundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, cartItem.catId.toString())
        itemsBundle.putLong(FirebaseAnalytics.Param.INDEX, 1)
        val eventBundle = Bundle()
        eventBundle.putBundle(FirebaseAnalytics.Param.ITEMS, itemsBundle)
        eventBundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        eventBundle.putInt(FirebaseAnalytics.Param.ITEM_LIST_NAME, cartItem.catId)
        // A custom ITEM_LIST entry of "productId, name, price", formatted in the English locale.
        eventBundle.putString(
            "ITEM_LIST", String.format(Locale.ENGLISH, "%s, %s, %s", cartItem.productId, cartItem.name, price)
        )
        val tag = "ProductDetail"
        AnalyticsEvents.sendEvent(eventBundle, "select_item", tag)
        cartFragment.host!!.onCartItemTagged(cartItem, tagInfo)
    }

    /**
     * tag is an adapter position, but it indexes the fragment's cartTables. A leading
     * PromoCouponHeader row shifts it down by one. Example: with a header, tag 3 removes
     * cartTables[2], and without one it removes cartTables[3]. Removal is a quantity update to 0,
     * and indexes out of range do nothing.
     */
    override fun onItemRemoved(tag: Int) {
        var position = tag
        val adapterList: MutableList<ICartItem?> = ArrayList(currentList)
        if (adapterList.size > 0 && adapterList[0] is PromoCouponHeader) {
            position = tag - 1
        }
        val cartFragment = host as CartFragment?
        if (position >= 0) {
            if (cartFragment!!.cartTables != null && cartFragment.cartTables!!.size > 0 && position < cartFragment.cartTables!!.size) {
                val item = cartFragment.cartTables!![position]
                cartFragment.cartViewModel!!
                    .updateCartItemQuantity(0, item)
            }
        }
    }

    /**
     * Delegates to the fragment's retry.
     */
    override fun onCartRefresh() {
        (host as CartFragment?)!!.retryCartRefresh()
    }


    /**
     * Hides the fragment's tvSaved view.
     */
    fun hideSavedLabel() {
        (host as CartFragment?)!!.tvSaved.visibility = View.GONE
    }

    /** The taxes an amount is made of, each under the country's title for it. */
    fun showInfoPopup(amount: Amount, title: String, titles: HashMap<String, String>) {
        val fragment = host as CartFragment
        // Each tax becomes one line, titled from the titles map by tax type, else from the tax's
        // own title, else from the type itself. Example: a VAT type mapped to "Tax" with amount 5
        // gives "Tax: " plus the formatted 5. A null subTaxList gives an empty message.
        val lines = amount.subTaxList.orEmpty().joinToString("\n") { tax ->
            (titles[tax.type] ?: tax.title ?: tax.type) + ": " + StringUtils2.formatAmount(tax.amount)
        }
        DialogUtils2.showAlertDialog(fragment.requireContext(), title, lines)
    }

    /** The delivery fee's parts when the fee has a breakup, else the delivery message; the tap is logged. */
    fun showInfoPopup(amount: Amount, title: String) {
        val fragment = host as CartFragment
        val prefs = PrefManager.getInstance()
        // With a breakup, the stored breakup message comes first, if any, followed by one "title:
        // amount" line per part. Without one, the stored delivery message is shown as it is.
        val message = if (!amount.deliveryBreakup.isNullOrEmpty()) {
            (listOfNotNull(prefs.deliveryBreakupMessage) + amount.deliveryBreakup.map { it.title + ": " + StringUtils2.formatAmount(it.amount) })
                .joinToString("\n")
        } else prefs.deliveryMessage
        DialogUtils2.showAlertDialog(fragment.requireContext(), title, message)
        // The click is logged after the dialog is shown, with "Cart" as the source.
        fragment.cartViewModel.logDeliveryClick(amount, "Cart")
    }

    /** The amount's own explanation, in the app language, next to its info icon. */
    fun showInfoPopup(amount: Amount, anchor: View) {
        // Returns without showing anything when the amount has no description.
        val description = amount.amountInfoPopUpDetail?.description ?: return
        val text = if (LanguageChecker.isArabic()) description.ar else description.en
        DialogUtils2.showLoyaltyInfoPopup(anchor, text, null)
    }

    /** A discount's explanation, or its title when it has none. */
    fun showPromoInfoPopUp(amount: Amount, title: String) {
        val fragment = host as CartFragment
        val description = amount.amountInfoPopUpDetail?.description
        // The title is used when there is no description, or when the description has no text for
        // the current language.
        val text = (if (LanguageChecker.isArabic()) description?.ar else description?.en) ?: amount.title
        DialogUtils2.showAlertDialog(fragment.requireContext(), title, text)
    }

    @Synchronized
    fun setCartData(
        cartTables: MutableList<CartTable>?,
        dealsModel: AddOnsCartItem?,
        coupon: String?,
        validationModel: CartValidationResModel?,
        freeItems: FreeItems?,
        addInstructionModel: AddInstructionModel?,
        configGoGreen: GoGreenConfig?,
        optionalGoGreen: OptionalGoGreenConfig?,
        isApplyCouponEnabled: Boolean,
        loyaltyPotentialModel: LoyaltyPotentialEarningResponse?,
        progressiveCouponResponse: ProgressiveCouponResponse?
    ) {
        // Only the coupon, apply flag, loyalty status, parent promo and cart tables are stored at
        // once. The validation model and every other row's data go only to the runnable.
        this.cartTables = cartTables

        selectedCoupon = coupon
        applyEnabled = isApplyCouponEnabled
        if (validationModel != null) {
            if (validationModel.discountDeal != null) {
                loyaltyStatus = validationModel.discountDeal.loyaltyStatus
            } else if (validationModel.deal != null) {
                loyaltyStatus = validationModel.deal.loyaltyStatus
            }
        }

        parentPromo = progressiveCouponResponse?.parentPromo

        // The list is rebuilt and submitted after a short delay
        Handler().postDelayed(
            CartItemsRunnable(
                this,
                cartTables,
                validationModel,
                freeItems,
                addInstructionModel,
                optionalGoGreen,
                configGoGreen,
                dealsModel,
                progressiveCouponResponse,
                isApplyCouponEnabled,
                loyaltyPotentialModel
            ),
            1000L
        )
    }

    /**
     * Toggles the details flag of one cart or free row. Positions are mapped into a list of only
     * those rows, with one subtracted when the first row is coupon validation. The replacement is
     * written at the raw position. Example: rows [type 2, A, B] with position 2 give index 1,
     * which is B, and B's toggled copy replaces row 2.
     */
    override fun onShowDetailsToggled(position: Int) {
        val adapterList: MutableList<ICartItem?> = ArrayList<ICartItem?>(currentList)
        val cartList = ArrayList<ICartItem?>()
        if (adapterList.size > 0) {
            // A leading coupon validation row (type 2) shifts positions by one
            var offset = 0
            if (adapterList.get(0)!!.itemViewType == 2) offset = 1

            for (al in adapterList) {
                if (al!!.itemViewType == 0) cartList.add(al as CartTable)
                else if (al is FreeItems) cartList.add(al)
            }
            val index = position - offset
            if (index >= 0 && index < cartList.size) {
                val cartItem = cartList.get(index)
                if (cartItem is CartTable) {
                    var nCartTable: CartTable? = null
                    try {
                        // A clone is changed instead of the stored item. An item changed in place
                        // would sit in both the old and new lists, and the diff would find nothing
                        // to rebind.
                        nCartTable = cartItem.clone() as CartTable
                        nCartTable.isShowDetails = !nCartTable.isShowDetails
                    } catch (e: CloneNotSupportedException) {
                    }
                    adapterList.removeAt(position)
                    adapterList.add(position, nCartTable)
                } else if (cartItem is FreeItems) {
                    // A free row is rebuilt from the first product in its list, with the opposite
                    // details flag. Other products in that list are not carried over.
                    val menuItem = FreeItems(cartItem.freeItemDbDtoList[0] as ProductDbDto?)
                    menuItem.isShowDetails = !cartItem.isShowDetails
                    adapterList.removeAt(position)
                    adapterList.add(position, menuItem)
                }
            }
            // The list is resubmitted even when the index is out of range. An unchanged copy
            // produces no updates.
            submitList(adapterList)
        }
    }

    /**
     * Only items whose productTypeId is "bundle" or "bundle_group" are passed to the host for
     * removal. Taps on other rows, or on positions past the list, do nothing.
     */
    override fun onBundleItemClicked(position: Int) {
        if (currentList.size > position && getItem(position) is CartTable) {
            val tableToRemove: CartTable = getItem(position) as CartTable
            val fragment = host as CartFragment?
            if (tableToRemove.productTypeId.equals("bundle_group") || tableToRemove.productTypeId.equals("bundle")
            ) fragment!!.host!!
                .onCartItemRemoved(tableToRemove)
        }
    }

    override fun onLoadRequested() {
    }

    /**
     * Checkout is requested only while the fragment is attached to an activity and has a host.
     */
    override fun onCartActionRequested() {
        val fragment = host as CartFragment?
        if (fragment!!.activity != null) {
            val listener = fragment.host
            listener?.proceedToCheckout()
        }
    }

    /**
     * Some branches return their holder directly. The others assign viewHolder and reach the final
     * return.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            0 -> {
                val v = LayoutInflaterUtil.inflate(parent, R.layout.item_cart, parent, false)
                viewHolder = CommonMenuCartViewHolder(v, this)
            }

            1 -> {
                val exploreView: View = LayoutInflaterUtil.inflate(parent, R.layout.item_explore, parent, false)
                val exploreViewHolder: ExploreMenuCartViewHolder = ExploreMenuCartViewHolder(exploreView)
                // ButterKnife fills the holder's bound views. The click listener is built with
                // this adapter and the value 2.
                ButterKnife.bind(exploreViewHolder, exploreView)
                exploreView.setOnClickListener(ExploreClickListener(this, 2))
                return exploreViewHolder
            }

            2 -> {
                val couponView: View = LayoutInflaterUtil.inflate(parent, R.layout.item_coupon_validation_info, parent, false)
                return CouponValidationCartViewHolder(couponView, this)
            }

            3 -> {
                val applyView: View = LayoutInflaterUtil.inflate(parent, R.layout.item_apply_coupon, parent, false)
                return ApplyCouponCartViewHolder(applyView, this)
            }

            4 -> {
                val dealView: View = LayoutInflaterUtil.inflate(parent, R.layout.item_complete_meal, parent, false)
                return CompleteMealCartViewHolder(dealView, this)
            }

            5 -> {
                val billingView: View = LayoutInflaterUtil.inflate(parent, R.layout.item_cart_price_with_header, parent, false)
                val billingViewHolder: CartBillingViewHolder = CartBillingViewHolder(billingView)
                viewHolder = billingViewHolder
                // Each new billing holder starts with a subtotal of 0 and gets this adapter as its
                // listener after binding.
                billingViewHolder.subTotal = 0f
                ButterKnife.bind(viewHolder, billingView)
                AppComponent.getInstance()
                AppComponent.getInstance().configHolder.getConfig()
                billingViewHolder.listener = this
            }

            6 -> {
                val v1 = LayoutInflaterUtil.inflate(parent, R.layout.item_free_cart, parent, false)
                viewHolder = CommonMenuFreeCartViewHolder(v1, this)
            }

            7 -> {
                val instructionView: View = LayoutInflaterUtil.inflate(parent, R.layout.item_instructions, parent, false)
                return CartInstructionsViewHolder(instructionView, this)
            }

            9 -> {
                val v2 = LayoutInflaterUtil.inflate(parent, R.layout.item_go_green, parent, false)
                viewHolder = GoGreenViewHolder(v2, this)
            }

            10 -> {
                val v3 = LayoutInflaterUtil.inflate(parent, R.layout.item_optional_go_green_container, parent, false)
                viewHolder = OptionalGoGreenViewHolder(v3, this)
            }

            11 -> {
                val v4 = LayoutInflaterUtil.inflate(parent, R.layout.loyalty_cart_potential_points_view, parent, false)
                viewHolder = LoyaltyPotentialEarningWidgetViewHolder(v4, this)
            }

            // Views are looked up by hand in layout order. The first one missing raises a
            // NullPointerException naming its resource.
            12 -> {
                val progressiveView: View = LayoutInflaterUtil.inflate(parent, R.layout.layout_progressive_coupon, parent, false)
                // Views are checked in layout order; the first missing one is reported
                var missingId = R.id.iv_progressive_header
                val headerIcon: ImageView? = ViewFinder.findChildViewById(progressiveView, R.id.iv_progressive_header)
                if (headerIcon != null) {
                    missingId = R.id.rv_progressive_coupon
                    val couponList: RecyclerView? = ViewFinder.findChildViewById(progressiveView, R.id.rv_progressive_coupon)
                    if (couponList != null) {
                        missingId = R.id.tv_progressive_header
                        val headerText: TextView? = ViewFinder.findChildViewById(progressiveView, R.id.tv_progressive_header)
                        if (headerText != null) {
                            missingId = R.id.tv_unlock_count
                            val unlockCountText: TextView? = ViewFinder.findChildViewById(progressiveView, R.id.tv_unlock_count)
                            if (unlockCountText != null) {
                                // The layout's root view must be a LinearLayout, or this cast
                                // throws.
                                val root = progressiveView as LinearLayout
                                val binding = LayoutProgressiveCouponBinding(root, couponList, headerText, unlockCountText)
                                // The unlock limit is fixed at the moment the holder is created.
                                return ProgressiveCouponViewHolder(binding, unlockLimit, this)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + progressiveView.resources.getResourceName(missingId)
                )
            }

            else -> throw IllegalStateException("Unexpected value: $viewType")
        }
        // Reached only from branches that assigned viewHolder, so it is non-null here.
        return viewHolder!!
    }

    /**
     * Runs after every submitted list, including the one submitted by onShowDetailsToggled.
     * Posting to the main looper delays the scroll until the current work finishes, so it applies
     * to the new list.
     */
    override fun onCurrentListChanged(previousList: MutableList<ICartItem>, currentList: MutableList<ICartItem>) {
        super.onCurrentListChanged(previousList, currentList)
        Handler(Looper.getMainLooper()).post({ scrollToInstructions() })
    }

    /**
     * Gives a 15dp top margin only to the first cart item row (type 0), and 0 to every other row.
     * Example: for rows [type 2, type 0, type 0], position 1 gets dp_15 and position 2 gets 0.
     * Non-margin layout params are left as they are.
     */
    fun applyTopMargin(itemView: View, position: Int) {
        val lp = itemView.getLayoutParams()
        if (lp !is MarginLayoutParams) return

        val marginLp = lp

        val list = currentList
        // A position outside the list counts as not a header, so it gets a margin of 0.
        val isGroupHeader = position in 0..<list!!.size &&
                list[position]!!.itemViewType == 0

        val topMarginPx: Int

        if (isGroupHeader) {
            // Only the first cart item row gets the top margin
            var isFirstVisible = true
            for (i in 0..<position) {
                if (list[i]!!.itemViewType == 0) {
                    isFirstVisible = false
                    break
                }
            }
            topMarginPx = if (isFirstVisible) itemView.getResources().getDimensionPixelSize(R.dimen.dp_15) else 0
        } else {
            topMarginPx = 0
        }

        // Layout params are set again only when the margin actually changes, which avoids
        // requesting a new layout on every bind.
        if (marginLp.topMargin != topMarginPx) {
            marginLp.topMargin = topMarginPx
            itemView.setLayoutParams(marginLp)
        }
    }

    /**
     * Scrolls to the first instructions row (type 7) with a 20 px offset from the top. If there is
     * no such row, or no layout manager, nothing happens. A null host or a null rvCart throws.
     */
    fun scrollToInstructions() {
        val list: MutableList<ICartItem?> = ArrayList<ICartItem?>(currentList)
        for (al in list) if (al!!.itemViewType == 7) {
            val index = list.indexOf(al)
            val layoutManager: LinearLayoutManager? = (host as CartFragment?)!!.rvCart!!.layoutManager as LinearLayoutManager?
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(index, 20)
            }
            break
        }
    }

    // True when the next row is a cart item (0) or a free item (6)
    fun isFollowedByMenuItem(position: Int): Boolean {
        // Example: on the last row, next equals the list size and the method returns false.
        val list = currentList
        val next = position + 1
        if (next >= list.size) {
            return false
        }
        val itemViewType = list[next].itemViewType
        return itemViewType == 0 || itemViewType == 6
    }

    /**
     * Forwards the terms tap to the fragment's host.
     */
    override fun termsConditionClicked() {
        (host as CartFragment?)!!.host!!.termsConditionClicked()
    }

    companion object {
        @JvmStatic
        fun cloneCartTables(i: Int, items: MutableList<CartTable?>?, publicCartTables: ArrayList<CartTable?>) {
            if (items != null && items.size > 0) {
                var cartTable: CartTable? = null
                try {
                    cartTable = items[i]!!.clone() as CartTable
                } catch (e: CloneNotSupportedException) {
                }
                publicCartTables.add(if (cartTable != null) cartTable else items[0])
            }
        }
    }
}
