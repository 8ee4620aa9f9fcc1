/*
 * Runs the checkout step that follows the arrival of payment data. onPaymentDataLoaded stores the
 * data and may show or close a lightning pay progress dialog. It then sends payment and checkout
 * analytics, saves loyalty details to preferences, settles lightningPayState and requests the
 * store's menu config. It reads fields that other parts of the fragment set, such as the selected
 * payment mode, card token, coupons, cart, order time and go green config. Most of these are
 * copied into locals and handed to a MenuConfigCallback, so they must be set before the method
 * runs. The method dereferences presenter and cartItems with !! on its main path, so both must be
 * non-null there.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.PopUpType
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.bumptech.glide.Glide
import com.kfc.egypt.R
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.Amount
import com.torlevex.api.model.CheckoutViewsModel
import com.torlevex.api.model.DeliveryBreakupModel
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.checkoutapi.PaymentModes
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.config.GoGreenOptions
import com.torlevex.api.model.config.lightningpaypopup.LightningPopup
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.googlepayment.PaymentDataModel
import com.torlevex.api.model.others.Identifier
import com.torlevex.api.model.promotions.Deal
import com.torlevex.api.model.savedcards.SavedCard
import com.torlevex.api.repo.DPODAdpRepo
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppServices
import app.common.core.shared.base.util.AuthenticatedActivity
import app.common.core.shared.base.util.BaseFragment2
import app.common.core.shared.base.util.BaseView
import app.common.core.shared.base.util.CheckOutPresenter
import app.common.core.shared.base.util.CheckoutViewModel
import app.core.common.shared.support.util.ConfigStore
import app.common.core.shared.base.util.MenuConfigCallback
import app.core.common.shared.support.util.ObserverDispatcher3
import app.common.core.shared.base.util.OrderEventListener
import app.common.core.shared.base.util.PaymentEventListener
import app.common.core.shared.base.util.StringUtils2
import app.common.core.shared.base.util.TrackingUtils
import java.util.Locale

// Excerpt from the checkout screen. This part covers the payment flow: it prepares the
// payment analytics, works out the lightning payment state and requests the menu config.
// Used here, declared in other parts:
//   fun showSnackbar(text: String?)
//   fun closeProgressDialog()
open class CheckOutFragment : BaseFragment2(), View.OnClickListener, OrderEventListener, PaymentEventListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Passed to the menu config callback only when the future radio button is checked; otherwise
     * an empty time is sent.
     */
    var orderTime: String? = null
    var addressType: String? = null
    /**
     * Analytics maps 1, 2 and 3 to their own Cart_Origin labels. Any other value, including the
     * default 0, is reported as "Menu".
     */
    var cartOrigin = 0

    /**
     * Its checked state is the contactless flag sent with the menu config request whenever the
     * fragment still has its activity and view.
     */
    @JvmField
    @BindView(R.id.cb_contactless_delivery)
    var cbContactlessDelivery: AppCompatCheckBox? = null

    /**
     * Supplies lightning rules, popups, dependencies and the event source. Past the analytics
     * setup it is used with !!, so it must be set by then.
     */
    var presenter: CheckOutPresenter? = null
    var selectedSavedCard: SavedCard? = null
    var checkoutModel: CheckoutViewModel? = null
    var paymentDataModel: PaymentDataModel? = null
    var cartItems: List<CartTable>? = null
    /**
     * Together with a null paymentToken, this makes onPaymentDataLoaded stop early with an error
     * snackbar.
     */
    var isPaymentInProgress = false
    /**
     * Compared with the default payment method id for analytics and with the lightning payment
     * mode id when picking the lightning state.
     */
    var selectedPaymentId = 0
    /**
     * Matched case-insensitively against the option's saved card tokens to label the analytics
     * event with the card brand.
     */
    var cardToken: String? = null
    var paymentMethod: String? = null
    var goGreenOptionsConfig: OptionalGoGreenConfig? = null
    var isPreferredPayment = false
    var orderType: String? = null

    @JvmField
    @BindView(R.id.rb_future)
    var rbFuture: RadioButton? = null

    var instructions: String? = null
    var address: String? = null
    var selectedPaymentOption: PaymentOption? = null
    var cartValidationResModel: CartValidationResModel? = null
    var paymentOption: PaymentOption? = null
    /**
     * Starts as an empty string and is passed unchanged to the menu config callback.
     */
    var cacheKey: String? = ""
    var tableNumber = 0
    /**
     * When set, it alone becomes the coupon code and couponList is ignored.
     */
    var couponCodeName: String? = null
    /**
     * Overwritten by onPaymentDataLoaded: one value on the early error return, another just before
     * the menu config request.
     */
    var paymentStatus = 0
    var menuTable = 0
    /**
     * An empty value means no decision has been made yet. onPaymentDataLoaded sets "ENABLE" or
     * "LATER", and a non-empty value is kept on later calls while lightning is allowed.
     */
    var lightningPayState: String? = ""
    var subscriptionId: String? = ""
    /**
     * Joined with commas into the coupon code only when couponCodeName is null.
     */
    var couponList: ArrayList<String>? = null
    var isCardSelected = false
    var paymentToken: String? = null

    /**
     * Callbacks the checkout presenter can make on the screen, from errors and progress to
     * amounts, steps and applied coupons.
     */
    interface CheckOutView : BaseView {
        fun showErrorMessage(text: String?)

        fun onIdentifiersLoaded(title: String?, identifiers: List<Identifier>?)

        fun onRetry()

        fun goBack()

        fun onInstructionClicked(instructions: String?, isInstructions: Boolean)

        fun showEmptyScreen()

        fun onCartValidated(cartValidationResModel: CartValidationResModel?)

        fun updateCartData()

        fun showProgressDialog()

        fun lockCheckoutButton(isLock: Boolean)

        fun onAmountChanged(caption: String?, amount: Float)

        fun onStepChanged(step: Int)

        fun reloadCheckout()

        fun showToolTip(ib_tip: View?)

        fun termsConditionClicked()

        fun onCouponApplied(couponCode: String?, discountValue: String?, discountType: String?)

        fun setPaymentDetail(primaryCaption: String?, primary: String?, amount: Float)
    }

    /**
     * The data is stored before the guard, so it is kept even when the method returns early.
     * Returning at the guard skips all analytics and the menu config request.
     */
    fun onPaymentDataLoaded(data: PaymentDataModel?) {
        this.paymentDataModel = data
        if (isPaymentInProgress && paymentToken == null) {
            paymentStatus = 9
            showSnackbar(getString(R.string.txt_something_went_wrong))
            return
        }
        // The flag is read from the live checkbox when activity, view and checkbox all exist.
        // Otherwise it falls back to preferences, or to false when there is no presenter.
        val contactlessChecked: Boolean
        val checkBox = cbContactlessDelivery
        if (getActivity() != null && view != null && checkBox != null) {
            contactlessChecked = checkBox.isChecked
        } else {
            if (presenter != null) {
                // Without the view, a visible but not clickable checkbox counts as checked
                if (PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_VISIBLE", true)) {
                    contactlessChecked = !PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_CLICKABLE", true)
                } else {
                    contactlessChecked = false
                }
            } else {
                contactlessChecked = false
            }
        }

        // Without a presenter an empty LightningPopup is used. The dialog only opens when a
        // presenter exists, so this fallback is never shown.
        val presenter1 = presenter
        val lightningPopUpModel: LightningPopup? = if (presenter1 != null) {
            presenter1.getLightningPopup(PopUpType.LOADING_SCREEN)
        } else {
            LightningPopup()
        }
        val presenter2 = presenter
        // The progress dialog shows only for a selected card, with lightning allowed and the
        // current option not blocked. In every other case any open progress dialog is closed.
        if (isCardSelected && presenter2 != null && presenter2.isLightningAllowed() && !paymentOption!!.isLightningBlocked) {
            // It also needs an attached, added and visible fragment, because the dialog is built
            // on the activity and its layout.
            if (getActivity() != null && isAdded && isVisible) {
                val activity = getActivity() as AuthenticatedActivity
                // The dialog is stored on the activity, so locking on the activity stops two
                // callers from creating it twice.
                synchronized(activity) {
                    val currentUrl = PrefManager.getInstance().imageUrl
                    val currentDialog = activity.progressDialog
                    // The dialog is built once per activity and later reused. It is full screen
                    // and cannot be dismissed by back or an outside touch.
                    if (currentDialog == null) {
                        activity.progressDialog = Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen)
                        activity.progressDialog.setContentView(R.layout.layout_ligning_pay_progress)
                        activity.progressDialog.setCancelable(false)
                        activity.progressDialog.setCanceledOnTouchOutside(false)
                        val processing = activity.progressDialog.findViewById<TextView>(R.id.tv_processing)
                        val takeSec = activity.progressDialog.findViewById<TextView>(R.id.tv_take_seconds)
                        val dontclose = activity.progressDialog.findViewById<TextView>(R.id.tv_please_not_close)
                        val header = activity.progressDialog.findViewById<AppCompatImageView>(R.id.iv_header)
                        processing!!.text = lightningPopUpModel!!.description1
                        takeSec!!.text = lightningPopUpModel.description2
                        dontclose!!.text = lightningPopUpModel.subDescription
                        // The timestamp is recorded only when the dialog is created, not when an
                        // existing one is shown again.
                        activity.lastTimestamp = System.currentTimeMillis()
                        if (!StringUtils2.isEmpty(lightningPopUpModel.lightningIcon)) {
                            // The icon path is appended to the stored image base URL. With an
                            // empty icon the header keeps its layout image.
                            Glide.with(activity.applicationContext)
                                .load(currentUrl + lightningPopUpModel.lightningIcon)
                                .into(header!!)
                        }
                        activity.progressDialog.show()
                    } else if (!currentDialog.isShowing) {
                        activity.progressDialog.show()
                    }
                }
            }
        } else {
            closeProgressDialog()
        }

        // These fields are copied into locals so the whole event uses one consistent set of
        // values.
        val eventAction = paymentMethod
        val preferred = isPreferredPayment
        val option = selectedPaymentOption
        val token = cardToken
        val origin = cartOrigin
        val paymentModeId = selectedPaymentId
        val bundle = Bundle()
        bundle.putString("EventAction", eventAction)
        // If no one-time payment is recorded, or there is no payment option, the category is
        // "AddPaymentMethod".
        val oneTimePaymentDone = PrefManager.getInstance().preferences.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)
        var savedCategory = "UpdatePaymentPreference"
        val eventCategory = run category@{
            if (oneTimePaymentDone && option != null) {
                val availableMethods: List<MethodsData>? = option.availableMethods
                if (availableMethods != null && availableMethods.size > 0) {
                    // Only methods marked default are checked. When the default method matches the
                    // stored default id, it counts as saved only if one of its payment modes has
                    // the selected id, for example default method 4 with a mode whose id is 7 when
                    // the selected id is 7. When a default method differs from the stored id, the
                    // loop stops unless its own id equals the selected id.
                    for (i in 0 until availableMethods.size) {
                        if (availableMethods[i].defaultValue.toInt() == 1) {
                            if (availableMethods[i].id.toInt() == PrefManager.getInstance().defaultPaymentMethodId) {
                                val paymentModes: List<PaymentModes>? = availableMethods[i].paymentModes
                                if (paymentModes == null) {
                                    continue
                                }
                                if (paymentModes.none { it != null && it.id == paymentModeId }) {
                                    continue
                                }
                            } else if (availableMethods[i].id.toInt() != paymentModeId) {
                                break
                            }
                            return@category "SavedPaymentMethod"
                        }
                    }
                }
                "UpdatePaymentPreference"
            } else {
                "AddPaymentMethod"
            }
        }
        bundle.putString("EventCategory", eventCategory)
        // With a card token and saved cards, this check replaces the category chosen above. A card
        // whose token matches gives "SavedPaymentMethod" and adds the card brand as the label.
        // Without a match the category becomes "UpdatePaymentPreference", even if it was
        // "AddPaymentMethod".
        if (!StringUtils2.isEmpty(token) && option != null && option.userCards != null && option.userCards.size > 0) {
            for (card in option.userCards) {
                if (card.token.equals(token, ignoreCase = true)) {
                    bundle.putString("EventLabel", card.brand)
                    savedCategory = "SavedPaymentMethod"
                    break
                }
            }
            bundle.putString("EventCategory", savedCategory)
        }
        bundle.putString("Origin", "Cart_Origin")
        bundle.putString(
            "Cart_Origin",
            when (origin) {
                1 -> "ZeroClickOrder"
                2 -> "1ClickOrder"
                3 -> "Reorder"
                else -> "Menu"
            }
        )
        // The PreferredMode value reflects isPreferredPayment.
        bundle.putString("PreferredMode", if (preferred) "Set" else "NotSet")
        AnalyticsEvents.sendEvent(bundle, "PaymentMethod", "Checkout")

        val cartList: List<CartTable>? = cartItems
        val cacheKey1 = cacheKey
        val paymentMode: Int = selectedPaymentId
        var instructionsText: String? = instructions
        val token1: String? = cardToken
        // The same isPreferredPayment flag is passed as the go green argument of the menu config
        // callback.
        val goGreen = isPreferredPayment
        val paymentData: PaymentDataModel? = paymentDataModel
        val sb = StringBuffer()
        val couponName = couponCodeName
        val couponCode: String?
        if (couponName == null && couponList == null) {
            couponCode = null
        } else {
            if (couponName != null) {
                sb.append(couponName)
                sb.append(",")
            } else {
                val coupons = couponList
                if (coupons != null) {
                    if (sb.length > 0) {
                        sb.append(",")
                    }

                    for (str in coupons) {
                        sb.append(str)
                        sb.append(",")
                    }
                }
            }
            // With a list ["A", "B"] the buffer holds "A,B," and dropping the last character
            // leaves "A,B". An empty list leaves nothing to drop and gives an empty code.
            couponCode = sb.toString().dropLast(1)
        }
        // The order time is used only for a checked future-order button. An unbound button or an
        // order for now sends an empty time.
        val futureButton = rbFuture
        val time: String? = if (futureButton != null && futureButton.isChecked)
            orderTime
        else
            ""

        val subscriptionId1 = subscriptionId
        val goGreenConfig = goGreenOptionsConfig
        val table = tableNumber
        // Set before the menu config request is made.
        paymentStatus = 3
        val checkoutViewModel = checkoutModel
        val viewsModel: CheckoutViewsModel? = checkoutViewModel?.checkoutViewsModel
        // The cart hash comes from the checkout view model's views model. If either is missing it
        // is an empty string.
        val cartHash: String? = if (checkoutViewModel != null && viewsModel != null)
            viewsModel.cartHash
        else
            ""

        val checkoutOption = paymentMethod
        val cartVal = cartValidationResModel
        val currency = ConfigStore.getCurrency()
        val itemList = ArrayList<Bundle>()

        // The begin_checkout event is sent only when the cart list exists, with one item bundle
        // per cart line.
        if (cartList != null) {
            for (i in 0 until cartList.size) {
                val bundle2 = Bundle()
                bundle2.putString("item_id", cartList[i].id.toString())
                bundle2.putString("item_name", cartList[i].name)
                bundle2.putString("item_category", cartList[i].catId.toString())
                bundle2.putString("item_brand", "KFC")
                bundle2.putDouble("price", cartList[i].sellingPrice)
                bundle2.putString("currency", currency)
                // Indexes count from 1, so a two-line cart gives 1 and 2.
                bundle2.putLong("index", i + 1L)

                itemList.add(bundle2)
            }

            val checkoutBundle = Bundle()
            checkoutBundle.putParcelableArrayList("items", itemList)
            val stringBuilder = StringBuilder()
            // One item with id 5, quantity 2 and price 40.0 gives "ID:5, Qty:2, 40.0". Entries for
            // several items are separated by "; ".
            for (i in 0 until cartList.size) {
                if (i > 0) {
                    stringBuilder.append("; ")
                }
                stringBuilder.append("ID:")
                stringBuilder.append(cartList[i].id.toString())
                stringBuilder.append(", Qty:")
                stringBuilder.append(cartList[i].quantity.toString())
                stringBuilder.append(", ")
                stringBuilder.append(cartList[i].sellingPrice.toString())
            }
            checkoutBundle.putString("ITEM_LIST", stringBuilder.toString())
            // The step and option go with the cart values and saved address info into the same
            // begin_checkout event.
            checkoutBundle.putLong("checkout_step", 2L)
            checkoutBundle.putString("checkout_option", checkoutOption)
            AnalyticsEvents.addCartValues(checkoutBundle, cartVal)
            AnalyticsEvents.addAddressInfo(
                checkoutBundle,
                PrefManager.getInstance().savedAddress
            )
            App.analytics.logEvent(checkoutBundle, "begin_checkout")
        }

        val loyaltyValidation = cartValidationResModel
        val loyaltyComponent = presenter!!.dependencies.component
        var seg_name: String?
        var coup_name: String?
        var coupon_type: Int
        // The coupon type prefers discountDeal over deal, while the segment and base coupon below
        // prefer deal over discountDeal. With no deal but a discountDeal whose loyaltyStatus is 1,
        // the type is 1 and the segment is "LOYALTY".
        if (loyaltyValidation != null) {
            coupon_type = if (loyaltyValidation.discountDeal != null) {
                loyaltyValidation.discountDeal.loyaltyStatus
            } else if (loyaltyValidation.deal != null) {
                loyaltyValidation.deal.loyaltyStatus
            } else {
                0
            }
            var deal: Deal? = loyaltyValidation.deal
            if (deal == null) {
                deal = loyaltyValidation.discountDeal
            }
            if (deal != null) {
                // Order of precedence: a loyalty deal, then the deal's own segment name, then
                // "PROGRESSIVE" when the user has a loyalty tier, else "Normal".
                seg_name = if (deal.loyaltyStatus == 1) {
                    "LOYALTY"
                } else if (!StringUtils2.isEmpty(deal.segmentName)) {
                    deal.segmentName
                } else if (!StringUtils2.isEmpty(loyaltyComponent.prefManager.loyaltyTier)) {
                    "progressive".uppercase(Locale.getDefault())
                } else {
                    "Normal"
                }
                coup_name = if (!StringUtils2.isEmpty(deal.baseCoupon)) deal.baseCoupon else ""
            } else {
                seg_name = ""
                coup_name = ""
            }
        } else {
            seg_name = ""
            coup_name = ""
            coupon_type = 0
        }

        // The coupon type, segment and base coupon are saved to preferences. Without a validation
        // result or deal, empty strings and 0 are stored, replacing earlier values.
        loyaltyComponent.prefManager.preferences.edit().putInt("COUPON_TYPE_FOR_EVENT", coupon_type).apply()
        val preferenceManager = loyaltyComponent.prefManager
        AppServices.putStringPreference(
            preferenceManager.preferences,
            "segmentName",
            seg_name
        )
        AppServices.putStringPreference(
            preferenceManager.preferences,
            "baseCoupon",
            coup_name
        )

        val eventPaymentMethod = paymentMethod
        val eventValidation = cartValidationResModel
        val eventOrderType = orderType
        // The "Payment Method" event holds only the payment method, which may be null.
        val paymentMethodMap = HashMap<String, Any?>()
        paymentMethodMap["PaymentMethod"] = eventPaymentMethod
        App.eventTracker.pushEvent("Payment Method", paymentMethodMap)
        val eventComponent = presenter!!.dependencies.component
        eventComponent.prefManager.savedAddress
        val eventCurrency = ConfigStore.getCurrency()
        val paymentInfo = HashMap<String, Any?>()
        // The item details are built from the cart list with !!, so cartItems must be non-null
        // here.
        val itemDetails = TrackingUtils.getItemDetails(cartList!!, eventCurrency, eventOrderType, null, eventValidation)
        var total = 0.0f
        var shipping = 0.0f
        var discount = 0.0f
        var surcharge = 0.0f
        var basePrice = 0.0f
        var deliveryDiscount = 0.0f
        val amounts: List<Amount>? = eventValidation?.amounts
        // Amount types match case-insensitively, and a later entry of the same type overwrites an
        // earlier one. Any type not found stays 0.
        if (amounts != null) {
            for (amount in amounts) {
                val type = amount.type
                if (type != null) {
                    if (type.equals("SHIPPING", ignoreCase = true)) {
                        shipping = amount.amount
                    }
                    if (type.equals("TOTAL", ignoreCase = true)) {
                        total = amount.amount
                    }
                    if (type.equals("discount", ignoreCase = true)) {
                        discount = amount.amount
                    }
                }
                // Surcharge, base price and delivery discount take the matching breakup entry's
                // own value. A later matching entry overwrites an earlier one.
                val deliveryBreakup: List<DeliveryBreakupModel>? = amount.deliveryBreakup
                if (deliveryBreakup != null) {
                    for (model in deliveryBreakup) {
                        val breakupType = model.type
                        if (breakupType != null) {
                            if (breakupType.equals("surcharge", ignoreCase = true)) {
                                surcharge = model.amount
                            }
                            if (breakupType.equals("baseprice", ignoreCase = true)) {
                                basePrice = model.amount
                            }
                            if (breakupType.equals("discount", ignoreCase = true)) {
                                deliveryDiscount = model.amount
                            }
                        }
                    }
                }
            }
        }
        // A coupon used by the validation result wins over the stored coupon code. When both are
        // missing, the name is an empty string.
        var eventCouponName: String? = PrefManager.getInstance().couponCode
        paymentInfo["payment_type"] = eventPaymentMethod ?: ""
        val usedCouponCode = eventValidation?.usedCouponCode
        if (usedCouponCode != null) {
            eventCouponName = usedCouponCode
        } else if (eventCouponName == null) {
            eventCouponName = ""
        }
        paymentInfo["coupon_name"] = eventCouponName
        // Without an order type, the value comes from TrackingUtils with a null argument.
        paymentInfo["order_type"] = eventOrderType ?: TrackingUtils.getOrderType(null)
        paymentInfo["currency"] = eventCurrency ?: ""
        paymentInfo["value"] = total
        paymentInfo["base_fee"] = basePrice
        paymentInfo["surge_charge"] = surcharge
        paymentInfo["shipping"] = shipping
        paymentInfo["total_discount"] = discount
        paymentInfo["delivery_discount"] = deliveryDiscount
        // The shipping amount is reported twice, once as shipping and once as delivery_fee.
        paymentInfo["delivery_fee"] = shipping
        paymentInfo["pre_selected"] = eventPaymentMethod ?: ""
        paymentInfo["item_details"] = itemDetails
        val savedAddress: SavedAddress? = PrefManager.getInstance().savedAddress
        // The store id comes from the store, else from the address, else it stays empty
        val store: Store? = savedAddress?.store
        val storeIdValue: Any = if (store == null) {
            val storeAddress: Address? = savedAddress?.address
            if (storeAddress != null) storeAddress.storeId else ""
        } else {
            store.storeId
        }
        paymentInfo["store_id"] = storeIdValue
        paymentInfo["store_name"] = TrackingUtils.getStoreName(savedAddress)
        val cityStore: Store? = savedAddress?.store
        // The city id is taken only from the store. When the address has no store it is an empty
        // string.
        paymentInfo["city_id"] = if (cityStore != null) cityStore.cityId else ""
        paymentInfo["cart_id"] = PrefManager.getInstance().cartId
        TreasureDataManager.trackEvent(8, "add_payment_info", "checkout", paymentInfo)
        presenter!!.dependencies.component.prefManager.savedAddress

        // A null text becomes an empty string so go green names can be appended to it.
        if (instructionsText == null) {
            instructionsText = ""
        }
        val goGreenDependencies = presenter!!.dependencies
        val isArabic = goGreenDependencies.isArabic()
        val addedTypes = HashSet<String?>()
        // Appends the names of the go green options enabled both in the config and for the store
        if (goGreenConfig != null && goGreenConfig.goGreenOptions != null && !goGreenConfig.goGreenOptions.isEmpty()) {
            val storeOptions: List<GoGreenOptions>? = goGreenDependencies.component.prefManager.goGreenOptions
            if (storeOptions != null && !storeOptions.isEmpty()) {
                for (options in goGreenConfig.goGreenOptions) {
                    for (storeOption in storeOptions) {
                        // A config option and a store option match when their types are equal
                        // ignoring case, the config option is visible, and the store option is
                        // both enabled and visible. addedTypes keeps each type from being appended
                        // twice.
                        if (options.type != null && storeOption.type != null
                            && options.type.equals(storeOption.type, ignoreCase = true) && options.isVISIBLE() == 1
                            && storeOption.isENABLE() == 1 && storeOption.isVISIBLE() == 1
                            && !addedTypes.contains(storeOption.type)
                        ) {
                            // The Arabic or English name is chosen by the dependencies' language
                            // flag.
                            val optionName: String? = if (isArabic) {
                                storeOption.name_ar
                            } else {
                                storeOption.name_en
                            }
                            // The text "Ring bell" with option "No cutlery" becomes "Ring bell, No
                            // cutlery". An empty text becomes just "No cutlery".
                            if (instructionsText!!.isEmpty()) {
                                instructionsText = optionName
                            } else {
                                instructionsText = "$instructionsText, $optionName"
                            }
                            addedTypes.add(storeOption.type)
                        }
                    }
                }
            }
        }

        // When lightning is not allowed the state is forced to "LATER", replacing any earlier
        // value.
        if (presenter!!.isLightningAllowed()) {
            val lightningOption = paymentOption
            // A new decision is made only for an unblocked lightning payment mode with no state
            // yet. Otherwise an existing state is kept, and an empty one becomes "LATER".
            if (lightningOption != null && paymentMode == PrefManager.getInstance().lightningPaymentModeId
                && !lightningOption.isLightningBlockedUser && !lightningOption.isLightningBlocked
                && StringUtils2.isEmpty(lightningPayState)
            ) {
                val savedCard = selectedSavedCard
                if (savedCard != null) {
                    // With the popup preference off, a saved card always gives "ENABLE". With it
                    // on, only a card with isLightningBlocked 0 and enableLightningPayInNextPay 1
                    // gives "ENABLE", and every other mix gives "LATER".
                    if (presenter!!.dependencies.component.prefManager.preferences.getBoolean("LIGHTNING_PAY_POP_UP_ENABLE", false)) {
                        if (savedCard.getIsLightningBlocked() == 1 && savedCard.getEnableLightningPayInNextPay() == 0) {
                            lightningPayState = "LATER"
                        } else if (savedCard.getIsLightningBlocked() == 0 && savedCard.getEnableLightningPayInNextPay() == 1) {
                            lightningPayState = "ENABLE"
                        } else {
                            lightningPayState = "LATER"
                        }
                    } else {
                        lightningPayState = "ENABLE"
                    }
                } else {
                    // Without a saved card, the popup preference alone decides: on gives "LATER",
                    // off gives "ENABLE".
                    val preferences: SharedPreferences = presenter!!.dependencies.component.prefManager.preferences
                    if (preferences.getBoolean("LIGHTNING_PAY_POP_UP_ENABLE", false)) {
                        lightningPayState = "LATER"
                    } else {
                        lightningPayState = "ENABLE"
                    }
                }
            } else {
                if (StringUtils2.isEmpty(lightningPayState)) {
                    lightningPayState = "LATER"
                }
            }
        } else {
            lightningPayState = "LATER"
        }

        val lightningState = lightningPayState
        val presenterComponent = presenter!!
        val menuCouponCode = PrefManager.getInstance().couponCode
        val menuOrderType = orderType
        val menuTable1 = menuTable
        val eventSource = presenterComponent.eventSource
        // The presenter's observer is registered on the event source before the request that the
        // callback will answer is made.
        eventSource.register(presenterComponent.observer)
        val dependencies = presenterComponent.dependencies
        val menuAddress: SavedAddress? = dependencies.component.prefManager.savedAddress
        // The store id comes from the address's store, else from the address itself, and stays 0
        // when neither exists.
        var dpodStoreId = 0
        if (menuAddress != null && menuAddress.store != null) {
            dpodStoreId = menuAddress.store.storeId
        } else if (menuAddress != null && menuAddress.address != null) {
            dpodStoreId = menuAddress.address.storeId
        }
        val repository = DPODAdpRepo(dependencies.component.dpodApi)
        val menuConfigModel: MenuConfigModel? = dependencies.getMenuConfig()
        // The callback receives every value gathered above: the cart, coupon code, payment mode,
        // instructions with go green names, the contactless flag, the time, the cart hash, the
        // lightning state and the table numbers.
        repository.hitMenuConfigDetailApi(
            dpodStoreId,
            dependencies.getMenuParams(menuAddress),
            MenuConfigCallback(
                presenterComponent, menuConfigModel, cartList, menuCouponCode, cacheKey1,
                paymentMode, menuOrderType, instructionsText, contactlessChecked, token1, goGreen,
                paymentData, couponCode, time, cartHash, menuTable1, lightningState, subscriptionId1,
                table
            )
        )
        // Observers of this fragment are cleared before a new dispatcher is added, so repeated
        // calls leave one observer rather than a growing set.
        eventSource.removeObservers(this)
        eventSource.observe(this, ObserverDispatcher3(this, 1))
    }
}
