/*
 * Builds analytics event payloads as string-keyed hash maps and passes each one, with an event
 * name and a screen name, to the trackEvent call of the imported tracking manager. One method
 * instead sends an Android Bundle through AnalyticsEvents.sendEvent. Item-level helpers turn
 * products, banners, order-history rows and cart rows into nested item maps, and the track methods
 * embed those maps under item_details. Most events read the saved address, currency and cart id
 * from PrefManager at call time and get order_type from getOrderTypeFromServices(null). Shared
 * mutable state lives in the companion: shownRibbonTexts deduplicates explore-menu events,
 * deeplink keeps the last opened link, and a first-purchase flag in shared preferences is cleared
 * after the first purchase event.
 */
package app.core.common.shared.support.util

import android.text.TextUtils
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.CustomizationDetailData
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.db.entity.menu.ProductServices
import com.torlevex.api.model.Amount
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.helper.JSONObjectDecryptHelper
import com.torlevex.api.model.homeresponse.HomeJsonData
import com.torlevex.api.model.homeresponse.Medium
import com.torlevex.api.model.homeresponse.Product
import com.torlevex.api.model.order.OrderHistoryList
import com.torlevex.preference.CountryPrefManager
import java.net.URI
import java.nio.file.Paths
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * All behaviour lives in the companion object, so callers use the functions statically. The
 * instance field is a single shared object of a class that holds no state outside the companion.
 */
