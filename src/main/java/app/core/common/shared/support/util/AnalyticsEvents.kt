/*
 * Builds analytics parameter bundles for the app's screens and logs them to Firebase Analytics
 * through App.firebaseAnalytics. Many track methods fill a Bundle with EventCategory, EventAction
 * and EventLabel style keys plus screen-specific values and pass it to sendEvent. sendEvent
 * appends user_id, user_type and, when given, screen_name before logging. The remaining methods
 * call logEvent on App.firebaseAnalytics directly, so their events carry no user parameters.
 * Shared put helpers add order totals, delivery fee breakdowns, store and city ids, and an order
 * type derived from a SavedAddress. trackPurchase also builds a PlaceOrderEventDC for EventTracker
 * and keeps a first-purchase flag in preferences that is cleared after the first purchase event.
 */
package app.core.common.shared.support.util

import android.os.Bundle
import androidx.core.os.bundleOf
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.personalize.domain.model.sdkEventModel.PlaceOrderEventDC
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventType
import com.sydevan.personalize.sdk.EventTracker
import com.google.gson.JsonObject
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.Amount
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.Instructions
import com.torlevex.api.model.helper.JSONObjectDecryptHelper
import com.torlevex.api.model.menu.BundleProductOptions
import com.torlevex.api.model.menu.CategoryModel
import com.torlevex.qr.model.DeepLinkPickupData
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Holds no state of its own: each method builds a fresh Bundle per call. The only values shared
 * between events are the preference values read through PrefManager and AppComponent.
 */
object AnalyticsEvents {

    /**
     * Logs under the Firebase event name LTO directly, like every LTO method down to
     * trackLtoMaxQtyPopUp, so no user_id, user_type or screen_name is attached. The category
     * LTOItemNotAvailable and the label MenuScreen are fixed; only the item list and the time
     * vary.
     */
    @JvmStatic
    fun trackLtoItemNotAvailableClick(
        itemList: String?, time: String?
    ) {
        var bundle = bundleOf(
            "EventCategory" to "LTOItemNotAvailable",
            "EventLabel" to "MenuScreen"
        )
        bundle.putString("EventAction", "ClickedClickHereItemNotAvailable")
        bundle.putString("ITEM_LIST", itemList)
        bundle.putString("Time", time)
        App.firebaseAnalytics.logEvent("LTO", bundle)
    }

    /**
     * Same LTO event shape as the click variant above, but with the action ViewItemNotAvailable
     * and a label chosen by the caller.
     */
    @JvmStatic
    fun trackLtoItemNotAvailable(
        eventLabel: String?, itemList: String?, time: String?
    ) {
        var bundle = bundleOf(
            "EventCategory" to "LTOItemNotAvailable", "EventLabel" to eventLabel
        )
        bundle.putString("EventAction", "ViewItemNotAvailable")
        bundle.putString("ITEM_LIST", itemList)
        bundle.putString("Time", time)
        App.firebaseAnalytics.logEvent("LTO", bundle)
    }

    /**
     * trackAddToCart calls this for products whose limitedOffer is 1. The store name and id come
     * from that caller's saved address and may be empty strings.
     */
    fun trackLtoAddToCart(
        eventLabel: String?, itemList: String?, time: String?, storeName: String?, storeId: String?
    ) {
        var bundle = bundleOf(
            "EventCategory" to "LTOProduct", "EventLabel" to eventLabel
        )
        bundle.putString("EventAction", "AddToCartLTOProduct")
        bundle.putString("ITEM_LIST", itemList)
        bundle.putString("Time", time)
        bundle.putString("Store_name", storeName)
        bundle.putString("Store_id", storeId)
        App.firebaseAnalytics.logEvent("LTO", bundle)
    }

    @JvmStatic
    fun trackLtoViewCart(
        itemList: String?, time: String?
    ) {
        var bundle = bundleOf(
            "EventCategory" to "LTOViewCart", "EventLabel" to "CartScreen"
        )
        bundle.putString("EventAction", "ViewCart")
        bundle.putString("ITEM_LIST", itemList)
        bundle.putString("Time", time)

        App.firebaseAnalytics.logEvent("LTO", bundle)
    }

    /**
     * The caller supplies the category and the action; only the label CustomizeScreen is fixed.
     * Message is stored last and is put even when it is null.
     */
    @JvmStatic
    fun trackCustomizeLto(
        eventCategory: String?, eventAction: String?, message: String?, itemList: String?, time: String?
    ) {
        var bundle = bundleOf(
            "EventCategory" to eventCategory, "EventLabel" to "CustomizeScreen"
        )
        bundle.putString("EventAction", eventAction)
        bundle.putString("ITEM_LIST", itemList)
        bundle.putString("Time", time)
        bundle.putString("Message", message)
        App.firebaseAnalytics.logEvent("LTO", bundle)
    }

    /**
     * trackRemoveFromCartNoCustomization also uses this for limited-offer products, passing the
     * action ViewedLTOProductPDP and the label CustomizeScreen.
     */
    fun trackLtoProductClick(
        eventAction: String?, eventLabel: String?, itemList: String?, time: String?
    ) {
        val bundle = bundleOf(
            "EventCategory" to "LTOProduct", "EventLabel" to eventLabel
        )
        bundle.putString("EventAction", eventAction)
        bundle.putString("ITEM_LIST", itemList)
        bundle.putString("Time", time)
        App.firebaseAnalytics.logEvent("LTO", bundle)
    }

    @JvmStatic
    fun trackLtoBannerClick(eventAction: String?, bannerName: String?, time: String?) {
        var bundle = bundleOf(
            "EventCategory" to "LTOBanner", "EventLabel" to "HomeScreen"
        )
        bundle.putString("EventAction", eventAction)
        bundle.putString("BannerName", bannerName)
        bundle.putString("Time", time)
        App.firebaseAnalytics.logEvent("LTO", bundle)
    }

    fun trackLtoMaxQtyPopUp(
        eventAction: String?, eventLabel: String?, message: String?, itemList: String?, time: String?
    ) {
        var bundle = bundleOf(
            "EventCategory" to "LTOPopUpMaxQty", "EventLabel" to eventLabel
        )
        bundle.putString("EventAction", eventAction)
        bundle.putString("ITEM_LIST", itemList)
        bundle.putString("Time", time)
        bundle.putString("Message", message)
        App.firebaseAnalytics.logEvent("LTO", bundle)
    }

    /**
     * Sent through sendEvent as signInStart with the category sign_in. A login method that
     * StringUtils2.isNull flags is stored as an empty string, so the loginMethod key is present on
     * each event.
     */
    @JvmStatic
    fun trackSignInStart(loginMethod: String?, screenName: String?) {
        val data = Bundle()
        data.putString("loginMethod", if (StringUtils2.isNull(loginMethod)) "" else loginMethod)
        data.putString("EventAction", "signInStart")
        data.putString("EventCategory", "sign_in")
        sendEvent(data, "signInStart", screenName)
    }

    /**
     * ClickAction is added only when StringUtils2.isNull does not flag the clicked action. The
     * event name PaymentMethod is shared with the LightningPay events, and EventLabel is fixed to
     * Generic.
     */
    fun trackPaymentFailure(eventAction: String?, clickedAction: String?, screenName: String?) {
        val data = bundleOf(
            "EventCategory" to "PaymentFailure", "EventAction" to eventAction
        )
        data.putString("EventLabel", "Generic")
        if (!StringUtils2.isNull(clickedAction)) {
            data.putString("ClickAction", clickedAction)
        }
        sendEvent(data, "PaymentMethod", screenName)
    }

    /**
     * Mirrors trackSignInStart with the action loginComplete, so both sign-in steps share the
     * category sign_in and the same loginMethod handling.
     */
    fun trackLoginComplete(loginMethod: String?, screenName: String?) {
        val bundle = Bundle()
        bundle.putString(
            "loginMethod", if (StringUtils2.isNull(loginMethod)) "" else loginMethod
        )
        bundle.putString("EventAction", "loginComplete")
        bundle.putString("EventCategory", "sign_in")
        sendEvent(bundle, "loginComplete", screenName)
    }

    /** A plain event named after its category; the label is left out when not given. */
    @JvmStatic
    @JvmOverloads
    fun logEvent(eventCategory: String?, eventAction: String?, eventLabel: String? = null) {
        val bundle = bundleOf("EventCategory" to eventCategory, "EventAction" to eventAction)
        // The category doubles as the Firebase event name, and sendEvent is given no screen name;
        // trackClick builds its label for this method.
        if (eventLabel != null) bundle.putString("EventLabel", eventLabel)
        sendEvent(bundle, eventCategory, null)
    }

    /**
     * Unlike trackOtpVerification, the extra keys are present on every call. A null country or
     * user type becomes an empty string, a null otpVerification becomes Progress, and Message may
     * be null.
     */
    fun trackLogin(
        eventCategory: String?, eventLabel: String?, eventAction: String?, country: String?,
        userType: String?, otpVerification: String?, message: String?, screenName: String?
    ) {
        val bundle = bundleOf(
            "EventCategory" to eventCategory, "EventLabel" to eventLabel, "EventAction" to eventAction
        )
        bundle.putString("country", country ?: "")
        bundle.putString("user_type", userType ?: "")
        bundle.putString("otp_verification", otpVerification ?: "Progress")
        bundle.putString("Message", message)
        sendEvent(bundle, "otp", screenName)
    }

