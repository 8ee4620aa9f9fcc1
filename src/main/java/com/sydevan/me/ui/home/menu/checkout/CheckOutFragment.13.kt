/*
 * Fills the checkout screen's destination card from a saved address and shows the loyalty points
 * the order can earn. showSelectedAddress branches on the numeric delivery type in the companion
 * object. It sets view text, icons and visibility for delivery, pickup or carhop, dine-in or
 * drive-thru, records the order-type strings in orderType, orderType2, cartHash and
 * pendingMessage, and passes the location to validateLocation. It then looks up configured
 * now/future labels keyed by orderType2 and cartHash. showPotentialEarning gates on the response,
 * the loyalty-user flag and a stored extra parameter, then builds a highlighted sentence and
 * reports it to loyaltyViewModel along with the applied coupon.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.kfc.egypt.R
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.config.AdvanceOrderLabelData
import com.torlevex.api.model.config.AdvanceOrderLabelResponse
import com.torlevex.api.model.others.Identifier
import com.torlevex.api.model.savedcards.SavedCard
import java.util.regex.Pattern
import app.core.shared.support.common.util.BaseFragment2
import app.core.shared.support.common.util.CheckoutActionListener
import app.core.shared.support.common.util.CheckoutEventListener
import app.core.shared.support.common.util.CheckoutViewModel
import app.core.common.shared.support.util.ColorResolver
import app.core.shared.support.common.util.ContentHelper
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.InstanceHolder
import app.core.common.shared.support.util.LibraryJsonAdapter
import app.core.shared.support.common.util.StringUtils2

open class CheckOutFragment : BaseFragment2(), View.OnClickListener, CheckoutActionListener,
    CheckoutEventListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Supplies the applied coupon to showPotentialEarning and the config repository to
     * showSelectedAddress; it must be assigned before either method runs.
     */
    lateinit var presenter: CheckoutViewModel

    @BindView(R.id.tv_address_label)
    lateinit var tvAddressLabel: AppCompatTextView

    @BindView(R.id.tv_address_type)
    lateinit var tvAddressType: AppCompatTextView


    /**
     * Fine-grained order type written by showSelectedAddress: DELIVERY, STORE, CARHOP, DINEIN or
     * DRIVETHRU. Pickup is split here into STORE or CARHOP, unlike orderType2.
     */
    var orderType: String? = null

    val contentHelper: ContentHelper = ContentHelper(this)

    /**
     * In the delivery branch this picks which address identifier goes into instructionText:
     * addressId when true, id otherwise.
     */
    var isAdvanceOrder: Boolean = false
    var layoutParams: ViewGroup.LayoutParams? = null

    var isNoonpayPending = false
    /**
     * Starts as an empty string; showSelectedAddress overwrites it with the order-type constant of
     * the chosen branch.
     */
    var pendingMessage: String? = ""

    var isPaymentInProgress = false
    var paymentMode = 0
    var selectedIndex = -1
    /**
     * Holds the address identifier for delivery, or the store id for pickup, dine-in and
     * drive-thru, as set by showSelectedAddress.
     */
    var instructionText: String? = ""
    /**
     * Reset to 0 at each showSelectedAddress call; only the dine-in branch can leave a non-zero
     * value.
     */
    var tableNumber = 0
    /**
     * The delivery branch clears it to null. showPotentialEarning declares a local of the same
     * name, so it never writes this field.
     */
    var couponCode: String? = null
    /**
     * Coarse order type: PICKUP covers both store and carhop. The now/future label lookup switches
     * on it.
     */
    var orderType2: String? = null
    var cartTotal = 0f
    var deliveryFee = 0f
    var discountAmount = 0f
    var dialog: com.google.android.material.bottomsheet.b? = null

    /**
     * Set in every matched branch. For delivery it takes savedAddress.store, which may be null.
     */
    var selectedStore: Store? = null
    /**
     * Set only in the pickup, dine-in and drive-thru branches, so after a delivery selection it
     * still holds the previous store.
     */
    var selectedStore2: Store? = null
    /**
     * Store deliveryInstructions text; in dine-in it is also parsed into tableNumber.
     */
    var addressText: String? = null
    var paymentReference: String? = null
    var lastPosition = 0
    var isFirstLoad = true
    var isCartUpdated = false

    /**
     * Last non-null address passed to showSelectedAddress.
     */
    var savedAddress: SavedAddress? = null
    /**
     * showPotentialEarning sets it from response.isStoreEnabled. The early-return path leaves it
     * unchanged.
     */
    var futureOrderEnabled = false
    /**
     * Written by showPotentialEarning with the earn estimate truncated to a whole number and
     * stored as a Float.
     */
    var deliveryCharge = 0f

    /**
     * Holds DELIVERY, STORE, CARHOP, DINEIN or DRIVETHRU. For PICKUP the label lookup reads it to
     * choose between the store and carhop entries.
     */
    var cartHash: String? = null

    @BindView(R.id.tv_address_tag)
    lateinit var tvAddressTag: AppCompatTextView

    @BindView(R.id.tv_delivery_instruction)
    lateinit var tvDeliveryInstruction: AppCompatTextView

    var lightningTimerSeconds = 0

    var savedCard: SavedCard? = null

    @BindView(R.id.iv_address_type)
    lateinit var ivAddressType: AppCompatImageView

    @BindView(R.id.rb_now)
    lateinit var rbNow: RadioButton

    @BindView(R.id.tv_future)
    lateinit var tvFuture: AppCompatTextView

    @BindView(R.id.tv_now)
    lateinit var tvNow: AppCompatTextView

    @BindView(R.id.tv_landmark)
    lateinit var tvLandmark: AppCompatTextView

    @BindView(R.id.iv_address_image)
    lateinit var ivAddressImage: AppCompatImageView

    @BindView(R.id.cl_delivery_instructions)
    lateinit var clDeliveryInstructions: ConstraintLayout

    @BindView(R.id.cb_contactless_delivery)
    lateinit var cbContactlessDelivery: AppCompatCheckBox

    @BindView(R.id.tv_store_name)
    lateinit var tvStoreName: AppCompatTextView

    @BindView(R.id.tv_subtype_label)
    lateinit var tvSubtypeLabel: AppCompatTextView

    @BindView(R.id.iv_subtype_image)
    lateinit var ivSubtypeImage: AppCompatImageView

    @BindView(R.id.ll_potential_earning)
    lateinit var llPotentialEarning: LinearLayout

    @BindView(R.id.tv_potential_earning)
    lateinit var tvPotentialEarning: AppCompatTextView

    @BindView(R.id.tv_loyalty_earning_not_applicable)
    lateinit var tvLoyaltyEarningNotApplicable: AppCompatTextView

    @BindView(R.id.tv_address)
    lateinit var tvAddress: AppCompatTextView

    var isAdvanceOrder2 = false
    /**
     * Read by showPotentialEarning for isLoyaltyUser and to report the shown sentence through
     * firePotentialEarning.
     */
    lateinit var loyaltyViewModel: LoyaltyRewardsOfferViewModel

    fun showPotentialEarning(response: LoyaltyPotentialEarningResponse?) {
        // If the response is null, the user is not a loyalty user, the stored flag is not exactly
        // 1 (a missing key defaults to 0) or showEstimates is false, both loyalty views are
        // hidden. The method then returns without touching futureOrderEnabled or deliveryCharge.
        if (response == null || !loyaltyViewModel.isLoyaltyUser|| PrefManager.getInstance().extraParams.getInt(EXTRA_PARAM_KEY_IS_LOYALTY_ENABLED, 0) != 1|| !response.showEstimates ) {
            tvLoyaltyEarningNotApplicable.visibility = View.GONE
            llPotentialEarning.visibility = View.GONE
            return
        }

        // isStoreEnabled decides whether the earning row or the not-applicable text is shown.
        if (response.isStoreEnabled) {
            futureOrderEnabled = true
            llPotentialEarning.visibility = View.VISIBLE
            tvLoyaltyEarningNotApplicable.visibility = View.GONE
            // If the estimate is 12.7, toInt gives 12 and toFloat gives 12.0f, so the sentence
            // prints "12.0".
            deliveryCharge = response.earnEstimates.toInt().toFloat()
            val firstPart = getString(R.string.loyalty_you_will_earn_upto)
            val thirdPart = getString(R.string.loyalty_cart_kfc_points)
            val fourthPart = getString(R.string.kfclub_points_for_this_order)

            // Parts are joined with single spaces and the amount sits right after the first part.
            // For example, a 20-character first part puts "12.0" at indices 21 to 24.
            val fullText = "$firstPart $deliveryCharge $thirdPart $fourthPart"

            val spannableString = SpannableString(fullText)
            val deliveryChargeStr = deliveryCharge.toString()
            // indexOf returns the first match. The amount is always inside fullText, so startIndex
            // is never -1. If the first part already contained the same characters, the span would
            // land there instead.
            val startIndex = fullText.indexOf(deliveryChargeStr)
            val endIndex = startIndex + deliveryChargeStr.length

            // Color is resolved through the earning view's own context, then applied only to the
            // amount with exclusive bounds.
            val color = ColorResolver.getColor(
                ContextResources.FACTORY.create(tvPotentialEarning.context).context,
                R.color.blackColorNineteen
            )
            spannableString.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPotentialEarning.text = spannableString

            var ruleName: String? = ""
            var couponCode: String? = ""

            // The saved token is compared case-insensitively to "En" or "Ar" to pick the localized
            // rule name. If the matching name is null, or the token is neither, the third branch
            // uses the coupon code as both values. For example, an Arabic token with a null
            // ruleNameAr yields ruleName equal to couponCode. With no coupon, both stay empty
            // strings.
            if (presenter.getAppliedCoupon() != null && presenter.getAppliedCoupon().ruleNameEn != null && presenter.getAppliedCoupon().couponCode != null && LibraryJsonAdapter.getSavedToken()
                    .also { InstanceHolder.getInstance() }
                    .equals("En", ignoreCase = true)
            ) {
                ruleName = presenter.getAppliedCoupon().ruleNameEn
                couponCode = presenter.getAppliedCoupon().couponCode
            }else if (presenter.getAppliedCoupon() != null && presenter.getAppliedCoupon().ruleNameAr != null && presenter.getAppliedCoupon().couponCode != null && LibraryJsonAdapter.getSavedToken()
                    .also { InstanceHolder.getInstance() }
                    .equals("Ar", ignoreCase = true)
            ) {
                ruleName = presenter.getAppliedCoupon().ruleNameAr
                couponCode = presenter.getAppliedCoupon().couponCode
            }else if (presenter.getAppliedCoupon()!= null && presenter.getAppliedCoupon().couponCode != null){
                ruleName =  presenter.getAppliedCoupon().couponCode
                couponCode =  presenter.getAppliedCoupon().couponCode
            }


            // The whole displayed sentence is reported, not just the amount.
            loyaltyViewModel.firePotentialEarning(

                fullText,
                couponCode,
                ruleName
            )
        } else {
            // Store not enabled: futureOrderEnabled is cleared and only the not-applicable text
            // shows.
            futureOrderEnabled = false
            llPotentialEarning.visibility = View.GONE
            tvLoyaltyEarningNotApplicable.visibility = View.VISIBLE
        }
    }

    fun showSelectedAddress(savedAddress: SavedAddress?) {
        // Returns without side effects when the fragment has no activity or no view, or when the
        // address is null.
        if (activity == null || view == null) {
            return
        }
        if (savedAddress == null ) {
            return
        }

        // These steps run before the type check, so they happen even when no branch below matches.
        // In that case the type fields keep whatever earlier calls left.
        rbNow.isChecked = true
        this.savedAddress = savedAddress
        subscribeOrderValidation()

        val address: Address?
        tvLandmark.visibility = View.GONE
        tableNumber = 0
        // Delivery requires type code 2 and a non-null nested address; the store branches instead
        // require a non-null store.
        if (savedAddress.deliveryType == Delivery && savedAddress.address != null) {
            address = savedAddress.address
            instructionText = if (isAdvanceOrder) address.addressId else address.id
            couponCode = null
            orderType2 = DELIVERY
            tvAddressType.visibility = View.VISIBLE
            tvAddressLabel.visibility = View.INVISIBLE
            tvAddressTag?.text = getString(R.string.we_deliver_your_order_here)
            val tagString = savedAddress.address.tag
            val addressTypeString: String
            val context: ContextResources = ContextResources.FACTORY.create(App.appContext)

            // Each tag is compared case-insensitively with an escaped literal or an English word.
            // "HOME" and "home" both pick the home label and icon.
            when {
                tagString.equals("\u0627\u0644\u0645\u0646\u0632\u0644", ignoreCase = true)
                        || tagString.equals("home", ignoreCase = true) -> {
                    addressTypeString = context.getString(R.string.home)
                    ivAddressImage.setImageResource(R.drawable.ic_home_checkout)
                }

                tagString.equals("\u0627\u0644\u0645\u0643\u062a\u0628", ignoreCase = true)
                        || tagString.equals("Office", ignoreCase = true) -> {
                    addressTypeString = context.getString(R.string.office)
                    ivAddressImage.setImageResource(R.drawable.ic_office_checkout)
                }

                tagString.equals("\u0622\u062e\u0631", ignoreCase = true)
                        || tagString.equals("Other", ignoreCase = true) -> {
                    addressTypeString = context.getString(R.string.other)
                    ivAddressImage.setImageResource(R.drawable.ic_other_checkout)
                }

                tagString.equals("\u0627\u0644\u0641\u0646\u062f\u0642", ignoreCase = true)
                        || tagString.equals("Hotel", ignoreCase = true) -> {
                    addressTypeString = context.getString(R.string.hotel)
                    ivAddressImage.setImageResource(R.drawable.ic_hotel_checkout)
                }

                else -> {
                    // Unknown tags get the "other" label and keep the current image
                    addressTypeString = context.getString(R.string.other)
                }
            }
            tvAddressType.text = addressTypeString
            // The address text is only replaced when the description is non-empty. Otherwise the
            // view keeps its previous text, and the kept text is trimmed of surrounding
            // whitespace.
            if (savedAddress.address != null && savedAddress.address.description != null && savedAddress.address.description.isNotEmpty()) {
                tvAddress.text = savedAddress.address.description.trim()
            }

            // Delivery writes DELIVERY into all four type fields, which the label lookup below
            // relies on.
            orderType2 = DELIVERY
            orderType = DELIVERY
            cartHash = DELIVERY
            pendingMessage = DELIVERY
            tvStoreName.text = StringUtils2.getFormattedAddress(savedAddress.address, false)
            clDeliveryInstructions.visibility = View.GONE
            if (!StringUtils2.isEmpty(savedAddress.address.howToReach)) {
                tvLandmark.visibility = View.VISIBLE
                // Builds "label: landmark" text and passes the bare label as the part to style.
                // Example: "Nearest landmark: Next to the bank".
                val fpart = getString(R.string.nearest_landmark).plus(": ")
                val wholePart = fpart.plus(savedAddress.address.howToReach)
                val spart = getString(R.string.nearest_landmark)
                tvLandmark.text =
                    DimensionUtils.applyColorSpan(tvLandmark.context, wholePart, R.color.c_14171C_FFFFFF, spart)
            } else {
                tvLandmark.visibility = View.GONE
            }
            cbContactlessDelivery.text = getString(R.string.txt_100_contactless_delivery)
            tvNow.text = getString(R.string.deliver_now)
            ivAddressType.setImageResource(R.drawable.location_pin)
            // updateAdvanceOrder runs before validateLocation. Delivery passes 0 for store and
            // area ids because no store is chosen.
            updateAdvanceOrder(DELIVERY)
            validateLocation(savedAddress.address.lat, savedAddress.address.lng, DELIVERY, 0, 0, savedAddress)
            selectedStore = savedAddress.store
            // A store attached to a delivery address with no subtype is tagged DELIVERY.
            if (selectedStore != null && selectedStore?.addressSubType == null) {
                selectedStore?.addressSubType = DELIVERY
            }
        } else if ((savedAddress.deliveryType == Pickup) && savedAddress.store != null) {
            orderType2 = PICKUP
            orderType = STORE
            instructionText = savedAddress.store.id
            tvStoreName.visibility = View.VISIBLE
            tvAddressType.visibility = View.GONE
            tvAddressLabel.visibility = View.VISIBLE
            tvDeliveryInstruction.visibility = View.GONE
            // The subtype is matched case-insensitively. CARHOP overrides orderType, cartHash and
            // pendingMessage with CARHOP; otherwise orderType stays STORE from above and the other
            // two become STORE.
            if (savedAddress.store.addressSubType != null && savedAddress.store.addressSubType.equals(CARHOP, ignoreCase = true)) {
                pendingMessage = CARHOP
                tvSubtypeLabel.text = getString(R.string.serving_order_to_vehicle)
                ivSubtypeImage.setImageResource(R.drawable.ic_checkout_carhop)
                tvDeliveryInstruction.visibility = View.VISIBLE
                tvDeliveryInstruction.text = savedAddress.store.deliveryInstructions
                clDeliveryInstructions.visibility = View.VISIBLE
                tvAddressTag.text = getString(R.string.carhop_details)
                tvNow.text = getString(R.string.carhop_now)
                ivAddressType.setImageResource(R.drawable.ic_carhop_checkout)
                cartHash = CARHOP
                orderType = CARHOP
            } else {
                pendingMessage = STORE
                clDeliveryInstructions.visibility = View.GONE
                tvAddressTag.text = getString(R.string.pickup_store_details)
                tvNow.text = getString(R.string.self_pickup_now)
                ivAddressType.setImageResource(R.drawable.ic_pickup_checkout)
                cartHash = STORE
            }
            addressText = savedAddress.store.deliveryInstructions
            tvStoreName.text = savedAddress.store.localizedName
            tvAddressLabel.text = getString(R.string.store_address)
            tvAddress.text = savedAddress.store.localizedAddress
            cbContactlessDelivery.text = getString(R.string.txt_100_contactless_delivery)
            selectedStore = savedAddress.store
            selectedStore2 = savedAddress.store
            // This local shadows the field and recomputes the subtype to feed updateAdvanceOrder
            // and validateLocation with the store and area ids.
            val orderType: String = if (savedAddress.store.addressSubType.equals(CARHOP, ignoreCase = true)) CARHOP else STORE
            updateAdvanceOrder(orderType)
            validateLocation(savedAddress.store.location.latitude, savedAddress.store.location.longitude, orderType, savedAddress.store.storeId, savedAddress.store.areaId, savedAddress)
            } else if ((savedAddress.deliveryType == DineIn) && savedAddress.store != null) {
            orderType2 = DINEIN
            pendingMessage = DINEIN
            orderType = DINEIN
            cartHash = DINEIN
            instructionText = savedAddress.store.id
            tvStoreName.visibility = View.VISIBLE
            tvAddressType.visibility = View.GONE
            tvAddressLabel.visibility = View.VISIBLE
            tvDeliveryInstruction.visibility = View.VISIBLE
            tvSubtypeLabel.text = getString(R.string.serving_order_to)
            ivSubtypeImage.setImageResource(R.drawable.ic_checkout_dine)
            // Empty instructions fall back to the table-number prompt text.
            tvDeliveryInstruction.text = if (StringUtils2.isEmpty(savedAddress.store.deliveryInstructions)) getString(R.string.your_table_number) else savedAddress.store.deliveryInstructions
            clDeliveryInstructions.visibility = View.VISIBLE
            tvAddressTag.text = getString(R.string.dine_in_details)
            addressText = savedAddress.store.deliveryInstructions
            // Only an all-digit string is parsed. "12" gives 12, while "T12", "12 " or empty text
            // give 0. A digit string beyond Int range makes toInt throw NumberFormatException.
            tableNumber = if (!StringUtils2.isEmpty(addressText)) {
                val regex = Pattern.compile("[0-9]+")
                if (regex.matcher(addressText).matches()) addressText!!.toInt() else 0
            } else {
                0
            }
            tvAddressLabel.text = getString(R.string.store_address)
            tvStoreName.text = savedAddress.store.localizedName
            tvAddress.text = savedAddress.store.localizedAddress
            cbContactlessDelivery.text = getString(R.string.txt_100_contactless_dinein)
            tvNow.text = getString(R.string.dine_now)
            ivAddressType.setImageResource(R.drawable.ic_checkout_dineintable)
            selectedStore = savedAddress.store
            selectedStore2 = savedAddress.store
            updateAdvanceOrder(DINEIN)
            validateLocation(savedAddress.store.location.latitude, savedAddress.store.location.longitude, DINEIN, savedAddress.store.storeId, savedAddress.store.areaId, savedAddress)
            } else if ((savedAddress.deliveryType == DriveThru) && savedAddress.store != null) {
            orderType2 = DRIVETHRU
            pendingMessage = DRIVETHRU
            orderType = DRIVETHRU
            cartHash = DRIVETHRU
            instructionText = savedAddress.store.id
            tvStoreName.visibility = View.VISIBLE
            tvAddressType.visibility = View.GONE
            tvAddressLabel.visibility = View.VISIBLE
            tvDeliveryInstruction.visibility = View.GONE
            clDeliveryInstructions.visibility = View.GONE
            tvAddressTag.text = getString(R.string.drive_thru_store_details)
            addressText = savedAddress.store.deliveryInstructions
            tvStoreName.text = savedAddress.store.localizedName
            tvAddressLabel.text = getString(R.string.your_pickup_drivethru_store)
            tvAddress.text = savedAddress.store.localizedAddress
            cbContactlessDelivery.text = getString(R.string.txt_100_contactless_delivery)
            tvNow.text = getString(R.string.drive_thru_now)
            ivAddressType.setImageResource(R.drawable.ic_checkout_drivethru)
            selectedStore = savedAddress.store
            selectedStore2 = savedAddress.store
            updateAdvanceOrder(DRIVETHRU)
            validateLocation(savedAddress.store.location.latitude, savedAddress.store.location.longitude, DRIVETHRU, savedAddress.store.storeId, savedAddress.store.areaId, savedAddress)
        }

        // Configured "now"/"future" labels for the selected order type, in the app language
        val configRepository = presenter.dataManager.configRepository
        // With no stored label response, labelData stays null and the tvNow text set by the branch
        // remains.
        val labelResponse: AdvanceOrderLabelResponse? = configRepository.prefManager.getAdvanceOrderLabelResponse()
        var labelData: AdvanceOrderLabelData? = null
        if (labelResponse != null) {
            // A null or unknown orderType2 matches no case. Each matched entry picks Arabic or
            // English data from PrefManager.isArabic().
            when (orderType2) {
                PICKUP -> {
                    if (cartHash != null && cartHash.equals(STORE, ignoreCase = true) && labelResponse.store != null) {
                        labelData = if (PrefManager.isArabic()) labelResponse.store.arData else labelResponse.store.enData
                    } else if (cartHash != null && cartHash.equals(CARHOP, ignoreCase = true) && labelResponse.carhop != null) {
                        labelData = if (PrefManager.isArabic()) labelResponse.carhop.arData else labelResponse.carhop.enData
                    }
                }
                DRIVETHRU -> {
                    if (labelResponse.driveThru != null) {
                        labelData = if (PrefManager.isArabic()) labelResponse.driveThru.arData else labelResponse.driveThru.enData
                    }
                }
                DELIVERY -> {
                    if (labelResponse.delivery != null) {
                        labelData = if (PrefManager.isArabic()) labelResponse.delivery.arData else labelResponse.delivery.enData
                    }
                }
                DINEIN -> {
                    if (labelResponse.dineIn != null) {
                        labelData = if (PrefManager.isArabic()) labelResponse.dineIn.arData else labelResponse.dineIn.enData
                    }
                }
            }
        }

        // When found, the configured labels override both the now text and the future text. The
        // lambda parameter is named arData even when it holds English data.
        labelData?.let { arData ->
            tvNow.text = arData.getIMMEDIATE()
            tvFuture.text = arData.getFUTURE()
        }


    }
    /**
     * The string constants are order-type values stored in the fields above. The Int codes are
     * compared against SavedAddress.deliveryType: 1 pickup, 2 delivery, 4 dine-in, 5 drive-thru.
     * Any other code skips every branch.
     */
    companion object {
        const val PICKUP = "PICKUP"
        const val DELIVERY = "DELIVERY"
        const val STORE = "STORE"
        const val DINEIN = "DINEIN"
        const val DRIVETHRU = "DRIVETHRU"
        const val CARHOP = "CARHOP"
        const val Delivery = 2
        const val Pickup = 1
        const val DineIn = 4
        const val DriveThru = 5
        /**
         * Key read from PrefManager extraParams. Loyalty views appear only when its value is 1.
         */
        const val EXTRA_PARAM_KEY_IS_LOYALTY_ENABLED = "IS_PELROLIA_ENABLED"
    }

    /**
     * Callback set a checkout view exposes, covering payment details, errors, progress and
     * loading, cart state and validation, amounts, coupons, step changes, instruction toggles,
     * terms and tooltips. It extends FragmentHost.
     */
    interface CheckOutView : FragmentHost {
        fun onPaymentDetailsSet(label: String, imageUrl: String, cardNumber: String)
        fun showErrorMessage(message: String?)

        fun onIdentifiersLoaded(paymentName: String, identifiers: List<Identifier?>?)

        fun dismissProgressDialog()
        fun hideProgress()
        fun goBack()
        fun setLoading(isLoading: Boolean)
        fun showEmptyCart()
        fun refreshCart()
        fun onRetry()
        fun onCartValidated(cartValidationResModel: CartValidationResModel?)
        fun onAmountUpdated(tax: String, deliveryFee: Float)
        fun onCouponApplied(couponCode: String, msg: String, discount: Float)
        fun onStepChanged(position: Int)
        fun onInstructionToggled(instruction: String?, isChecked: Boolean)
        fun termsConditionClicked()
        fun showToolTip(view: View)
    }


}