class AnalyticsTracker {
    companion object {
        /**
         * Holds the ribbon texts already reported by trackExploreMenu. It stays null until it is
         * assigned elsewhere, and while it is null no deduplication happens and nothing is
         * recorded.
         */
        var shownRibbonTexts: ArrayList<String?>? = null
        var pendingCode: String = ""
        var cachedCodes: ArrayList<String>? = null
        var cachedNames: ArrayList<String>? = null
        var cachedIds: ArrayList<Int>? = null
        var cachedScreenNames: ArrayList<String>? = null
        val instance = AnalyticsTracker()
        /** The last deeplink the user opened, sent with the QR scan events. */
        @JvmField
        var deeplink: String? = null
        /**
         * Builds the item map for one product line. The unit price is the customization's selling
         * price when a customization with a UI DTO is given; otherwise it is the first positive of
         * sellingPrice and finalPrice, falling back to originalPrice even if that is zero.
         * Example: sellingPrice 0, finalPrice 12.5 and quantity 2 give price 12.5 and value 25.0.
         * The same price and value go into the top-level map and into a nested item_params map
         * with fewer keys.
         */
        fun productParams(
            data: ProductDbDto,
            customizedData: Customization? = null,
            quantity: Int,
            index: Int
        ): HashMap<String, Any?> {
            val hashmapProductDetail = HashMap<String, Any?>()
            var itemSubTotal: Float = 0.0f
            // A customization overrides the product price here even when its selling price is
            // zero, whereas trackAddToCart takes the customization price only when it is above
            // zero.
            if (customizedData != null && customizedData.customizationUiDtoV1 != null) {
                itemSubTotal = customizedData.customizationUiDtoV1!!.sellingPrice
            } else {
                if (data.sellingPrice > 0.0f) {
                    itemSubTotal = data.sellingPrice
                } else if (data.finalPrice > 0.0f) {
                    itemSubTotal = data.finalPrice
                } else {
                    itemSubTotal = data.originalPrice
                }
            }
            val hashmapItemDetail = HashMap<String, Any?>()
            hashmapProductDetail["item_id"] = "${data.id}"
            hashmapProductDetail["item_name"] = data.name
            hashmapProductDetail["item_category"] = data.catId
            hashmapProductDetail["item_brand"] = "kfc"
            hashmapProductDetail["price_in_usd"] = ""
            // This is Float multiplication: quantity 3 at 4.5 gives 13.5, and quantity 0 gives
            // 0.0.
            hashmapProductDetail["value"] = quantity * itemSubTotal
            hashmapProductDetail["price"] = itemSubTotal
            // Currency is read from preferences on each call, so the map shows the setting at
            // build time rather than any currency the caller holds.
            hashmapProductDetail["currency"] = PrefManager.getInstance().getCurrency()
            hashmapProductDetail["quantity"] = quantity
            hashmapProductDetail["item_list_index"] = index
            hashmapProductDetail["item_variant"] =
                ProductVariantFormatter.formatVariant(data, customizedData)
            // List id and list name both carry the category id. The list index is the caller's
            // position, and most callers here pass 1.
            hashmapProductDetail["item_list_id"] = data.catId
            hashmapProductDetail["item_list_name"] = data.catId

            // The nested map repeats name, price, quantity and value, but it stores the category
            // as a string and adds the product type as item_category2.
            hashmapItemDetail["item_name"] = data.name
            hashmapItemDetail["price"] = itemSubTotal
            hashmapItemDetail["item_category"] = "${data.catId}"
            hashmapItemDetail["item_category2"] = data.typeId
            hashmapItemDetail["quantity"] = quantity
            hashmapItemDetail["item_brand"] = "kfc"
            hashmapItemDetail["currency"] = PrefManager.getInstance().getCurrency()
            hashmapItemDetail["value"] = quantity * itemSubTotal
            hashmapItemDetail["item_id"] = "${data.id}"

            hashmapProductDetail["item_params"] = hashmapItemDetail
            // LTO status comes from isLtoProduct, so a product with null categories reports false.
            hashmapProductDetail["is_lto"] = isLtoProduct(data)
            return hashmapProductDetail
        }

        /**
         * A product counts as LTO when limitedOffer equals 1 or its category list contains
         * category id 1120. A null product or a null category list returns false before
         * limitedOffer is checked, so limitedOffer 1 with no category list still gives false.
         */
        fun isLtoProduct(data: ProductDbDto?): Boolean {
            if (data == null || data.categories == null) return false
            return data.limitedOffer == 1 ||
                    data.categories.contains(1120)
        }

        /**
         * Maps a home-screen media item onto the same item keys as productParams. The media URL is
         * written as item_name, the action type and media type fill the two categories, and the
         * action id is the item id. Price and value are fixed at zero with quantity 1, and is_lto
         * is true only when the medium's to field is non-null and non-empty.
         */
        fun mediumParams(medium: Medium): HashMap<String, Any?> {
            val hashmapProductDetail = HashMap<String, Any?>()
            hashmapProductDetail["item_name"] = medium.mediaUrl
            hashmapProductDetail["price"] = 0.0f
            hashmapProductDetail["item_category"] = medium.action?.type ?: ""
            hashmapProductDetail["item_category2"] = medium.mediaType.toString()
            hashmapProductDetail["quantity"] = 1
            hashmapProductDetail["item_brand"] = "kfc"
            hashmapProductDetail["currency"] = PrefManager.getInstance().getCurrency()
            hashmapProductDetail["value"] = 0.0f * 1
            hashmapProductDetail["item_id"] = medium.action?.id ?: ""
            hashmapProductDetail["is_lto"] = (medium.to?.isNotEmpty() == true)

            return hashmapProductDetail
        }

        /**
         * Returns item_category3 and item_category4 parsed from the cart row's customization
         * subtitle, or an empty map. Only rows whose productTypeId is configurable (in any case)
         * and that carry customization data are parsed. The data is first read as JSON with Gson;
         * if that fails or yields null, the first entry from
         * JSONObjectDecryptHelper.getCustomizationDetailData is used instead.
         */
        fun customizationParams(it: CartTable): HashMap<String, Any?> {
            val hashmapItemDetail = HashMap<String, Any?>()
            try {
                if (it.productTypeId.equals("configurable", true) && it.customizationData != null) {
                    val cd = it.customizationData
                    var customizationDetailDataList: CustomizationDetailData? =
                        null
                    // A Gson failure is swallowed here, which lets the helper parser below try the
                    // same string.
                    try {
                        customizationDetailDataList =
                            Gson().fromJson(
                                cd,
                                CustomizationDetailData::class.java
                            )
                    } catch (e: Exception) {
                    }

                    if (customizationDetailDataList == null) {
                        val customizationDetailDataLists =
                            JSONObjectDecryptHelper.getInstance()
                                .getCustomizationDetailData(
                                    it.customizationData
                                )
                        // Only the first decoded entry is used, and a null or empty list leaves
                        // nothing to parse.
                        if (customizationDetailDataLists != null && customizationDetailDataLists.size > 0) {
                            customizationDetailDataList =
                                customizationDetailDataLists.get(0)
                        }
                    }
                    customizationDetailDataList?.let {
                        val subTitle: String = it.subTitle
                        // The split expects a space on each side of the bar. In "Large | Spicy"
                        // the bar is at index 6, so category3 is substring(0, 5) = "Large" and
                        // category4 is substring(8) = "Spicy". Without a bar, the whole subtitle
                        // becomes category3.
                        if (subTitle.contains("|")) {
                            hashmapItemDetail["item_category3"] =
                                subTitle.substring(
                                    0,
                                    subTitle.indexOf("|") - 1
                                )
                            hashmapItemDetail["item_category4"] =
                                subTitle.substring(subTitle.indexOf("|") + 2)
                        } else {
                            hashmapItemDetail["item_category3"] = subTitle
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // Never returns null. Callers merge the result with putAll, so an empty map adds no
            // keys.
            return hashmapItemDetail
        }


        /**
         * Builds an item map for a past order row from the price and quantity the caller passes,
         * not from values read off the row. A null row gives an empty name, type and id. value is
         * price times quantity (7.5 × 2 = 15.0), and is_lto is always false.
         */
        fun orderHistoryItemParams(
            data: OrderHistoryList?,
            price: Float,
            quantity: Int
        ): HashMap<String, Any?> {
            val hashmapProductDetail = HashMap<String, Any?>()
            hashmapProductDetail["item_name"] = data?.name ?: ""
            hashmapProductDetail["price"] = price
            hashmapProductDetail["item_category"] = ""
            hashmapProductDetail["item_category2"] = data?.orderType ?: ""
            hashmapProductDetail["quantity"] = quantity
            hashmapProductDetail["item_brand"] = "kfc"
            hashmapProductDetail["currency"] = PrefManager.getInstance().getCurrency()
            hashmapProductDetail["value"] = price * quantity
            hashmapProductDetail["item_id"] = data?.id ?: ""
            hashmapProductDetail["is_lto"] = false

            return hashmapProductDetail
        }

        /**
         * Sends the purchase event for a completed order, then a one-time first_time_purchase
         * event. Amount entries are scanned by type, ignoring case: SHIPPING, TOTAL and discount
         * set shipping, value and total discount. Each entry's delivery breakup supplies
         * surcharge, base price and delivery discount. When a type occurs more than once the last
         * one wins, and missing types stay 0.
         */
        fun trackPurchase(
            couponName: String?,
            orderInfo: OrderInfo?,
            currency: String?,
            cartCoupon: String? = null
        ) {
            var amount = 0f
            var shipping_amount = 0f
            var total_discount = 0f
            var surchage_cost = 0f
            var base_delivery_fee = 0f
            var delivery_discount = 0f
            if (orderInfo != null && orderInfo.amount != null) {
                for (data in orderInfo.amount.iterator()) {
                    if (data.type != null) {

                        if (data.type.equals(
                                "SHIPPING",
                                ignoreCase = true
                            )
                        ) {
                            shipping_amount = data.amount
                        }
                        if (data.type.equals(
                                "TOTAL",
                                ignoreCase = true
                            )
                        ) {
                            amount = data.amount
                        }
                        if (data.type.equals(
                                "discount",
                                ignoreCase = true
                            )
                        ) {
                            total_discount = data.amount
                        }
                    }
                    if (data.deliveryBreakup != null) {
                        for (pi in data.deliveryBreakup) {
                            if (pi.type != null) {
                                if (pi.type.equals(
                                        "surcharge",
                                        ignoreCase = true
                                    )
                                ) {
                                    surchage_cost = pi.amount
                                }
                                if (pi.type.equals(
                                        "baseprice",
                                        ignoreCase = true
                                    )
                                ) {
                                    base_delivery_fee = pi.amount
                                }
                                if (pi.type.equals(
                                        "discount",
                                        ignoreCase = true
                                    )
                                ) {
                                    delivery_discount = pi.amount
                                }
                            }
                        }
                    }
                }
            }
            // An order with a non-zero advanceTime is reported as future_order, with its slot
            // formatted in the stored time zone. A null or zero advanceTime keeps current_order. A
            // formatting failure leaves future_slot_time empty but keeps future_order.
            var order_mode: String? = "current_order"
            var future_slot_time: String? = ""
            if (orderInfo?.advanceTime != null) {
                if (orderInfo.advanceTime != 0L) {
                    order_mode = "future_order"
                    try {
                        future_slot_time = AppHelper.getConfirmAdvanceDateFromTimeStamp(
                            orderInfo.advanceTime,
                            "dd MMM | hh:mm a",
                            PrefManager.getInstance().getTimeZone()
                        )
                    } catch (Ex: Exception) {
                        Ex.printStackTrace()
                    }
                }
            }
            var saveAddress = PrefManager.getInstance().getSavedAddress()
            // The order type is uppercased with Locale.ROOT. A PICKUP order whose saved store has
            // address subtype carhop is then reported as carhop.
            var orderType = orderInfo?.orderType?.uppercase(Locale.ROOT) ?: ""
            if (orderType.equals("pickup", ignoreCase = true)) {
                if (saveAddress?.store?.addressSubType == "carhop") {
                    orderType = "carhop"
                }
            }

            // Each order item is decoded through JSONObjectDecryptHelper into a temporary
            // ProductDbDto so that productParams can build its map. The item's original price
            // becomes sellingPrice, which productParams prefers whenever it is positive.
            var hashmap = ArrayList<HashMap<String, Any?>>()
            var index = 0
            if (orderInfo?.items != null) {
                for (object1 in orderInfo.items) {
                    val cartItem = object1!!
                    var data = ProductDbDto()
                    data.sellingPrice =
                        JSONObjectDecryptHelper.getInstance().getOriginalPrice(cartItem).toFloat()
                    data.id = JSONObjectDecryptHelper.getInstance().getProductId(cartItem)
                    data.name = JSONObjectDecryptHelper.getInstance().getName(cartItem)
                    data.finalPrice = JSONObjectDecryptHelper.getInstance().getPrice(cartItem).toFloat()
                    data.catId = JSONObjectDecryptHelper.getInstance().getCatId(cartItem)
                    data.setTypeId(JSONObjectDecryptHelper.getInstance().getProductTypeId(cartItem))
                    data.setQty(JSONObjectDecryptHelper.getInstance().getQuantity(cartItem))
                    // The index is pre-incremented, so the first item is reported at position 1
                    // and the second at 2.
                    hashmap.add(
                        productParams(data, null, data.qty, ++index)
                    )
                }
            }
            var hashmapTransaction = HashMap<String, Any?>()
            hashmapTransaction["transaction_id"] = orderInfo?.orderId ?: ""
            hashmapTransaction["item_details"] = hashmap
            // Read before the flag is cleared below, so the first purchase reports true and later
            // ones report false. With no stored value the default is true.
            hashmapTransaction["first_purchase"] =
                PrefManager.getInstance().sharedPreferences.getBoolean("FIRESTORE_FIRST_TIME_PURCHASE", true)
            // The explicit coupon name wins over cartCoupon. Both are uppercased, and with neither
            // the field is empty.
            hashmapTransaction["coupon_name"] = couponName?.uppercase(
                Locale.ROOT
            ) ?: cartCoupon?.uppercase() ?: ""
            hashmapTransaction["base_coupon"] =
                PrefManager.getInstance().sharedPreferences.getString("baseCoupon", "")
            hashmapTransaction["payment_type"] = orderInfo?.payment?.name ?: ""
            hashmapTransaction["preferred_mode"] = order_mode
            hashmapTransaction["order_type"] = orderType
            hashmapTransaction["currency"] = currency ?: ""
            // value is the order's TOTAL amount entry, not a sum of the item maps.
            hashmapTransaction["value"] = amount
            hashmapTransaction["total_discount"] = total_discount
            hashmapTransaction["surge_charge"] = surchage_cost
            hashmapTransaction["shipping"] = shipping_amount
            hashmapTransaction["delivery_discount"] = delivery_discount
            // delivery_fee repeats the SHIPPING amount, while the base price from the delivery
            // breakup goes to base_fee.
            hashmapTransaction["delivery_fee"] = shipping_amount
            hashmapTransaction["base_fee"] = base_delivery_fee
            // tax falls back to 0.0 as a Double when the order has no VAT amount.
            hashmapTransaction["tax"] = orderInfo?.vat?.amount ?: 0.0
            hashmapTransaction["future_slot_time"] = future_slot_time
            // Store fields prefer the order's own store and fall back to the saved address. An
            // order placed at a store other than the current selection therefore still reports its
            // own store.
            hashmapTransaction["city_id"] =
                orderInfo?.store?.cityId ?: saveAddress?.store?.cityId ?: ""
            hashmapTransaction["store_id"] =
                orderInfo?.store?.storeId ?: saveAddress?.store?.storeId ?: saveAddress?.address?.storeId
                ?: ""
            hashmapTransaction["store_name"] =
                orderInfo?.store?.name ?: saveAddress.getStoreName()

            TreasureDataManager.trackEvent("purchase",
                "checkout",
                hashmapTransaction
            )

            // The flag is cleared only after the purchase event has been sent. This order keeps
            // first_purchase true for the first tracked purchase until the preference is reset.
            if (PrefManager.getInstance().sharedPreferences.getBoolean("FIRESTORE_FIRST_TIME_PURCHASE", true)) {
                TreasureDataManager.trackEvent("first_time_purchase",
                    "checkout")
                PrefManager.getInstance().putBoolean("FIRESTORE_FIRST_TIME_PURCHASE", false)
            }
        }

        /**
         * Resolves an order type string. With a services object, the flags are checked in a fixed
         * priority (dine-in, delivery, takeaway, drive-thru, then carhop), and the first equal to
         * 1 wins; with none set the result is PICKUP. Example: din 0, del 1 and tak 1 give
         * DELIVERY. Every call in this class passes null, which takes the saved-address branch.
         */
        fun getOrderTypeFromServices(service: ProductServices?): String {
            var type = ""
            if (service != null) {
                if (service.din == 1) {
                    type = "DINEIN"
                } else if (service.del == 1) {
                    type = "DELIVERY"
                } else if (service.tak == 1) {
                    type = "PICKUP"
                } else if (service.driveThru == 1) {
                    type = "DRIVETHRU"
                } else if (service.carHop == 1) {
                    type = "CARHOP"
                } else {
                    type = "PICKUP"
                }
            } else {
                // Without services, a saved store yields its addressSubType as stored (not
                // uppercased, and empty if null). A saved delivery address yields DELIVERY, and no
                // saved address yields PICKUP.
                var savedAddress = PrefManager.getInstance().getSavedAddress()
                if (savedAddress != null) {
                    if (savedAddress.store != null) {
                        type =
                            savedAddress.store.addressSubType ?: ""
                    } else if (savedAddress.address != null) {
                        type = "DELIVERY"
                    } else {
                        type = "PICKUP"
                    }
                } else {
                    type = "PICKUP"
                }
            }
            return type
        }

        /**
         * Extension on a nullable SavedAddress, so it can be called on the result of
         * getSavedAddress without a null check. A non-empty store name is returned as is.
         * Otherwise the Arabic or English name is chosen by the app language code Ar (in any
         * case), and a null address or missing names give an empty string.
         */
        @JvmStatic
        fun SavedAddress?.getStoreName(): String {
            if (this?.store?.name?.isNotEmpty() == true) {
                return this.store?.name ?: ""
            }
            val language = CountryPrefManager.getInstance().getAppLanguage()
            // makes sure the locale helper instance exists
            LocaleHelper.getInstance()
            return if (language.equals("Ar", true)) {
                this?.store?.nameAr ?: ""
            } else {
                this?.store?.nameEn ?: ""
            }
        }

        /**
         * Sends two events in order: localisation_start with the type held before the user chose,
         * then select_order_type with the newly chosen type. In both, STORE in any case is renamed
         * PICKUP, null becomes empty, and other values pass through unchanged.
         */
        fun trackLocalisationStart(orderTypeBeforeSelection: String? = null, selectedOrderType: String?, screenName: String) {
            var orderTypeB4Selection = orderTypeBeforeSelection ?: ""
            if (orderTypeB4Selection.isBlank()) {
                // No order type selected before
            } else if ("STORE".equals(orderTypeBeforeSelection, true)) {
                orderTypeB4Selection = "PICKUP"
            }
            val hashmap = hashMapOf<String, Any?>(
                "event_category" to "localisation",
                "event_action" to "localisation_start"
            )
            hashmap["event_label"] = orderTypeB4Selection
            // order_type is recomputed from preferences, so it shows whatever address is saved
            // when this runs, not the selection passed in.
            hashmap["order_type"] = getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent("localisation_start",
                screenName,
                hashmap
            )

            var orderTypeAfterSelection = selectedOrderType ?: ""
            if (orderTypeAfterSelection.isBlank()) {
                // No order type selected
            } else if ("STORE".equals(orderTypeAfterSelection, true)) {
                orderTypeAfterSelection = "PICKUP"
            }
            val hashmap1 = hashMapOf<String, Any?>(
                "event_category" to "order_type",
                "event_action" to "select_order_type"
            )
            hashmap1["order_type"] = orderTypeAfterSelection
            TreasureDataManager.trackEvent("select_order_type",
                screenName,
                hashmap1
            )
        }

        fun trackUserLoggedOut(loginMethod: String?, screenName: String?) {
            val hashmap = hashMapOf<String, Any?>(
                "event_category" to "sign_in",
                "event_action" to "user_logged_out"
            )
            // A null login method is sent as an empty string.
            hashmap["login_method"] = loginMethod ?: ""
            TreasureDataManager.trackEvent("user_logged_out", screenName, hashmap)
        }

        /**
         * Reports the store the user picked, then sends a location event for the same store. An
         * empty localized name falls back to the Arabic name, and a null store sends ids of 0 and
         * an empty name.
         */
        fun trackLocalisationFinish(s: Store?, screenName: String?) {
            val hashmap = hashMapOf<String, Any?>(
                "event_category" to "localisation",
                "event_action" to "localisation_finish"
            )
            hashmap["store_id"] = s?.storeId ?: 0
            hashmap["store_name"] = s?.localizedName?.let { name ->
                if (name.isEmpty()) s.nameAr else name
            } ?: ""
            hashmap["city_id"] = s?.cityId ?: 0
            hashmap["order_type"] = getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent("localisation_finish",
                screenName,
                hashmap
            )
            // The location event uses fixed labels. "Pickup" lands in the pageType slot, which
            // trackLocation passes on as the screen name, and location access is always reported
            // as NotAllowed. A store without coordinates is sent as 0.0, 0.0, and an empty address
            // falls back to the Arabic address.
            trackLocation(
                "localisation",
                "store", "Manual",
                s?.countryId?.toString() ?: "",
                "Pickup",
                "servicable",
                false,
                s?.cityId?.toString() ?: "",
                s?.address?.let { addr -> if (addr.isEmpty()) s.addressAr else addr } ?: "",
                "servicable",
                LatLng(
                    s?.location?.latitude ?: 0.0,
                    s?.location?.longitude ?: 0.0
                )
            )
        }

        /**
         * Sends add_to_cart for one line. The item map comes from productParams when a product DTO
         * is given. Otherwise it is built from the cart row with customization categories and
         * saved-store fields, and with neither it is an empty map.
         */
        fun trackAddToCart(
            cartItem: CartTable?, dto: ProductDbDto?, customization: Customization?,
            currency: String, quantity: Int, screenName: String?
        ) {
            // Index 1 is fixed because this event describes a single line.
            var item_details = dto?.let { productParams(it, customization, quantity, 1) }

            if (item_details == null) {
                if (cartItem != null) {
                    item_details = HashMap()

                    item_details["item_id"] =
                        cartItem.getProductId()
                    item_details["item_name"] =
                        cartItem.getName()

                    item_details["item_category"] = ""
                    // For SUB_CATEGORY rows the parent id is reported as category5; other rows
                    // report their own category id.
                    item_details["item_category5"] =
                        if (cartItem.productTypeId.equals(
                                "SUB_CATEGORY",
                                true
                            )
                        ) cartItem.getParentId() else cartItem.getCatId()

                    item_details.putAll(customizationParams(cartItem))

                    // Quantity is stored as Long and price as Double here, while productParams
                    // uses Int and Float. The value types therefore depend on which branch built
                    // the map.
                    item_details["quantity"] =
                        cartItem.getQuantity().toLong()
                    item_details["item_category2"] =
                        cartItem.getProductTypeId()
                    item_details["currency"] =
                        currency

                    item_details["price"] =
                        cartItem.getSellingPrice().toDouble()
                    item_details["index"] = 0

                    // The saved store sets both id and name; a saved delivery address sets only
                    // the store id.
                    var saveAddress = PrefManager.getInstance().getSavedAddress()
                    if (saveAddress != null && saveAddress.store != null) {
                        item_details["store_id"] =
                            "" + saveAddress.store.storeId

                        item_details["store_name"] =
                            saveAddress.store.name
                    } else if (saveAddress != null && saveAddress.address != null) {
                        item_details["store_id"] = "" + saveAddress.address?.storeId
                    }
                }
            }

            if (item_details == null) {
                item_details = HashMap()
            }

            // The event value uses its own price choice: a customization price only when it is
            // above zero, else the DTO's selling, final or special price, else the cart row's
            // selling or original price. Example: no customization, dto sellingPrice 0, finalPrice
            // 9.0 and quantity 3 give value 27.0 and price 9.0.
            var value: Float = 0.0f
            if (customization != null && customization.customizationUiDtoV1 != null && customization.customizationUiDtoV1!!.sellingPrice > 0.0f) {
                value += customization.customizationUiDtoV1!!.sellingPrice

            } else if (dto != null) {
                if (dto.sellingPrice > 0.0f) {
                    value += dto.sellingPrice
                } else if (dto.finalPrice > 0.0f) {
                    value += dto.finalPrice
                } else value += dto.specialPrice
            } else if (cartItem != null) {
                if (cartItem.sellingPrice > 0.0f) {
                    value += cartItem.sellingPrice
                } else value += cartItem.originalPrice
            }

            var eventParams = hashMapOf<String, Any?>(
                "item_details" to item_details,
                "currency" to currency,
                "value" to (quantity * value),
                "order_type" to getOrderTypeFromServices(null),
            )
            // apply changes eventParams itself, so completeParams and eventParams are the same
            // map. Store and city ids fall back to 0 without a saved store.
            val address = PrefManager.getInstance().getSavedAddress()
            // Prepare complete parameters
            val completeParams = eventParams.apply {
                put("order_id", "")
                put("order_date", "")
                put("price", value)
                put(
                    "store_id",
                    address?.store?.storeId ?: 0
                )
                put("store_name", address.getStoreName())
                put(
                    "city_id",
                    address?.store?.cityId ?: 0
                )
                put("cart_id", PrefManager.getInstance().getCartId() ?: "")
            }


            TreasureDataManager.trackEvent("add_to_cart",
                screenName,
                completeParams
            )
            // The LTO click event is sent after add_to_cart, and an exception from it is printed
            // rather than rethrown.
            try {
                if(isLtoProduct(dto)){
                    trackLtoProductClick(screenName, dto)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Common clicked_on_home sender, called by the explore-menu, top-deal and side-menu
         * trackers. Null position and widget position become 0. item_id and item_name are copied
         * from the item map's own keys, or left empty when the map or key is missing.
         */
        fun trackHomeClick(
            category: String?,
            action: String?,
            label: String?,
            position: Int?,
            widgetPosition: Int?,
            screenName: String?,
            item_detail: HashMap<String, Any?>?
        ) {
            val hashmap = HashMap<String, Any?>()
            hashmap["item_details"] = item_detail ?: ""
            hashmap["event_category"] = category
            hashmap["event_action"] = action ?: ""
            hashmap["event_label"] = label ?: ""
            hashmap["position"] = position ?: 0
            hashmap["widget_position"] = widgetPosition ?: 0
            hashmap["order_type"] = getOrderTypeFromServices(null)
            hashmap["item_id"] =
                item_detail?.get("item_id") ?: ""
            hashmap["item_name"] =
                item_detail?.get("item_name") ?: ""
            TreasureDataManager.trackEvent("clicked_on_home",
                screenName,
                hashmap
            )
        }

        /**
         * Sends explore_menu and then a clicked_on_home event for the same medium, but only the
         * first time each ribbon text is seen while shownRibbonTexts holds a list. A null medium
         * records a null ribbon text, so a second null-medium call is skipped as well.
         */
        fun trackExploreMenu(medium: Medium? = null, data: HomeJsonData?) {
            if (shownRibbonTexts?.contains(medium?.ribbonText) == true) return
            shownRibbonTexts?.add(medium?.ribbonText)
            var items_view = medium?.let { mediumParams(medium) }

            val hashmap = HashMap<String, Any?>()
            hashmap["item_details"] = items_view ?: ""
            hashmap["event_category"] = medium?.ribbonText ?: ""
            hashmap["order_type"] = getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent("explore_menu",
                "home",
                hashmap
            )

            // Missing sequences are sent as -1 here, whereas trackHomeClick itself would turn null
            // into 0.
            trackHomeClick(
                "explore_menu", "ClickedOnExploreMenu",
                medium?.title,
                medium?.sequence ?: -1, data?.sequence ?: -1,
                "home", items_view
            )
        }

        /**
         * Builds the item map with topDealParams and sends top_deals. It then repeats the click as
         * clicked_on_home with the given position and widget position, using the category as
         * label.
         */
        fun trackTopDeal(product: Product? = null, category: String?, position: Int, wPos: Int) {
            var item_details = product?.let { topDealParams(it) }

            val hashmap = HashMap<String, Any?>()
            hashmap["item_details"] = item_details ?: ""
            hashmap["event_action"] =
                "clicked_on_top_deals"
            hashmap["event_category"] = category ?: ""
            hashmap["order_type"] = getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent("top_deals",
                "home",
                hashmap
            )
            trackHomeClick(
                "top_deals",
                "clicked_on_top_deals",
                category,
                position, wPos,
                "home", item_details
            )
        }

        /**
         * The event action is always click; only the category varies.
         */
        fun trackNotificationClick(eventCategory: String?) {
            val hashmap = hashMapOf<String, Any?>(
                "event_category" to eventCategory,
                "event_action" to "click"
            )
            hashmap["order_type"] = getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent("notification_centre",
                "home",
                hashmap
            )
        }

        /**
         * Sends a location event whose screen name is pageType, which is empty by default.
         * Latitude and longitude are sent as numbers, or 0 when no position is given.
         * location_details joins them as text, which reads "null, null" without a position. A null
         * action becomes location.
         */
        fun trackLocation(
            event_category: String?,
            event_label: String?,
            event_action: String?,
            selected_country: String?,
            pageType: String = "",
            selected_location_status: String? = "",
            location_access: Boolean,
            selected_location_city: String?,
            selected_location_area: String?,
            previous_location_status: String?, currentLatLong: LatLng?
        ) {
            var hashmap = HashMap<String, Any?>()
            hashmap["event_label"] = event_label ?: ""
            hashmap["event_action"] = event_action ?: "location"
            hashmap["event_category"] = event_category
            hashmap["selected_country"] = selected_country ?: ""
            hashmap["order_type"] = getOrderTypeFromServices(null)
            hashmap["lat"] = currentLatLong?.latitude ?: 0
            hashmap["long"] = currentLatLong?.longitude ?: 0
            hashmap["location_details"] =
                "${currentLatLong?.latitude}, ${currentLatLong?.longitude}"
            // The boolean is sent as Allowed or NotAllowed text.
            hashmap["location_access"] =
                if (location_access) "Allowed" else "NotAllowed"
            hashmap["selected_location_status"] = selected_location_status ?: ""
            hashmap["previous_location_status"] = previous_location_status ?: ""
            hashmap["selected_location_city"] = selected_location_city ?: ""
            hashmap["selected_location_area"] = selected_location_area ?: ""

            TreasureDataManager.trackEvent("location",
                pageType,
                hashmap
            )
        }

        fun trackError(errorCode: Int?, errorMessage: String?, apiUrl: String?) {
            // Parameters are collected but no event is sent
            val hashmap = HashMap<String, Any?>()
            // errorCode must be non-null: the !! throws NullPointerException for null before any
            // other key is set.
            hashmap["error_code"] = errorCode!!
            hashmap["api_url"] = apiUrl ?: ""
            hashmap["error_page"] = apiUrl ?: ""
            hashmap["error_name"] = apiUrl ?: ""
            hashmap["event_action"] = errorCode
            hashmap["error_message"] = errorMessage ?: ""
            hashmap["api_name"] = apiUrl ?: ""
            hashmap["order_type"] = getOrderTypeFromServices(null)
        }

        /**
         * Sends product_customization from the product detail screen with a quantity-1 item map at
         * index 1. The eventAction argument is sent as customized_item_name, and eventCategory
         * fills both selection_category and event_action.
         */
        fun trackProductCustomization(
            itemName: String?,
            eventCategory: String?,
            eventAction: String?,
            cartItem: ProductDbDto?
        ) {
            var item_details = cartItem?.let { productParams(it, null, 1, 1) }

            val hashmap = HashMap<String, Any?>()
            hashmap["item_details"] = item_details ?: ""
            hashmap["customized_item_name"] = eventAction ?: ""
            hashmap["selection_category"] = eventCategory ?: ""
            hashmap["event_action"] = eventCategory ?: ""
            hashmap["item_name"] = itemName ?: ""
            hashmap["order_type"] = getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent("product_customization",
                "product_detail",
                hashmap
            )
        }

        /**
         * Reports a toggle of the cutlery or ketchup opt-out. old_state true is sent as previous
         * unchecked and label checked, and false as the reverse. isCartScreen picks both the
         * category and the screen name (cart or checkout).
         */
        fun trackGoGreen(
            old_state: Boolean, isCartScreen: Boolean, isCutleryType: Boolean,
            cartItems: List<CartTable>?,
            serverResponse: CartValidationResModel?
        ) {
            val hashmapData = HashMap<String, Any?>()
            // Cart rows are mapped with buildCartItems without a currency or order type, so each
            // row's currency comes from preferences and no order_type key is added. The server's
            // amounts set each row's value.
            val item_details =
                cartItems?.let {
                    buildCartItems(cartItems, null, null, serverResponse?.amounts, serverResponse)
                }

            hashmapData["item_details"] = item_details ?: ""

            if (old_state) {
                hashmapData["previous"] = "unchecked"
                hashmapData["event_label"] = "checked"
            } else {
                hashmapData["previous"] = "checked"
                hashmapData["event_label"] = "unchecked"
            }

            if (isCartScreen) {
                hashmapData["event_category"] = "ChangeFromCart"
            } else {
                hashmapData["event_category"] = "ChangeFromCheckout"
            }

            if (isCutleryType) {
                hashmapData["event_action"] = "ClickedOnNoCutlery"
            } else {
                hashmapData["event_action"] =
                    "ClickedOnNoKetchup"
            }
            hashmapData["order_type"] = getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent("go_green", if (isCartScreen) {
                    "cart"
                } else {
                    "checkout"
                },
                hashmapData
            )
        }

        /**
         * Sends click_on_coupon_apply. The coupon name, or else the message, is uppercased for
         * coupon_name. A non-empty coupon id marks the coupon Normal, otherwise Progressive, and a
         * null id falls back to the message.
         */
        fun trackCouponApply(
            coupon_category: String?,
            coupon_name: String?,
            coupon_message: String?,
            coupon_id: String?,
            coupon_position: Int?,
            serverResponse: CartValidationResModel?,
            screenName: String?
        ) {
            var hashmapData = hashMapOf<String, Any?>("event_action" to coupon_category)
            val screenValue = if (!coupon_name.isNullOrEmpty()) {
                coupon_name.uppercase(Locale.ROOT)
            } else if (!coupon_message.isNullOrEmpty()) {
                coupon_message.uppercase(Locale.getDefault())
            } else {
                ""
            }
            hashmapData["event_category"] =
                if (coupon_id?.isNotEmpty() == true) "NormalCoupon" else "ProgressiveCoupon"
            hashmapData["coupon_category"] =
                if (coupon_id?.isNotEmpty() == true) "NormalCoupon" else "ProgressiveCoupon"
            hashmapData["screen_name"] = screenName
            hashmapData["coupon_name"] = screenValue
            hashmapData["coupon_id"] = coupon_id ?: coupon_message ?: ""
            hashmapData["order_type"] = getOrderTypeFromServices(null)
            hashmapData["order_mode"] = getOrderTypeFromServices(null)
            hashmapData["coupon_position"] = coupon_position ?: -1
            // order_value starts as the sum of all amounts: with SUB_TOTAL 40 and TOTAL 45 it is
            // 85.0. When a position is given, the loop below replaces it with the first SUB_TOTAL
            // amount, 40, and stops there.
            hashmapData["order_value"] =
                serverResponse?.amounts?.fold(0.0) { total, amount ->
                    total + amount.amount
                }?.toFloat() ?: 0
            hashmapData["cart_id"] =
                serverResponse?.cartId ?: PrefManager.getInstance().getCartId()
            // A given position is sent one-based, so position 0 becomes 1; without one it stays
            // -1.
            coupon_position?.let {
                hashmapData["coupon_position"] = it + 1
            }

            serverResponse?.amounts?.let { amounts ->
                for (data in amounts) {
                    if (data != null && data.type.equals(
                            "SUB_TOTAL",
                            ignoreCase = true
                        )
                    ) {
                        coupon_position?.let {
                            hashmapData["order_value"] = data.amount
                        }
                        break
                    }
                }
            }

            // This last assignment decides cart_id: the value from preferences is what gets sent,
            // even when the server response carried one.
            hashmapData["cart_id"] = PrefManager.getInstance().getCartId()
            TreasureDataManager.trackEvent("click_on_coupon_apply",
                screenName,
                hashmapData
            )

        }

        /**
         * Sends coupon_replaced with both coupon names uppercased in the default locale. An empty
         * category is derived from cartId: non-empty gives ProgressiveCoupon, otherwise
         * NormalCoupon. The cart_id sent comes only from the server response.
         */
        fun trackCouponReplaced(
            screenName: String?,
            coupon_category: String,
            coupon_name: String?,
            serverResponse: CartValidationResModel?,
            cartId: String?,
            old_coupon_name: String?,
        ) {
            var hashmapData = HashMap<String, Any?>()
            val screenValue = coupon_name?.uppercase(
                Locale.getDefault()
            ) ?: ""
            hashmapData["coupon_name"] = screenValue

            if (coupon_category.isEmpty()) {
                hashmapData["coupon_category"] =
                    if (cartId?.isNotEmpty() == true) "ProgressiveCoupon" else "NormalCoupon"
            } else
                hashmapData["coupon_category"] = coupon_category

            hashmapData["order_type"] = getOrderTypeFromServices(null)
            hashmapData["old_coupon_name"] =
                old_coupon_name?.uppercase(Locale.getDefault()) ?: ""
            hashmapData["cart_id"] = serverResponse?.cartId ?: ""
            hashmapData["order_type"] = getOrderTypeFromServices(null)

            TreasureDataManager.trackEvent("coupon_replaced",
                screenName,
                hashmapData
            )

        }

        /**
         * The category itself is used as the event name. The click is then repeated as
         * clicked_on_home with no label, positions or item map.
         */
        fun trackSideMenuClick(eventCategory: String) {
            var hashmapData = hashMapOf<String, Any?>(
                "event_action" to "ClickedOnSideMenu",
                "screen_name" to "home"
            )
            hashmapData["order_type"] = getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent(eventCategory,
                "home",
                hashmapData
            )
            trackHomeClick(
                eventCategory,
                "ClickedOnSideMenu",
                null,
                null,
                null,
                "home",
                null
            )
        }

        /**
         * Sends side_menu_open_subpart with the category, then the same click as clicked_on_home
         * with the category as label; the null positions there become 0.
         */
        fun trackSideMenuSubpart(eventCategory: String?) {
            var hashmapData = hashMapOf<String, Any?>(
                "event_action" to "ClickedOnSideMenuSubPart",
                "event_category" to eventCategory
            )
            hashmapData["order_type"] = getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent("side_menu_open_subpart",
                "home",
                hashmapData
            )
            trackHomeClick(
                "side_menu_open_subpart",
                "ClickedOnSideMenuSubPart",
                eventCategory,
                null,
                null,
                "home",
                null
            )
        }

        /**
         * Sends an otp event, and a null verification state is reported as Progress. payment_mode
         * holds the first available method whose defaultValue is 1, as the MethodsData object
         * itself. It is an empty string when no method is default or no payment option is given.
         */
        fun trackOtp(
            EVENT_CATEGORY: String?,
            EVENT_LABEL: String?,
            EVENT_ACTION: String?,
            country: String?,
            userType: String?,
            otpVerification: String?,
            screenName: String?,
            checkoutProductDialogResponse: PaymentOption?
        ) {
            val hashmap = hashMapOf<String, Any?>(
                "event_category" to EVENT_CATEGORY,
                "event_action" to EVENT_ACTION
            )
            hashmap["event_label"] = EVENT_LABEL
            hashmap["user_type"] = userType ?: ""
            hashmap["country"] = country ?: ""
            hashmap["otp_verification"] = otpVerification ?: "Progress"
            var currentMethod: MethodsData? = null
            if (checkoutProductDialogResponse != null && checkoutProductDialogResponse.availableMethods != null) {
                val paymentList = checkoutProductDialogResponse.availableMethods
                for (i in 0 until paymentList.size) {
                    if (paymentList[i].defaultValue.toInt() == 1) {
                        currentMethod = paymentList[i]
                        break
                    }
                }
            }
            hashmap["payment_mode"] = currentMethod ?: ""
            TreasureDataManager.trackEvent("otp",
                screenName,
                hashmap
            )
        }

        /**
         * Sends view_banner only for a non-null banner. The promotion name is the last path
         * segment of the media URL, so "/banners/summer.jpg" gives "summer.jpg"; an empty URL, or
         * one that URI or Paths cannot parse, leaves it empty. creative_name falls back to the
         * thumbnail when the URL is empty, and the position is sent both as location_id and as
         * position.
         */
        fun trackBannerView(bannerByPosition: Medium?, position: Int) {
            var itemDetail: HashMap<String, Any?>? = null
            itemDetail = bannerByPosition?.let { mediumParams(it) }
            var fileName: String? = ""
            if (bannerByPosition != null) {
                if (!TextUtils.isEmpty(bannerByPosition.mediaUrl)) {
                    try {
                        fileName =
                            Paths.get(URI(bannerByPosition.mediaUrl).path).fileName.toString()
                    } catch (e: Exception) {
                    }
                }
                val hashmap = HashMap<String, Any?>()
                hashmap["item_details"] = itemDetail ?: ""
                hashmap["promotion_name"] = fileName ?: ""
                // A banner without an action id is reported with promotion_id "0" as text.
                hashmap["promotion_id"] = "${bannerByPosition.action?.id ?: 0}"
                hashmap["creative_name"] =
                    if (bannerByPosition.mediaUrl.isNullOrEmpty()) bannerByPosition.thumb else bannerByPosition.mediaUrl
                hashmap["location_id"] = position
                hashmap["order_type"] = getOrderTypeFromServices(null)
                hashmap["is_lto"] =
                    (bannerByPosition.to?.isNotEmpty() == true)
                hashmap["position"] = position
                TreasureDataManager.trackEvent("view_banner",
                    "home",
                    hashmap
                )
            }
        }

        /**
         * Builds a map shaped like productParams for a top deal from only its English name and
         * original price. Ids, categories and list fields are empty, quantity and list index are
         * 1, value equals price, and is_lto is fixed to false.
         */
        fun topDealParams(product: Product): HashMap<String, Any?> {

            val hashmapProductDetail = HashMap<String, Any?>()
            val itemSubTotal = product.originalPrice
            hashmapProductDetail["item_id"] = ""
            hashmapProductDetail["item_name"] = product.name_en
            hashmapProductDetail["item_category"] = ""
            hashmapProductDetail["item_brand"] = "kfc"
            hashmapProductDetail["price_in_usd"] = ""
            hashmapProductDetail["value"] = 1 * itemSubTotal
            hashmapProductDetail["price"] = itemSubTotal
            hashmapProductDetail["currency"] = PrefManager.getInstance().getCurrency()
            hashmapProductDetail["quantity"] = 1
            hashmapProductDetail["item_list_index"] = 1
            hashmapProductDetail["item_variant"] = ""
            hashmapProductDetail["item_list_id"] = ""
            hashmapProductDetail["item_list_name"] = ""

            val hashmapItemDetail = HashMap<String, Any?>()
            hashmapItemDetail["item_name"] = product.name_en
            hashmapItemDetail["price"] = itemSubTotal
            hashmapItemDetail["item_category"] = ""
            hashmapItemDetail["item_category2"] = ""
            hashmapItemDetail["quantity"] = 1
            hashmapItemDetail["item_brand"] = "kfc"
            hashmapItemDetail["currency"] = PrefManager.getInstance().getCurrency()
            hashmapItemDetail["value"] = 1 * itemSubTotal
            hashmapItemDetail["item_id"] = ""

            hashmapProductDetail["item_params"] = hashmapItemDetail
            hashmapProductDetail["is_lto"] = false

            return hashmapProductDetail
        }

        /**
         * Maps every cart row, in order, to an item map with a one-based index, category5,
         * customization categories, price, quantity, currency and saved-store fields; the returned
         * list is never null. currencySymbol falls back to the preference currency. A given
         * orderType is reported as delivery for any delivery type and as itself otherwise.
         */
        fun buildCartItems(
            cartItems: List<CartTable>, currencySymbol: String?, orderType: String?,
            amounts: List<Amount>?,
            serverResponse: CartValidationResModel?
        ): ArrayList<HashMap<String, Any?>>? {

            val item_details = arrayOfNulls<HashMap<String, Any?>>(cartItems.size)
            var totalAmountAnalytics = 0.0
            var items = ArrayList<HashMap<String, Any?>>()
            for (index in 0 until cartItems.size) {

                val hashMap = HashMap<String, Any?>()
                hashMap["item_id"] =
                    cartItems[index].getProductId()
                hashMap["item_name"] =
                    cartItems[index].getName()

                val category = if (cartItems[index].productTypeId.equals("SUB_CATEGORY", true)) {
                    cartItems[index].getParentId()
                } else {
                    cartItems[index].getCatId()
                }
                hashMap["item_category"] = ""
                hashMap["item_category5"] = category

                hashMap.putAll(customizationParams(cartItems[index]))

                hashMap["price"] = cartItems[index].sellingPrice.toDouble()

                hashMap["quantity"] = cartItems[index].getQuantity().toLong()
                hashMap["item_category2"] =
                    cartItems[index].getProductTypeId()
                hashMap["currency"] =
                    currencySymbol ?: PrefManager.getInstance().getCurrency()

                hashMap["index"] = (index + 1)

                // The saved address is read again for every row. A saved store sets id and name,
                // while a delivery address sets only the id.
                var saveAddress = PrefManager.getInstance().getSavedAddress()
                if (saveAddress != null && saveAddress.store != null) {
                    hashMap["store_id"] = "" + saveAddress.store.storeId
                    hashMap["store_name"] = saveAddress.store.name
                } else if (saveAddress != null && saveAddress.address != null) {
                    hashMap["store_id"] = "" + saveAddress.address?.storeId
                }
                if (!orderType.isNullOrEmpty()) {
                    if (!OrderTypeUtil.isDeliveryType(orderType)) {
                        hashMap["order_type"] = orderType
                    } else {
                        hashMap["order_type"] = "delivery"
                    }
                }

                item_details[index] = hashMap
                // Running total of selling price times quantity over the rows seen so far: rows of
                // 10 × 2 and 5 × 1 give 20.0, then 25.0.
                totalAmountAnalytics += cartItems[index].sellingPrice * cartItems[index].quantity
                if (amounts != null) {
                    // value is the text returned by getShippingUsingCheckoutAmount. Only when that
                    // text equals "0.0f" (in any case) is the running total used, so each row then
                    // carries the total up to and including itself.
                    var totalAmount: String = AppHelper.getShippingUsingCheckoutAmount(amounts)
                    if (totalAmount.equals("0.0f", true)) {
                        totalAmount = "" + totalAmountAnalytics
                    }
                    hashMap["value"] = totalAmount
                }
                // Amounts inside the server response, when present, override the value taken from
                // the amounts argument, and no running-total fallback applies to them.
                if (serverResponse != null && serverResponse.amounts != null) {
                    hashMap["value"] = if (serverResponse.amounts != null) {
                        AppHelper.getShippingUsingCheckoutAmount(serverResponse.amounts)
                    } else {
                        "" + totalAmountAnalytics
                    }
                }
                items.add(hashMap)
            }
            return items
        }


        /**
         * Sends reorder and then add_to_cart, reusing one map. The reorder event carries the old
         * order's id, date, price and store. The map is then updated in place with the current
         * saved store, cart id and value for add_to_cart, so keys set only for the first event,
         * such as event_category reorder, remain in the second.
         */
        fun trackReorder(data: OrderHistoryList?, screenName: String?) {
            var itemDetail: HashMap<String, Any?>? = null
            itemDetail = data?.let { orderHistoryItemParams(it, data.productPrice, data.quantity) }

            // Construct previous order details string
            val previousOrderDetailsList = mutableListOf<String>()
            // Builds three text lines such as "order_id : 42". The mapping below drops double
            // quotes and turns braces into square brackets in each line.
            previousOrderDetailsList.apply {
                add("order_id : ${data?.id ?: ""}")
                add("order_date : ${data?.createdAt ?: ""} ")
                add("price: ${data?.productPrice ?: ""} ")
            }

            // In the reorder event, cart_id holds the old order's id and the store fields come
            // from the old order. The add_to_cart event below replaces these with the current cart
            // id and saved store.
            val hashmap = hashMapOf<String, Any?>(
                "event_category" to "reorder",
                "currency" to PrefManager.getInstance().getCurrency(),
                "previous_order_details" to previousOrderDetailsList.map {
                    it.replace(
                        "\"",
                        ""
                    ).replace("{", "[").replace("}", "]")
                },
                "previous_order_id" to (data?.id ?: ""),
                "previous_order_date" to (data?.createdAt ?: ""),
                "price" to (data?.productPrice ?: ""),
                "store_id" to (data?.store?.storeId ?: ""),
                "store_name" to (data?.store?.nameEn ?: ""),
                "city_id" to (data?.store?.cityId ?: ""),
                "cart_id" to (data?.id ?: ""),
                "order_type" to getOrderTypeFromServices(null)
            )
            hashmap["item_details"] = itemDetail ?: ""

            // Track the event
            TreasureDataManager.trackEvent("reorder",
                screenName,
                hashmap
            )

            // Currency is read again, and null is sent as an empty string.
            val currency = PrefManager.getInstance().getCurrency()
            val addToCartItemDetail =
                data?.let { orderHistoryItemParams(it, data.productPrice, data.quantity) }
            hashmap["previous_order_details"] = previousOrderDetailsList.map {
                it.replace(
                    "\"",
                    ""
                ).replace("{", "[").replace("}", "]")
            }
            hashmap["item_details"] = addToCartItemDetail ?: ""
            hashmap["currency"] = currency ?: ""
            hashmap["value"] = data?.productPrice ?: ""
            hashmap["order_type"] = getOrderTypeFromServices(null)
            hashmap["previous_order_id"] = data?.id ?: ""
            hashmap["previous_order_date"] = data?.createdAt ?: ""
            hashmap["price"] = data?.productPrice ?: ""
            val saveAddress = PrefManager.getInstance().getSavedAddress()
            hashmap["store_id"] = saveAddress?.store?.storeId ?: ""
            hashmap["store_name"] = saveAddress.getStoreName()
            hashmap["city_id"] = saveAddress?.store?.cityId ?: ""
            hashmap["cart_id"] = PrefManager.getInstance().getCartId() ?: ""
            TreasureDataManager.trackEvent("add_to_cart",
                screenName,
                hashmap
            )
        }

        /**
         * Sends lto_product_clicked with the same quantity-1 item map under both item_details and
         * product_details. A null product sends two empty maps rather than empty strings.
         */
        fun trackLtoProductClick(screenName: String?, itemData: ProductDbDto?) {
            val itemDetail = itemData?.let { productParams(it, null, 1, 1) }
            val hashmap = HashMap<String, Any?>()
            hashmap["item_details"] = itemDetail ?: HashMap<String, Any>()
            hashmap["product_details"] = itemDetail ?: HashMap<String, Any>()

            TreasureDataManager.trackEvent("lto_product_clicked",
                screenName,
                hashmap
            )
        }

        /** A deeplink event; the link becomes the one later QR scans are sent with. */
        @JvmStatic
        fun trackDeeplinkClicked(
            eventName: String, category: String?, link: String?, storeId: Int?, storeName: String?,
            label: String?, screenName: String?
        ) {
            // Assigned before the event is built, so the stored link changes on every call,
            // including to null.
            deeplink = link
            val hashmap = HashMap<String, Any?>()
            hashmap["event_category"] = category ?: ""
            hashmap["event_label"] = label ?: ""
            hashmap["deeplink"] = link ?: ""
            hashmap["store_id"] = storeId ?: 0
            hashmap["store_name"] = storeName ?: ""
            hashmap["order_type"] = getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent(eventName, screenName, hashmap)
        }

        /** A tap on a discounted product, as a promotion selection. */
        fun logPromotionClick(action: String?, itemId: String?) {
            // Unlike the other trackers, this sends an Android Bundle through
            // AnalyticsEvents.sendEvent rather than a map, with a null action or id stored as a
            // null string value.
            val bundle = android.os.Bundle()
            bundle.putString("EventAction", action)
            bundle.putString("item_id", itemId)
            AnalyticsEvents.sendEvent(bundle, "select_promotion", "ProductDetail")
        }
    }


}