    fun trackUserLoggedOut(category: String?, eventAction: String?, screenName: String?) {
        val bundle = bundleOf(
            "EventCategory" to category, "EventAction" to eventAction
        )
        sendEvent(bundle, "UserLoggedOut", screenName)
    }

    /**
     * Sent as ClickedOnHome on the Home screen. Position is omitted when the caller passes -1,
     * while WidgetPosition and Image_url are stored on every call.
     */
    @JvmStatic
    fun trackTopDealClick(position: Int, eventLabel: String?, widgetPosition: Int, imageUrl: String?) {
        var bundle = bundleOf(
            "EventCategory" to "TopDeals", "EventAction" to "ClickedOnTopDeals"
        )
        bundle.putString("EventLabel", eventLabel)
        if (position != -1) {
            bundle.putInt("Position", position)
        }
        bundle.putInt("WidgetPosition", widgetPosition)
        bundle.putString("Image_url", imageUrl)
        sendEvent(bundle, "ClickedOnHome", "Home")
    }

    /**
     * Shares the ClickedOnHome event and Home screen with the other home widget taps; both
     * category and action come from the caller.
     */
    fun trackHomeWidgetClick(widgetPosition: Int, category: String?, eventAction: String?) {
        val bundle = bundleOf(
            "EventCategory" to category, "EventAction" to eventAction
        )
        bundle.putInt("WidgetPosition", widgetPosition)
        sendEvent(bundle, "ClickedOnHome", "Home")
    }

    /**
     * Grouped under ClickedOnHome but tagged with the screen name SideMenu; only the label varies.
     */
    fun trackSideMenuClick(eventLabel: String?) {
        val bundle = bundleOf(
            "EventCategory" to "SideMenuOpenSubpart", "EventAction" to "ClickedOnSideMenuSubpart"
        )
        bundle.putString("EventLabel", eventLabel)
        sendEvent(bundle, "ClickedOnHome", "SideMenu")
    }

    @JvmStatic
    fun trackProductCustomization(category: String?, eventAction: String?, label: String?) {
        var bundle = bundleOf(
            "EventLabel" to label, "EventAction" to eventAction
        )
        bundle.putString("EventCategory", category)
        sendEvent(bundle, "ProductCustomization", "ProductDetail")
    }

    @JvmStatic
    fun trackLightningPayMethod(eventAction: String?, eventLabel: String?, paymentMethod: String?) {
        var bundle = bundleOf(
            "EventCategory" to "LightningPay", "EventAction" to eventLabel
        )
        bundle.putString("EventLabel", eventAction)
        sendEvent(bundle, "PaymentMethod", paymentMethod)
    }

    /**
     * Reports whole seconds since startTime, so startTime must be a System.currentTimeMillis
     * value. Integer division truncates: 12,750 ms elapsed gives 12.
     */
    fun trackLightningPayTime(startTime: Long) {
        var bundle = bundleOf(
            "EventCategory" to "LightningPay",
            "EventAction" to "TIME",
        )
        bundle.putString("EventLabel", "PaymentConfirmation")
        bundle.putLong("RecordValue", (System.currentTimeMillis() - startTime) / 1000)
        sendEvent(bundle, "PaymentMethod", "Checkout")
    }

    /**
     * Sends only when the ENABLE_API_ERROR_EVENTS preference is true, and that preference defaults
     * to off. The numeric code goes under EventAction as an Int, and the label doubles as the
     * screen name.
     */
    @JvmStatic
    fun trackApiError(errorCode: Int, category: String?, label: String?) {
        if (PrefManager.getInstance().preferences.getBoolean("ENABLE_API_ERROR_EVENTS", false)) {
            val data = Bundle()
            data.putInt("EventAction", errorCode)
            data.putString("EventCategory", category)
            data.putString("EventLabel", label)
            sendEvent(data, "ApiError", label)
        }
    }

    /**
     * Appends a comma after every instruction's text, so the texts Extra sauce and No onions give
     * Extra sauce,No onions, with a trailing comma. A null or empty list yields an empty string.
     */
    fun getInstructions(instructionModels: List<Instructions>?): String {
        val instructions = StringBuilder()
        if (instructionModels != null && instructionModels.size > 0) {
            for (instructionModel in instructionModels) {
                instructions.append(instructionModel.getInstructionText()).append(",")
            }
        }
        return instructions.toString()
    }

    /**
     * Does nothing for a null orderInfo. Otherwise it builds a per-item list, a Firebase purchase
     * bundle and a PlaceOrderEventDC, then sends them in this order: the EventTracker event, an
     * optional savings A/B event, the purchase event, and finally a one-time first_time_purchase
     * event.
     */
    fun trackPurchase(
        couponCode: String?, orderInfo: OrderInfo?, currencyCode: String, couponId: String?, address: SavedAddress?, savingsValue: String?
    ) {
        if (orderInfo == null) return

        // Both values start at 0, so an order without SHIPPING or TOTAL rows reports 0.0. If
        // several rows share a type, the last one in the list wins.
        var shipping = 0f
        var value = 0f
        if (orderInfo.amount != null && orderInfo.amount.size > 0) {
            for (amount in orderInfo.amount) {
                if (amount.type.equals("SHIPPING", ignoreCase = true)) {
                    shipping = amount.amount
                }
                if (amount.type.equals("TOTAL", ignoreCase = true)) {
                    value = amount.amount
                }
            }
        }
        // Item fields are read through JSONObjectDecryptHelper from each raw JsonObject in
        // orderInfo.items. The same getters are called again for ITEM_LIST and for the
        // EventTracker items, so the three views agree only while the helper returns the same
        // values for the same object.
        val instance = JSONObjectDecryptHelper.getInstance()
        val itemsMap = ArrayList<Bundle>()


        for (i in orderInfo.items.indices) {
            val item = Bundle()
            val id = instance.getCatId(orderInfo.items[i])
            item.putString("quantity", instance.getQuantity(orderInfo.items[i]).toString())
            item.putString("item_id", instance.getProductId(orderInfo.items[i]).toString())
            item.putString("item_name", instance.getName(orderInfo.items[i]).toString())
            // item_category holds the numeric category id as text. item_category2 below resolves
            // that id to a name from the cached category list. The in listOf(id) test is a plain
            // equality check, and an unknown id gives an empty name.
            item.putString("item_category", id.toString())

            // Retrieve the category name using the id
            val item_category2Object = PrefManager.getInstance().getCategoryList().stream()
                .filter { category: CategoryModel -> (category.getId() in listOf(id)) }
                .findFirst().orElse(null)
            item.putString("item_category2", (item_category2Object?.name ?: "").toString())

            // Set the product type ID
            item.putString("item_category3", instance.getProductTypeId(orderInfo.items[i]).toString())
            item.putString("item_brand", "ACME")

            // Set the price
            item.putDouble("price", instance.getPrice(orderInfo.items[i]))
            item.putString("currency", currencyCode)
            item.putLong("index", (i + 1).toLong()) // Adding 1 to i to avoid zero-based indexing
            itemsMap.add(item)
        }


        val data = Bundle()
        // Menu is the stored MENU_CONFIG_ID preference, or an empty string when it is unset.
        data.putString("Menu", AppComponent.getInstance().prefManager.preferences.getString("MENU_CONFIG_ID", ""))


        // Builds one run of ID, Qty and price per item with no separator between runs. Two items
        // therefore give ID:7, Qty:2, 3.5ID:9, Qty:1, 4.0.
        val itemsSB = StringBuilder()
        for (i in orderInfo.items.indices) {
            itemsSB.append("ID:")
                .append(JSONObjectDecryptHelper.getInstance()
                    .getProductId(orderInfo.items[i]).toString())
                .append(", Qty:")
                .append(JSONObjectDecryptHelper.getInstance()
                    .getQuantity(orderInfo.items[i]).toString())
                .append(", ")
                .append(JSONObjectDecryptHelper.getInstance().getPrice(orderInfo.items[i]).toString())
        }
        // A non-null, non-zero advanceTime marks a scheduled order. PreferredMode becomes Future
        // Order, and Slot_Time is formatted in the stored time zone as day, short month and
        // 12-hour time. Any exception while formatting leaves Slot_Time out but keeps the future
        // mode.
        if (orderInfo.advanceTime != null && orderInfo.advanceTime.toLong() != 0L) {
            data.putString("PreferredMode", "Future Order")
            try {
                data.putString(
                    "Slot_Time",
                    AppHelper.formatDateInZone(orderInfo.advanceTime, "dd MMM | hh:mm a", PrefManager.getInstance().timeZone)
                )
            } catch (e: Exception) {
            }
        } else {
            data.putString("PreferredMode", "Current Order")
        }

        // This saved address from preferences is used only for the CARHOP check below.
        // putAddressParams further down takes its store and city from the address argument
        // instead.
        val savedAddress = AppComponent.getInstance().prefManager.savedAddress
        data.putString("ITEM_LIST", itemsSB.toString())
        data.putString("payment_type", orderInfo.payment.name)
        data.putString("transaction_id", orderInfo.orderId)
        data.putDouble("value", value.toDouble())
        data.putDouble("shipping", shipping.toDouble())
        data.putString("currency", currencyCode)
        // Coupon precedence: a present couponCode is uppercased with the default locale. Otherwise
        // couponId is uppercased, or an empty string is used when couponId is null, so the coupon
        // key is present on each purchase.
        if (StringUtils2.isNull(couponCode)) {
            data.putString("coupon", if ((couponId == null)) "" else couponId.uppercase(Locale.getDefault()))
        }
        else {
            data.putString("coupon", couponCode!!.uppercase(Locale.getDefault()))
        }
        data.putLong("checkout_step", 4)
        // order_type is the uppercased orderInfo.orderType, or an empty string when that is null.
        // A PICKUP order whose saved store has the address sub-type CARHOP is reported as CARHOP;
        // that comparison is case-sensitive.
        val orderType = if (orderInfo.orderType != null) orderInfo.orderType.uppercase(Locale.getDefault()) else ""
        data.putString("order_type", if (orderType == "PICKUP" && savedAddress != null && savedAddress.store != null && savedAddress.store.getAddressSubType() != null && savedAddress.store.getAddressSubType().equals("CARHOP")) "CARHOP" else orderType)
        // first_purchase is read before the event is sent and defaults to true when never written.
        // The first purchase therefore carries true, and the flag is cleared only after the
        // purchase event at the end.
        val isFirstPurchase = PrefManager.getInstance().preferences.getBoolean("FIRESTORE_FIRST_TIME_PURCHASE", true)
        data.putBoolean("first_purchase", isFirstPurchase)
        // Adds total_discount and the delivery fee keys next to the shipping value put above,
        // which stays under its own key.
        putOrderTotals(data, orderInfo)
        putAddressParams(data, address)
        data.putParcelableArrayList("items", itemsMap)
        // Tax falls back to 0.0 when vat is null. An exception while reading the VAT amount leaves
        // the tax key out entirely.
        try {
            data.putDouble("tax", if (orderInfo.vat == null) 0.0 else orderInfo.vat.amount.toDouble())
        } catch (e: Exception) {
        }

        // Segment and base coupon are considered only when a couponId exists. Both come from the
        // segmentName and baseCoupon preferences and are skipped when empty.
        if (!StringUtils2.isNull(couponId)) {
            val segmentName: String? = PrefManager.getInstance().preferences.getString("segmentName", "")
            if (!StringUtils2.isNull(segmentName)) data.putString("segment_name", segmentName)
            val baseCoupon: String? = PrefManager.getInstance().preferences.getString("baseCoupon", "")
            if (!StringUtils2.isNull(baseCoupon)) data.putString("base_coupon", baseCoupon)
            else if (!StringUtils2.isNull(couponCode)) {
                data.putString("base_coupon", couponId!!.uppercase(Locale.getDefault()))
            }
        }
        // The order time is the current instant in UTC, with millisecond precision and a literal Z
        // suffix. The same string is stamped on the event and on every item.
        val orderTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now())
        val payment = orderInfo.payment.name
        val cartItems: MutableList<JsonObject> = orderInfo.items
        // Each raw item becomes a PlaceOrderEventDC.OrderItem marked PURCHASED. The product id is
        // passed in two positions, and the category id is passed as text.
        val orderItems = cartItems.map { item ->
            PlaceOrderEventDC.OrderItem(
                currencyCode,
                JSONObjectDecryptHelper.getInstance().getName(item).toString(),
                orderTime,
                JSONObjectDecryptHelper.getInstance().getPrice(item),
                JSONObjectDecryptHelper.getInstance().getProductId(item).toString(),
                JSONObjectDecryptHelper.getInstance().getQuantity(item),
                JSONObjectDecryptHelper.getInstance().getProductId(item).toString(),
                "PURCHASED",
                JSONObjectDecryptHelper.getInstance().getCatId(item).toString()
            )
        }

        val placeOrderEventDC = PlaceOrderEventDC(
            payment,
            currencyCode,
            orderItems,
            orderTime,
            orderInfo.payment.name,
            value.toDouble(),
            orderInfo.orderId,
            "PURCHASED"
        )
        // The personalization SDK event goes out before the Firebase purchase event, as
        // ORDER_CHECKOUT on the THANK_YOU screen.
        EventTracker.sendEvent(EventType.ORDER_CHECKOUT, (EventScreenName.THANK_YOU), placeOrderEventDC)

        // A savings value triggers the A/B savings event with the label Purchase and the savings
        // text as ItemID. That event is dropped when the install has no test group.
        if (!StringUtils2.isNull(savingsValue)) {
            trackPerceptionOfSavings("Purchase", savingsValue)
        }
        sendEvent(data, "purchase", "Checkout")
        // Re-read after sending, the flag is still true on the first purchase. first_time_purchase
        // is then sent once, as an otherwise empty bundle plus user params and screen name, and
        // the flag is set to false for later orders.
        val isFirstTime = PrefManager.getInstance().preferences.getBoolean("FIRESTORE_FIRST_TIME_PURCHASE", true)
        if (isFirstTime) {
            sendEvent( Bundle(), "first_time_purchase", "Checkout")
            PrefManager.getInstance().putBoolean("FIRESTORE_FIRST_TIME_PURCHASE", false)
        }
    }

    /**
     * Adds order-level discount and delivery keys from orderInfo.amount. Nothing is written for a
     * null order or an empty amount list.
     */
    fun putOrderTotals(data: Bundle, orderInfo: OrderInfo?) {
        if (orderInfo != null && orderInfo.amount != null && orderInfo.amount.size > 0) {
            var shipping: Amount? = null
            // total_discount is written as 0.0 first, so the key exists whenever amounts exist; a
            // discount row then overwrites it, and the last such row wins. For example, rows
            // SHIPPING 5 and discount 2 give total_discount 2.0 and delivery_fee 5.0.
            data.putDouble("total_discount", 0.0)
            for (amount in orderInfo.amount) {
                if (amount != null && amount.type.equals("SHIPPING", ignoreCase = true)) {
                    shipping = amount
                } else if (amount != null && amount.getType().equals("discount", ignoreCase = true)) {
                    data.putDouble("total_discount", amount.getAmount().toDouble())
                }
            }
            // Called even when no SHIPPING row was found, in which case putDeliveryFeesOrder
            // writes nothing.
            putDeliveryFeesOrder(data, shipping)
        }
    }

    /**
     * Writes delivery_fee from the shipping amount. When a breakdown exists, rows map by type:
     * baseprice to base_fee, surcharge to surge_charge, discount to delivery_discount; other types
     * are ignored. Example: baseprice 4 and surcharge 1 give base_fee 4.0, surge_charge 1.0 and
     * delivery_discount 0.0.
     */
    fun putDeliveryFeesOrder(data: Bundle, amount: Amount?) {
        if (amount != null) {
            data.putDouble("delivery_fee", amount.amount.toDouble())
            if (amount.deliveryBreakup != null && amount.deliveryBreakup.size > 0) {
                // surge_charge and delivery_discount default to 0.0, so both keys exist for any
                // breakdown. base_fee has no default and is missing when no baseprice row arrives.
                data.putDouble("surge_charge", 0.0)
                data.putDouble("delivery_discount", 0.0)
                for (deliveryBreakupModel in amount.deliveryBreakup) {
                    if (deliveryBreakupModel != null) {
                        if (deliveryBreakupModel.type.equals("baseprice", ignoreCase = true)) {
                            data.putDouble(
                                "base_fee",
                                deliveryBreakupModel.value.toDouble()
                            )
                        } else if (deliveryBreakupModel.type.equals("surcharge", ignoreCase = true)) {
                            data.putDouble(
                                "surge_charge",
                                deliveryBreakupModel.value.toDouble()
                            )
                        } else if (deliveryBreakupModel.type.equals("discount", ignoreCase = true)) {
                            data.putDouble(
                                "delivery_discount",
                                deliveryBreakupModel.value.toDouble()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Cart-side twin of putOrderTotals. It reads CartValidationResModel.amounts and delegates to
     * putDeliveryFees, which keeps the same 0.0 defaults and last-row-wins rule.
     */
    fun putCartTotals(data: Bundle, cartValidationResModel: CartValidationResModel?) {
        if (cartValidationResModel != null && cartValidationResModel.amounts != null && cartValidationResModel.amounts.size > 0) {
            data.putDouble("total_discount", 0.0)
            var shipping: com.torlevex.api.model.Amount? = null
            for (amount in cartValidationResModel.amounts) {
                if (amount != null && amount.type.equals("SHIPPING", ignoreCase = true)) {
                    shipping = amount
                } else if (amount != null && amount.type.equals("discount", ignoreCase = true)) {
                    data.putDouble("total_discount", amount.amount.toDouble())
                }
            }
            putDeliveryFees(data, shipping)
        }
    }

    /**
     * Same row-type mapping and defaults as putDeliveryFeesOrder, applied to a cart amount.
     */
    fun putDeliveryFees(data: Bundle, amount: com.torlevex.api.model.Amount?) {
        if (amount != null) {
            data.putDouble("delivery_fee", amount.amount.toDouble())
            if (amount.deliveryBreakup != null && amount.deliveryBreakup.size > 0) {
                data.putDouble("surge_charge", 0.0)
                data.putDouble("delivery_discount", 0.0)
                for (deliveryBreakupModel in amount.deliveryBreakup) {
                    if (deliveryBreakupModel != null) {
                        if (deliveryBreakupModel.type.equals("baseprice", ignoreCase = true)) {
                            data.putDouble("base_fee", deliveryBreakupModel.value.toDouble())
                        } else if (deliveryBreakupModel.type.equals("surcharge", ignoreCase = true)) {
                            data.putDouble("surge_charge", deliveryBreakupModel.value.toDouble())
                        } else if (deliveryBreakupModel.type.equals("discount", ignoreCase = true)) {
                            data.putDouble("delivery_discount", deliveryBreakupModel.value.toDouble())
                        }
                    }
                }
            }
        }
    }

    /**
     * Each text argument is added only when StringUtils2.isNull does not flag it. Message is the
     * exception: it is added for any non-null value, an empty one included.
     */
    @JvmStatic
    fun trackRiderTracking(
        currency: String?,
        screenName: String?,
        category: String?,
        label: String?,
        eventAction: String?,
        riderInfo: OrderInfo?,
        riderStatus: String?,
        phoneNumber: String?,
        orderStatus: String?,
        message: String?
    ) {
        val data = Bundle()
        if (!StringUtils2.isNull(category)) {
            data.putString("EventCategory", category)
        }
        if (!StringUtils2.isNull(label)) {
            data.putString("EventLabel", label)
        }
        if (!StringUtils2.isNull(eventAction)) {
            data.putString("EventAction", eventAction)
        }
        if (riderInfo != null) {
            if (riderInfo.amount != null && riderInfo.amount.size > 0) {
                // Only the first TOTAL row is used. Value joins its amount with the uppercased
                // currency, so 12.5 and usd give 12.5 USD.
                for (i in 0 until riderInfo.amount.size) {
                    val amount = riderInfo.amount.get(i)
                    if (amount != null && amount.type.equals("TOTAL", ignoreCase = true)) {
                        data.putString(
                            "Value",
                            amount.amount.toString() + " " + currency!!.uppercase(Locale.getDefault())
                        )
                        break
                    }
                }
            }
            // OrderID comes from riderInfo.id, whereas trackPurchase reports orderInfo.orderId as
            // transaction_id.
            data.putString("OrderID", riderInfo.id)
            if (riderInfo.payment != null && !StringUtils2.isNull(riderInfo.payment.name)) {
                data.putString("payment_type", riderInfo.payment.name)
            }
        }
        if (!StringUtils2.isNull(orderStatus)) {
            data.putString("OrderStatus", orderStatus)
        }
        if (!StringUtils2.isNull(riderStatus)) {
            data.putString("RiderStatus", riderStatus)
        }
        if (!StringUtils2.isNull(phoneNumber)) {
            data.putString("RiderPhoneNumber", phoneNumber)
        }
        if (message != null) {
            data.putString("Message", message)
        }
        sendEvent(
            data,
            "RiderTracking", screenName
        )
    }



    /**
     * Builds one item bundle and sends add_to_cart through sendEvent with the screen Menu and the
     * saved address's store and city. For limited-offer products it then also fires the LTO
     * add-to-cart event. The price is the customization's selling price when a customization is
     * given, otherwise the product's final price.
     */
    @JvmStatic
    fun trackAddToCart(
        product: ProductDbDto,
        mCustomizations: Customization?,
        currency: String?,
        quantity: Int
    ) {
        var productPrice: Float
        productPrice = if (mCustomizations == null) {
            product.finalPrice
        } else {
            mCustomizations.customizationUiDtoV1.sellingPrice
        }

        val item = Bundle()
        item.putString("item_id", product.id.toString())
        item.putString("item_name", product.name)
        item.putString("item_category", product.getCatId().toString())

        // item_category2 is the name of the first cached category, in list order, whose id is
        // among product.categories. With no match it is an empty string.
        val item_category2Object = PrefManager.getInstance().getCategoryList().stream()
            .filter { category: CategoryModel ->  (category.getId() in product.categories)
            }
            .findFirst().orElse(null)

        // Safely extract the name or use an empty string if null
        item.putString("item_category2", (item_category2Object?.name ?: "").toString())

        // Set the product type ID
        item.putString("item_category3", product.originalProductTypeId.toString())

        // Tag of the selected option in the spicy choice, if any
        var spicyTag: String? = ""
        // Searches for the spicy option: the first BundleProductOptions with isSpicy 1 that has a
        // selected product link supplies that link's tag as item_category4. Any exception while
        // loading or scanning leaves the tag empty, so the add-to-cart event is still sent.
        try {
            val customizationLoader = CustomizationLoader(product, mCustomizations, null, 0, false)
            val customizationData = customizationLoader.load()

            if (customizationData.customizationData != null && customizationData.customizationData.size > 0) {
                loop@ for (j in 0 until customizationData.customizationData.size) {
                    if (customizationData.customizationData[j] is BundleProductOptions) {
                        val bundleProductOptions = customizationData.customizationData[j] as BundleProductOptions?


                        if (bundleProductOptions != null && bundleProductOptions.isSpicy == 1) {
                            if (bundleProductOptions.productLinksList != null && bundleProductOptions.productLinksList.size > 0) {
                                val productLinksList = bundleProductOptions.productLinksList
                                if (productLinksList != null && productLinksList.size > 0) {
                                    for (k in 0 until productLinksList.size) {
                                        val productLink = productLinksList[k]
                                        if (productLink != null && productLink.selected == 1) {
                                            spicyTag = productLink.tag
                                            // The labeled break exits both loops at the first
                                            // selected link, so later spicy groups cannot replace
                                            // the tag.
                                            break@loop
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e:Exception){
            spicyTag = ""
        }
        item.putString("item_category4", spicyTag)

        item.putString("item_variant", ProductVariantFormatter.formatVariant(product, mCustomizations))
        item.putInt("quantity", quantity)
        item.putString("item_brand", "acme")
        item.putDouble("price", productPrice.toDouble())
        item.putString("currency", currency)
        item.putLong("index", 1)
        item.putDouble("value", (1.0f * productPrice).toDouble())


        val data = Bundle()
        // items is stored as a single nested Bundle via putBundle. trackPurchase stores a
        // parcelable ArrayList and the remove methods a parcelable array instead.
        data.putBundle("items", item)
        // Locale.ENGLISH keeps a dot as the decimal separator, so id 12, name Burger and price 4.5
        // give 12, Burger, 4.5.
        data.putString("ITEM_LIST", String.format(Locale.ENGLISH, "%s, %s, %s", product.id, product.name, productPrice))
        data.putString("currency", currency)
        val address = AppComponent.getInstance().prefManager.savedAddress
        putAddressParams(data, address)
        sendEvent(data, "add_to_cart", "Menu")

        // For limitedOffer 1, the store id comes from the delivery address when one exists, else
        // from the pickup store; only the store branch also supplies a store name. Exceptions here
        // are swallowed, so they cannot affect the add_to_cart event already sent.
        try {
            if (product.limitedOffer == 1) {
                var storeid = ""
                var storeName = ""
                if (address != null && address.address != null) {
                    storeid = "" + address.address.storeId
                } else if (address != null && address.store != null) {
                     storeid = "" + address.store.storeId
                    storeName = address.store.nameEn
                }
                trackLtoAddToCart(
                    "MenuScreen",
                    (product.id.toString() + ", " + product.name + ", " + productPrice),
                    DatePickerHelper.getCurrentTime(),
                    storeName,
                    storeid
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Prefers the delivery address over the store. With an address, store_id and city_id come from
     * it and store_name is not set; only a store-only selection adds store_name. A null address,
     * or one with neither part, adds nothing.
     */
    fun putAddressParams(data: Bundle, address: SavedAddress?) {
        if (address != null && address.address != null) {
            data.putString("store_id", address.address.storeId.toString())
            data.putInt("city_id", address.address.cityId)
        } else if (address != null && address.store != null) {
            data.putString("store_id", address.store.storeId.toString())
            data.putString("store_name", address.store.nameEn)
            data.putInt("city_id", address.store.cityId)
        }
    }



    /**
     * Logged directly as click_on_coupon_apply, so no user params or screen name are attached. The
     * coupon reported is the applied code if present, else the base coupon, both uppercased, else
     * an empty string.
     */
    @JvmStatic
    fun trackCouponApply(
        coupon: String?,
        cartValidationResModel: CartValidationResModel?,
        couponPosition: Int?,
        pageType: String?,
        segmentName: String?,
        address: SavedAddress?,
        baseCoupon: String?,
        action: String?,
        status: String?
    ) {
        val data = Bundle()
        var couponName: String = ""
        if (!StringUtils2.isNull(coupon)) {
            couponName = coupon!!.uppercase(Locale.getDefault())
        } else if (!StringUtils2.isNull(baseCoupon)) {
            couponName = baseCoupon!!.uppercase(Locale.getDefault())
        }
        data.putString("status", status)
        data.putString("EventAction", action)
        data.putString("coupon", couponName)
        // order_type follows putOrderType, so it is absent when the address is null or its
        // delivery type has no mapping.
        putOrderType(data, address)

        // A segment name marks a progressive coupon
        if (!StringUtils2.isNull(segmentName)) {
            data.putString("EventCategory", "ProgressiveCoupon")
        } else {
            data.putString("EventCategory", "NormalCoupon")
        }

        data.putString("page_type", pageType)

        // Add coupon position if not null
        couponPosition?.let {
            // The position arrives zero-based and is reported one-based: the first coupon, at
            // index 0, is sent as 1.
            data.putInt("coupon_position", it + 1)
        }

        // order_value is the first SUB_TOTAL amount from the cart validation. A null model, or one
        // without that row, leaves the key out.
        cartValidationResModel?.let { model ->
            for (amount in model.getAmounts()) {
                if (amount != null && amount.type.equals("SUB_TOTAL", ignoreCase = true)) {
                    data.putFloat("order_value", amount.amount)
                    break
                }
            }
        }

        // Send the constructed data to analytics
        App.firebaseAnalytics.logEvent("click_on_coupon_apply", data)
    }

    /**
     * Sent as coupon_replaced. The category is couponCategory when given, else ProgressiveCoupon
     * when a segment exists, else NormalCoupon, matching trackCouponApply's segment rule.
     */
    fun trackCouponReplaced(
        pageType: String?,
        couponCategory: String?,
        newCouponCode: String?,
        cartValidationResModel: CartValidationResModel?,
        address: SavedAddress?,
        segmentName: String?,
        baseCoupon: String?
    ) {
        val data = bundleOf("page_type" to pageType)


        // coupon_name is the uppercased new code, or an empty string without one. cart_id is an
        // empty string when there is no cart model.
        data.putString("coupon_name", (if (!StringUtils2.isNull(newCouponCode)) newCouponCode!!.uppercase(Locale.getDefault()) else ""))
        data.putString("cart_id", (if ((cartValidationResModel != null)) cartValidationResModel.cartId else ""))
        data.putString("old_coupon_name", baseCoupon!!.uppercase(Locale.getDefault()))
        if (!StringUtils2.isNull(couponCategory)) {
            data.putString("coupon_category", couponCategory)
        }
        else if (!StringUtils2.isNull(segmentName)) {
            data.putString("coupon_category", "ProgressiveCoupon")
        }
        else {
            data.putString("coupon_category", "NormalCoupon")
        }
        putOrderType(data, address)
        // When putOrderType adds nothing, order_type defaults to DELIVERY, so this event carries
        // the key on each call.
        if (!data.containsKey("order_type")) {
            data.putString("order_type", "DELIVERY")
        }

        sendEvent( data, "coupon_replaced", "")
    }


    /**
     * Priced like trackAddToCart: the customization's selling price when given, otherwise the
     * product's final price. The single item is wrapped in a one-element parcelable array under
     * items.
     */
    @JvmStatic
    fun trackRemoveFromCart(mCustomizations: Customization?, product: ProductDbDto, currency: String?) {
        val productPrice = if (mCustomizations == null) product.finalPrice else mCustomizations.customizationUiDtoV1.sellingPrice

        val items = arrayOfNulls<Bundle>(1)
        items[0] = Bundle()
        items[0]?.apply {
            putString("item_id", product.id.toString())
            putString("item_name", product.name)
            putString("item_category", product.getCatId().toString())
            putString("item_brand", "acme")
            putDouble("price", productPrice.toDouble())
            putDouble("value", (1 * productPrice).toDouble())
            putString("currency", currency)
            putLong("index", 1)
        }

        val data = Bundle().apply {
            putParcelableArray("items", items)
            putString("ITEM_LIST", "${product.id}, ${product.name}, $productPrice")
            putString("currency", currency)
        }

        sendEvent( data, "remove_from_cart", "Menu")
    }


    /**
     * Without a customization, the price is the special price when that is above zero, else the
     * original price; special 0 and original 6 give 6.0. A given customization's selling price
     * takes over.
     */
    fun trackAddToCartNoCustomization(
        product: ProductDbDto,
        customization: CustomizationTable?,
        currency: String?
    ) {
        val productPrice = if (customization == null) {
            if (product.specialPrice > 0) product.specialPrice else product.originalPrice
        } else {
            customization.sellingPrice
        }.toFloat()

        val item = Bundle().apply {
            putString("item_id", product.id.toString())
            putString("item_name", product.name)
            putString("item_category", product.getCatId().toString())

            val item_category2Object = PrefManager.getInstance().getCategoryList().stream()
                .filter { category: CategoryModel ->  (category.getId() in product.categories)
                 }
                .findFirst().orElse(null)

            putString("item_category2", (item_category2Object?.name ?: "").toString())
            putString("item_category3", product.originalProductTypeId.toString())
            putInt("quantity", 1)
            putString("item_brand", "ACME")
            putDouble("price", productPrice.toDouble())
            putString("currency", currency)
            putLong("index", 1)
            putInt("value", 1)
        }

        val data = Bundle().apply {
            putBundle("items", item)
            putString("ITEM_LIST", "${product.id}, ${product.name}, $productPrice")
            putAddressParams(this, AppComponent.getInstance().prefManager.savedAddress)
        }
        // Logged directly, so the event carries the saved address's store keys but no user_id,
        // user_type or screen_name. Unlike trackAddToCart, it has no top-level currency key.
        App.firebaseAnalytics.logEvent("add_to_cart", data)
    }

    fun trackRemoveFromCartNoCustomization(
        product: ProductDbDto,
        customization: CustomizationTable?,
        currency: String?
    ) {
        val productPrice = if (customization == null) {
            if (product.specialPrice > 0) product.specialPrice else product.originalPrice
        } else {
            customization.sellingPrice
        }.toFloat()

        val items = arrayOfNulls<Bundle>(1)
        items[0] = Bundle().apply {
            putString("item_id", product.id.toString())
            putString("item_name", product.name)
            putString("item_category", product.getCatId().toString())
            putString("item_brand", "ACME")
            putDouble("price", productPrice.toDouble())
            putString("currency", currency)
            putLong("index", 1)
        }

        val data = Bundle().apply {
            putParcelableArray("items", items)
            putString("ITEM_LIST", "${product.id}, ${product.name}, $productPrice")
        }
        App.firebaseAnalytics.logEvent("remove_from_cart", data)

        // For limited-offer products this also sends the LTO product event with the action
        // ViewedLTOProductPDP. Exceptions from it are swallowed after remove_from_cart has been
        // logged.
        try {
            if (product.limitedOffer == 1) {
                trackLtoProductClick(
                    "ViewedLTOProductPDP",
                    "CustomizeScreen",
                    "${product.id}, ${product.name}, $productPrice",
                    DatePickerHelper.getCurrentTime()
                )
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Each argument is added only when it is non-null and StringUtils2.isNull does not flag it.
     * order_type passes through toPickupOrderType, so STORE is reported as PICKUP.
     */
    fun trackMapBasedPickup(
        category: String?,
        action: String?,
        actionLabel: String?,
        orderType: String?,
        screenName: String?
    ) {
        val data = Bundle()
        category?.let {
            if (!StringUtils2.isNull(it)) {
                data.putString("EventCategory", it)
            }
        }

        action?.let{
            if (!StringUtils2.isNull(it)){
                data.putString("EventAction", it)
            }
        }

        actionLabel?.let {
            if (!StringUtils2.isNull(it)){
                data.putString("EventLabel", it)
            }
        }

        orderType?.let{
            if (!StringUtils2.isNull(it)){
                data.putString("order_type", toPickupOrderType(it))
            }
        }
        sendEvent(data, "MapBasedPickup" , screenName)
    }

    /**
     * eventLabel is written twice, as content and as EventLabel. Position is omitted when -1, and
     * the fixed category and action are set after the caller's values.
     */
    fun trackHomepageBannerCta(
        position: Int,
        eventLabel: String?,
        widgetPosition: Int,
        bannerExplicitType: String?
    ) {
        val data = bundleOf(
            "content" to eventLabel,
            "EventLabel" to eventLabel
        )
        data.putString("Type", bannerExplicitType)
        data.putInt("WidgetPosition", widgetPosition)
        if (position != -1) {
            data.putInt("Position", position)
        }
        data.putString("EventCategory", "banner_CTA")
        data.putString("EventAction", "homepageBannerCTA")
        sendEvent(
            data,
            "homepageBannerCTA",
            "Home"
        )
    }

    /**
     * qsrInfo goes under alert for the three express pickup payment screen and popup event names,
     * and under message for any other event name. An empty qsrInfo adds neither key.
     */
    fun trackexpressPickupPayment(
        qsrInfo: String,
        eventName: String?,
        pageType: String?,
        eventAction: String?,
        storeId: Int,
        orderType: String?,
        screenName: String?
    ) {
        val data = Bundle()
        data.putString("page_type", pageType)
        if (!qsrInfo.isEmpty()) {
            if (eventName == "express_pickup_payment_screen" ||
                eventName == "clicked_on_express_pickup_payment_popup" ||
                eventName == "view_express_pickup_payment_popup"
            ) {
                data.putString("alert", qsrInfo)
            } else {
                data.putString("message", qsrInfo)
            }
        }
        data.putString("event_action", eventAction)
        data.putString("order_type", orderType)
        data.putInt("store_id", storeId)
        sendEvent( data, eventName, screenName)
    }

    /**
     * Logs add_to_cart directly for a row already in the cart table, using its selling price and
     * category id. Unlike trackAddToCart, it sends no quantity, store keys or user params.
     */
    fun trackCartItemAdded(cartItem: CartTable, currencyCode: String?) {
        val price = cartItem.sellingPrice
        val item = Bundle().apply {
            putString("item_id", cartItem.productId.toString())
            putString("item_name", cartItem.name)
            putString("item_category", cartItem.catId.toString())

            val item_category2Object = PrefManager.getInstance().getCategoryList().stream()
                .filter { category: CategoryModel ->  (category.getId() in listOf(cartItem.catId))
                }
                .findFirst().orElse(null)


            putString("item_category2", (item_category2Object?.name ?: "").toString())
            putString("item_category3", cartItem.originalProductTypeId.toString())
            putString("item_brand", "ACME")
            putDouble("price", price.toDouble())
            putString("currency", currencyCode)
            putLong("index", 1)
        }

        val data = Bundle().apply {
            putBundle("items", item)
            putString("ITEM_LIST",
                "${cartItem.productId}, ${cartItem.name}, $price")
        }
        App.firebaseAnalytics.logEvent("add_to_cart", data)
    }

    /**
     * Sends ClickOnViewCart with the category as both label and screen name. When the category is
     * Home, it also sends ClickedOnHome with the category CartIcon.
     */
    fun trackViewCartClick(category: String?, address: SavedAddress?) {
        val cartLoadEvent = Bundle().apply {
            putString("EventLabel", category)
            putStoreInfo(this, address)
        }
        sendEvent( cartLoadEvent, "ClickOnViewCart", category)

        if (category!! == "Home") {
            val homeClickEvent = Bundle().apply {
                putString("EventCategory", "CartIcon")
            }
            sendEvent(homeClickEvent, "ClickedOnHome", category)
        }
    }

    /**
     * Store takes precedence over address here, the opposite of putAddressParams. Missing data
     * falls back to 0 for the ids and the text NULL for the name, so all three keys are present on
     * each call.
     */
    fun putStoreInfo(data: Bundle, address: SavedAddress?) {
        var storeId: Int = 0
        var cityId: Int = 0
        var storeName: String = "NULL"

        if (address != null) {
            if (address.store != null) {
                storeId = address.store.storeId
                storeName = address.store.nameEn
                cityId = address.store.cityId
            } else if (address.address != null) {
                storeId = address.address.storeId
                cityId = address.address.cityId
            }
        }

        data.putInt("city_id", cityId)
        data.putInt("store_id", storeId)
        data.putString("store_name", storeName)
    }

    fun trackIconClick(category: String?, action: String?, label: String?) {
        val data = bundleOf(
            "EventCategory" to category,
            "EventLabel" to label,
            "EventAction" to action
        )
        sendEvent(data, "ClickedOnIIcon", "")
    }

    /**
     * Sends nothing when StringUtils2.isNull flags the label. Otherwise the offer name goes under
     * offerName and no screen name is passed.
     */
    fun trackOfferRedeemed(label: String?) {
        if (!StringUtils2.isNull(label)) {
            val data = bundleOf(
            "EventCategory" to "Offers",
            "EventAction" to "redeemOffer",
            )
            data.putString("offerName", label)
            sendEvent(data, "Offers", null)
        }
    }

    /**
     * Sent as ClickedOnHome with the category LocationBar. WidgetPosition is left out for -1, and
     * EventLabel is left out when action is null.
     */
    @JvmStatic
    fun trackLocationBarClick(
        widgetPosition: Int,
        category: String?,
        action: String?,
        screenName: String?
    ) {
        val data = bundleOf(
            "EventCategory" to "LocationBar",
            "EventAction" to category
        )
        action?.let {
            data.putString("EventLabel", it)
        }
        if (widgetPosition != -1) {
            data.putInt("WidgetPosition", widgetPosition)
        }
        sendEvent(data, "ClickedOnHome", screenName)
    }

    /**
     * A store id of 0 is treated as absent. Deeplinks of 100 characters or more are cut to their
     * first 98, so a 150-character link is sent as 98 characters while a 99-character link is sent
     * whole.
     */
    fun trackScanQr(
        category: String?,
        eventLabel: String?,
        action: String?,
        deeplink: String?,
        storeId: Int,
        screenName: String?
    ) {
        val data = bundleOf(
            "EventCategory" to category,
            "EventAction" to action,
        )

        if (!StringUtils2.isNull(eventLabel)) {
            data.putString("EventLabel", eventLabel)
        }

        if (storeId != 0) {
            data.putInt("StoreDetails", storeId)
        }

        if (!StringUtils2.isNull(deeplink)) {
            val truncatedDeeplink = if (deeplink!!.length >= 100) {
                deeplink.substring(0, 98)
            } else {
                deeplink
            }
            data.putString("Deeplink", truncatedDeeplink)
        }

        sendEvent(data, "ScanQR", screenName)
    }

    /**
     * Sent as QRAction on the Home screen, with the pickup data's type as the category.
     */
    fun trackQrAction(pickupData: DeepLinkPickupData, actionType: String?, selectionType: String?, isInAppScan: Boolean) {
        val data = Bundle()
        data.putString("EventCategory", pickupData.type)
        val action = StringBuilder()
        // EventAction packs the country id, the store id and, when present, the product id and the
        // uppercased coupon into one text, for example CountryName: 3, StoreID: 41, Product_ID: 7.
        action.append("CountryName: " + pickupData.countryId + ", StoreID: " + pickupData.storeId)
        if (!StringUtils2.isNull(pickupData.productId)) {
            action.append(", Product_ID: " + pickupData.productId)
        }
        if (!StringUtils2.isNull(pickupData.couponCode)) {
            action.append(", Coupon: " + pickupData.couponCode!!.uppercase(Locale.getDefault()))
        }
        data.putString("EventAction", action.toString())
        // The first-launch preference is true until written, and it takes precedence. While it is
        // set, every QR action is labelled Deferred deeplink regardless of isInAppScan.
        data.putString(
            "EventLabel",
            if (PrefManager.getInstance().preferences.getBoolean("IS_APP_FIRST_TIME_LAUNCH", true)) "Deferred deeplink"
            else if (isInAppScan) "InAppScan" else "OutsideAppScan"
        )
        // QRType appends each part that is present, so a product and a coupon give
        // StoreProductCoupon and a coupon alone gives StoreCoupon.
        val qrType = StringBuilder("Store")
        if (!StringUtils2.isNull(pickupData.productId)) {
            qrType.append("Product")
        }
        if (!StringUtils2.isNull(pickupData.couponCode)) {
            qrType.append("Coupon")
        }
        data.putString("QRType", qrType.toString())
        data.putString("ActionType", actionType)
        if (!StringUtils2.isNull(selectionType)) {
            data.putString("SelectionType", selectionType)
        }
        sendEvent(data, "QRAction", "Home")
    }

    /**
     * Logged directly without user params. trackSilentPushFcm sends the same bundle through
     * sendEvent with the screen FCM.
     */
    fun trackSilentPush( category: String?, eventLabel: String?) {
        val data = bundleOf(
            "EventCategory" to "ClearInBackground",
            "EventAction" to category

        )
        data.putString("EventLabel", eventLabel)
        App.firebaseAnalytics.logEvent("SilentPushNotification", data)
    }

    fun trackSilentPushFcm(category: String?, eventLabel: String?) {
        val data = bundleOf(
            "EventCategory" to "ClearInBackground",
            "EventAction" to category
        )
        data.putString("EventLabel", eventLabel)
        sendEvent(data, "SilentPushNotification", "FCM")
    }

    /**
     * Logged directly with a fixed category and label, so no user params are attached.
     */
    @JvmStatic
    fun trackCartPurge() {
        val data = Bundle().apply {
            putString("EventCategory", "cartPurge")
            putString("EventLabel", "switchedCountry")
        }
        App.firebaseAnalytics.logEvent("cartPurge", data)
    }

    /**
     * EventAction is 410 only for type 1 and empty otherwise. EventLabel is a fixed text.
     */
    fun trackAppUpdateClick(type: Int, category: String?) {
        val data = bundleOf(
            "EventCategory" to category
        )
        data.putString(
            "EventAction", if (type == 1) "410" else ""
        )

        data.putString("EventLabel", "10.66.5")

        sendEvent(data, "AppUpdateClick", "Home")
    }

    /**
     * Force, in any letter case, gives the action 410; any other type gives an empty action.
     */
    fun trackAppUpdateNotification(type: String) {
        val data = bundleOf(
            "EventCategory" to type
        )
        data.putString("EventAction", if (type.equals("Force", ignoreCase = true)) "410" else "")
        data.putString("EventLabel", "10.66.5")
        sendEvent(data, "AppUpdateNotification", "Home")
    }

    fun trackChangeCountryPopupClick(eventLabel: String?, selectedCountry: String?, click: String?) {
        val data = bundleOf(
            "SelectedCountry" to selectedCountry,
            "EventCategory" to "UseMyLocation"
        )
        data.putString("EventLabel", eventLabel)
        data.putString("EventAction", "Change country popup-click")
        data.putString("Click", click)
        App.firebaseAnalytics.logEvent("Location", data)
    }

    /**
     * Sets the Firebase user property with the same rule putUserParams applies to each event:
     * Registered only when logged in with login mode 0, otherwise Guest.
     */
    fun trackUserType() {
        val userType = if (AppComponent.getInstance().prefManager.isLoggedIn() && AppComponent.getInstance().prefManager.getLoginMode() == 0) {
            "Registered"
        } else {
            "Guest"
        }

        App.firebaseAnalytics.setUserProperty("user_type", userType)
    }

    /**
     * Previous holds the opposite of the new state, so checking the box sends Previous unchecked
     * and EventLabel checked. The screen name, Cart or Checkout, matches the category.
     */
    fun trackGoGreen(checked: Boolean, fromCart: Boolean, isCutlery: Boolean) {
        val data = bundleOf()
        data.putString("EventCategory", if (fromCart) "ChangeFromCart" else "ChangeFromCheckout")

        if (isCutlery) {
            data.putString("EventAction", "ClickedOnNoCutlery")
        } else {
            data.putString("EventAction", "ClickedOnNoKetchup")
        }

        data.putString("Previous", if (!checked) "checked" else "unchecked")
        data.putString("EventLabel", if (checked) "checked" else "unchecked")

        sendEvent(data, "GoGreen", if (fromCart) "Cart" else "Checkout")
    }

    /**
     * The rating is put as an Int under EventAction only when non-null, and notes are stored under
     * OrderStatus. Logged directly without user params.
     */
    fun trackUserReview(rating: Int?, feedback: String?, eventLabel: String?, notes: String?) {
        val data = bundleOf("EventCategory" to "Feedback")

        rating?.let {
            data.putInt("EventAction", it)
        }

        if (!StringUtils2.isNull(eventLabel)) {
            data.putString("EventLabel", eventLabel)
        }

        if (!StringUtils2.isNull(notes)) {
            data.putString("OrderStatus", notes)
        }

        if (!StringUtils2.isNull(feedback)) {
            data.putString("Feedback", feedback)
        }

        App.firebaseAnalytics.logEvent("UserReviews", data)
    }

    /**
     * Logged directly; all three values are stored even when null.
     */
    fun trackThirtyMinDeliveryTag(message: String?, orderType: String?, pageType: String?) {
        val data = bundleOf(
            "Message" to message,
            "order_type" to orderType
        )
        data.putString("page_type", pageType)

        App.firebaseAnalytics.logEvent("thirty_min_delivery_tag", data)
    }

    /**
     * Without a found location, the autocomplete text is recorded as location_access. With one, it
     * becomes searched_landmark next to selected_landmark. The caller supplies the event name.
     */
    fun trackMapStoreSelection(
        eventName: String?,
        orderType: String?,
        autocompleteAddress: String?,
        foundInfoLocation: String?
    ) {
        val data = bundleOf(
            "page_type" to "map_page",
            "order_type" to orderType
        )

        if (StringUtils2.isNull(foundInfoLocation)) {
            data.putString("location_access", autocompleteAddress)
        } else {
            data.putString("searched_landmark", autocompleteAddress)
            data.putString("selected_landmark", foundInfoLocation)
        }
        sendEvent(data, eventName, "MapStoreSelection")
    }

    fun trackExploreMenuClick(widgetPosition: Int,  imageUrl: String?) {
        val data = Bundle().apply {
            putString("EventCategory", "ExploreMenu")
            putString("EventLabel", "viewAll")
            putInt("WidgetPosition", widgetPosition)

            if (!StringUtils2.isNull(imageUrl)) {
                putString("Image_url", imageUrl)
            }
        }

        sendEvent(data, "ClickedOnHome", "Home")
    }

    /**
     * Returns None unless all of these hold: remote config is available, A/B configs exist, the
     * installation id is known, and the config picked by AbTestNamePredicate has cases and a
     * non-zero status.
     */
    private fun getTestGroupForPerceptionOfSavings(): String {
        val appComponent = AppComponent.getInstance().prefManager

        var testGroup = "None"

        if (appComponent.isRemoteConfigDataAvailable()) {

            val configs = appComponent.getAbTestConfigs()
            val firebaseInstallationId = appComponent.getFirebaseInstallationId()

            if (configs != null && !configs.isEmpty() && firebaseInstallationId != null) {
                // findFirst takes the first config accepted by AbTestNamePredicate; a null result
                // leaves the group None.
                val configData = configs.stream().filter(AbTestNamePredicate()).findFirst().orElse(null)

                if (configData != null && configData.casesList != null && configData.status != 0) {
                    // Only the first case whose range matches the installation id decides the group
                    for (cases in configData.casesList) {
                        val range = cases.range

                        // Each case's range is a regular expression that must match the whole
                        // installation id. For example, a range of [0-7].* matches ids starting
                        // with 0 to 7.
                        if (range != null && !range.isEmpty() && firebaseInstallationId.matches(
                                range.toRegex()
                            )
                        ) {
                            // Test types A, B and C map to Show_Percentage, Show_Savings and
                            // Control.
                            if ("A" == cases.testType) {
                                testGroup = "Show_Percentage"
                            } else if ("B" == cases.testType) {
                                testGroup = "Show_Savings"
                            } else if ("C" == cases.testType) {
                                testGroup = "Control"
                            }
                            // The loop stops at the first matching case even when its test type is
                            // not A, B or C, which leaves the group None.
                            break
                        }
                    }
                }
            }
        }

        return testGroup
    }

    @JvmStatic
    fun trackPerceptionOfSavings(label: String?, itemId: String?) {
        // Determine the value based on the test group assigned
        val value = getTestGroupForPerceptionOfSavings()

        // Only track if we have a valid test group assigned
        if (value != "None") {
            // Logged directly, so no user params or screen name are added; the label and item id
            // come from the caller.
            val analyticsBundle = Bundle()

            // Set the event name
            analyticsBundle.putString("EventName", "ABTest")

            analyticsBundle.putString("EventCategory", "PerceptionOfSavings")
            analyticsBundle.putString("EventLabel", label)

            // Set the test group value
            analyticsBundle.putString("EventAction", value)

            // Add the item ID
            analyticsBundle.putString("ItemID", itemId)

            App.firebaseAnalytics.logEvent("ABTest", analyticsBundle)
        }
    }

    /**
     * Reports a directions tap on the map page. The store name is taken from eventLabel, and the
     * screen name is supplied by the caller.
     */
    fun trackGetDirections(storeId: Int, orderType: String?, eventLabel: String?, screenName: String?) {
        val data = bundleOf(
            "page_type" to "map_page",
            "order_type" to orderType
        )

        data.putInt("store_id", storeId)
        data.putString("store_name", eventLabel)

        sendEvent( data, "get_direction_click", screenName)
    }

    /**
     * Reports a service change from the map drawer: the available, previous and selected modes
     * plus the chosen CTA. logOrderModeSelection builds the same keys for choose_a_service_click.
     */
    fun trackServiceChange(availableOrderTypes: String?, orderType: String?, selectedCardType: String?, action: String?, screenName: String?) {
        val data = bundleOf(
            "page_type" to "map_page",
            "method" to "drawer"
        )

        data.putString("selected_cta", action)
        data.putString("available_order_mode", availableOrderTypes)
        data.putString("previous_order_mode", orderType)
        data.putString("selected_order_mode", selectedCardType)

        sendEvent( data, "change_service_click", screenName)
    }

    /**
     * The caller supplies the event name. selected_cta and pop_up_title are added only when
     * present.
     */
    fun trackMapPageCta(eventName: String?, orderType: String?, eventLabel: String?, title: String?, screenName: String?) {
        val data = bundleOf(
            "page_type" to "map_page",
            "order_type" to orderType
        )

        if (!StringUtils2.isNull(eventLabel)) {
            data.putString("selected_cta", eventLabel)
        }

        if (!StringUtils2.isNull(title)) {
            data.putString("pop_up_title", title)
        }

        sendEvent(data, eventName, screenName)
    }

    /**
     * The two consent events differ only in their Firebase event name, and both bypass sendEvent.
     */
    fun trackMarketingConsent(label: String?, eventAction: String?) {
        val bundle = bundleOf(
            "EventCategory" to label,
            "EventAction" to eventAction
        )
        App.firebaseAnalytics.logEvent("marketing_consent", bundle)
    }

    @JvmStatic
    fun trackMarketingConsentPromotions(label: String?, eventAction: String?) {
        var bundle = bundleOf(
            "EventCategory" to label,
            "EventAction" to eventAction
        )
        App.firebaseAnalytics.logEvent("marketing_consent_promotions", bundle)
    }

    /**
     * EventCategory is set from label on every call, even when it is null. The other three keys
     * appear only when present, and the screen name is fixed to AccountDeletionComplete.
     */
    fun trackAccountDeletion(label: String?, eventAction: String?, eventLabel: String?, userFeedback: String?) {
        val bundle = bundleOf(
            "EventCategory" to label
        )

        if (!StringUtils2.isNull(eventAction)) {
            bundle.putString("EventAction", eventAction)
        }
        if (!StringUtils2.isNull(eventLabel)) {
            bundle.putString("EventLabel", eventLabel)
        }
        if (!StringUtils2.isNull(userFeedback)) {
            bundle.putString("AdditionalFeedback", userFeedback)
        }

        sendEvent( bundle,
            "AccountDeletion",
            "AccountDeletionComplete"
        )
    }

    fun trackAbTest(testName: String?, variant: String?) {
        val bundle = bundleOf(
            "test_name" to testName,
            "test_variant" to variant
        )
        App.firebaseAnalytics.logEvent("ab_test", bundle)
    }

    /**
     * EventCategory, EventLabel and the country value are written on every call. Action, user
     * type, OTP state and zero omission are added only when StringUtils2.isNull does not flag
     * them.
     */
    fun trackOtpVerification(
        eventLabel: String?,
        eventAction: String?,
        eventAction2: String?,
        country: String?,
        userType: String?,
        otpVerification: String?,
        zeroOmission: String?,
        screenName: String?
    ) {
        val bundle = bundleOf(
            "EventCategory" to eventLabel,
            "EventLabel" to eventAction
        )
        if (!StringUtils2.isNull(eventAction2)) {
            bundle.putString("EventAction", eventAction2)
        }
        if (!StringUtils2.isNull(userType)) {
            bundle.putString("UserType", userType)
        }
        if (!StringUtils2.isNull(otpVerification)) {
            bundle.putString("OTPVerification", otpVerification)
        }
        if (!StringUtils2.isNull(zeroOmission)) {
            bundle.putString("ZeroOmission", zeroOmission)
        }
        bundle.putString("county", country)
        sendEvent(bundle, "OTP", screenName)
    }

    /**
     * Logged directly; eventAction is stored under Add_Ons.
     */
    fun trackMakeItAMeal(category: String?, eventLabel: String?, eventAction: String?) {
        val bundle = bundleOf("EventCategory" to category)

        if (!StringUtils2.isNull(eventLabel)) {
            bundle.putString("EventLabel", eventLabel)
        }
        if (!StringUtils2.isNull(eventAction)) {
            bundle.putString("Add_Ons", eventAction)
        }
        App.firebaseAnalytics.logEvent("MakeItaMeal", bundle)
    }

    /**
     * Uses the snake_case keys event_action and event_category and stores cashOrder under
     * order_type. page_type is fixed to PayOnlinePopUp.
     */
    fun trackPayOnlinePopUp(storeId: Int, eventAction: String?, eventLabel: String?, cashOrder: String?) {
        val bundle = bundleOf(
            "event_action" to eventAction,
            "event_category" to eventLabel
        )

        bundle.putInt("store_id", storeId)
        bundle.putString("order_type", cashOrder)
        bundle.putString("page_type", "PayOnlinePopUp")
        App.firebaseAnalytics.logEvent("pay_online_popup", bundle)
    }

    fun trackThemeChange(currentTheme: String?, previousTheme: String?, changeType: String?) {
        val bundle = bundleOf(
            "current_theme" to currentTheme,
            "previous_theme" to previousTheme
        )
        bundle.putString("change_type", changeType)
        App.firebaseAnalytics.logEvent("theme_change", bundle)
    }

    /**
     * Writes all six keys even for null values. Its screen_name is replaced if the bundle later
     * goes through sendEvent with a screen name that StringUtils2.isNull does not flag.
     */
    fun putOrderParams(data: Bundle, orderId: String?, screenName: String?, storeId: Int, orderType: String?, pageType: String?, orderNumber: String?) {
        data.putString("order_id", orderId)
        data.putString("screen_name", screenName)
        data.putInt("store_id", storeId)
        data.putString("order_type", orderType)
        data.putString("page_type", pageType)
        data.putString("order_number", orderNumber)
    }

    /**
     * Adds the user parameters and the screen name, then sends the event to Firebase.
     *
     * @param data       Event data to be sent with the analytics event.
     * @param eventName  The name of the event to track.
     * @param screenName Screen name, added only when not empty.
     */
    @JvmStatic
    fun sendEvent(data: Bundle, eventName: String?, screenName: String?) {
        // User params go in first and screen_name last. Any user_id, user_type or screen_name the
        // caller already put in data is overwritten when these keys are written.
        putUserParams(data)
        if (!StringUtils2.isNull(screenName)) {
            data.putString("screen_name", screenName)
        }
        // The same Bundle the caller passed is logged, now carrying the added user and screen
        // keys.
        App.firebaseAnalytics.logEvent(eventName, data)
    }

    /**
     * user_id is an empty string when no id is stored. user_type is Registered only when logged in
     * with login mode 0, otherwise Guest, the same rule as trackUserType.
     */
    fun putUserParams(data: Bundle) {
        val userId = PrefManager.getInstance().getUserId()
        data.putString("user_id", if (StringUtils2.isNull(userId)) "" else userId)
        data.putString("user_type", if (AppComponent.getInstance().prefManager.isLoggedIn() && AppComponent.getInstance().prefManager.getLoginMode() == 0) "Registered" else "Guest")
    }

    /**
     * Adds the order type derived from the selected address.
     *
     * @param data    The data bundle to add the order type to.
     * @param address The selected address.
     */
    fun putOrderType(data: Bundle, address: SavedAddress?) {
        // Delivery type codes map as follows: 2 with an address gives DELIVERY; 1 with a store
        // gives CARHOP or STORE; 4 gives DINEIN and 5 gives DRIVETHRU, both needing a store. Any
        // other combination, such as type 2 with only a store set, writes no key.
        var serviceType: String? = null

        if (address != null){
            if (address.deliveryType == 2 && address.address != null) {
                serviceType = "DELIVERY"
            } else if (address.deliveryType == 1 && address.store != null) {
                // Unlike the CARHOP check in trackPurchase, this comparison ignores case.
                if (address.store.addressSubType != null && address.store.addressSubType.equals("CARHOP", ignoreCase = true)) {
                    serviceType = "CARHOP"
                } else {
                    serviceType = "STORE"
                }
            } else if (address.deliveryType == 4 && address.store != null) {
                serviceType = "DINEIN"
            } else if (address.deliveryType == 5 && address.store != null) {
                serviceType = "DRIVETHRU"
            }

            if (!StringUtils2.isNull(serviceType)) {
                data.putString("order_type", serviceType)
            }
        }
    }

    /**
     * Maps the "STORE" order type to "PICKUP".
     *
     * @param orderType The original order type.
     * @return "PICKUP" for "STORE", otherwise the original order type.
     */
    @JvmStatic
    fun toPickupOrderType(orderType: String?): String? {
        if (!StringUtils2.isNull(orderType) && "STORE".equals(orderType, ignoreCase = true)) {
            return "PICKUP"
        }
        return orderType
    }

    /**
     * A deeplink event: the given category, action and label where set, the order type and the
     * saved address's order mode, the store's id, the deeplink (cut to 98 characters from 100 on,
     * as in trackScanQr) and the source.
     */
    @JvmStatic
    fun trackDeeplink(
        category: String?, action: String?, label: String?, screenName: String?, orderType: String?,
        address: SavedAddress?, deeplink: String?, eventName: String?, source: String?
    ) {
        val data = Bundle()
        if (!StringUtils2.isNull(category)) data.putString("EventCategory", category)
        if (!StringUtils2.isNull(action)) data.putString("EventAction", action)
        if (!StringUtils2.isNull(label)) data.putString("EventLabel", label)
        // The caller's order type is kept under OrderType, separate from the order_type key that
        // putOrderType derives from the address, so both keys can appear.
        if (!StringUtils2.isNull(orderType)) data.putString("OrderType", toPickupOrderType(orderType))
        putOrderType(data, address)
        // StoreDetails is added only when the address has a store; a delivery address alone adds
        // none.
        address?.store?.let { data.putInt("StoreDetails", it.storeId) }
        if (!StringUtils2.isNull(deeplink)) {
            data.putString("Deeplink", if (deeplink!!.length >= 100) deeplink.substring(0, 98) else deeplink)
        }
        if (!StringUtils2.isNull(source)) data.putString("Source", source)
        sendEvent(data, eventName, screenName)
    }

    /** A tap on a store's directions, with the store and the order mode. */
    @JvmStatic
    fun logDirectionsClicked(storeId: Int, orderMode: String?, storeName: String?, screenName: String?) {
        // The Int store id is stored even when it is 0, unlike trackScanQr, which skips a zero id.
        val data = Bundle()
        data.putInt("StoreId", storeId)
        if (!StringUtils2.isNull(orderMode)) data.putString("OrderMode", orderMode)
        if (!StringUtils2.isNull(storeName)) data.putString("StoreName", storeName)
        sendEvent(data, "get_directions", screenName)
    }

    /** A click made for a store and order type. */
    @JvmStatic
    fun trackClick(storeId: Int, eventCategory: String, eventAction: String, orderType: String?) {
        // The label joins the id and the order type with a pipe, so 12 and PICKUP give 12|PICKUP;
        // a null order type is printed as null by the string template.
        logEvent(eventCategory, eventAction, "$storeId|$orderType")
    }

    /** A tap on a home banner widget: its category, position and image. */
    @JvmStatic
    fun trackWidgetClick(widgetPosition: Int, category: String?, imageUrl: String?) {
        // The action is ClickedOn followed by the category, so Deals gives ClickedOnDeals.
        val data = bundleOf("EventCategory" to category, "EventAction" to "ClickedOn$category")
        data.putInt("WidgetPosition", widgetPosition)
        if (!StringUtils2.isNull(imageUrl)) {
            data.putString("Image_url", imageUrl)
        }
        sendEvent(data, "ClickedOnHome", "Home")
    }

    /** The service picked in the order-mode sheet: the modes offered, the previous one, the one chosen and the button's label. */
    @JvmStatic
    fun logOrderModeSelection(availableModes: String?, previousMode: String?, selectedMode: String?, cta: String?, screenName: String?) {
        // Same keys as trackServiceChange except method, sent as choose_a_service_click.
        val data = bundleOf("page_type" to "map_page", "available_order_mode" to availableModes,
            "previous_order_mode" to previousMode, "selected_order_mode" to selectedMode, "selected_cta" to cta)
        sendEvent(data, "choose_a_service_click", screenName)
    }
}
