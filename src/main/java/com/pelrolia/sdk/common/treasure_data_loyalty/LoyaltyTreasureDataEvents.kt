/*
 * Assembles loyalty tracking events as string-to-string maps, with one function per user
 * interaction, inside a stateless singleton object. Each function creates a fresh HashMap and
 * writes event_label and event_category. It then adds keys specific to the event, such as
 * event_action, reward_id, coupon_code or event_message. No state is kept between calls, so the
 * functions can run in any order. Nullable arguments are folded to empty strings, except balance
 * points in the banner event, which fall back to "0"; the two order functions read their coupon
 * fields from a PromotionData.
 */
package com.pelrolia.sdk.common.treasure_data_loyalty

import com.torlevex.api.model.order.PromotionData

/**
 * TAGGING FOR TREASURE DATA
 */

object LoyaltyTreasureDataEvents {

    /**
     * This overload records the reward's id and name alongside the label and action, and stores
     * null arguments as empty strings. rewardName and rewardId have no defaults, so a call that
     * passes only a label, or no arguments, resolves to the shorter overload below.
     */
    fun trackLoyaltyRewardDetailsEvent(
        label: String?,
        rewardName: String?,
        rewardId: String?,
        action: String? = "",
        screen: String? = "reward_details"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyRewardDetails"
        data["reward_id"] = rewardId ?: ""
        data["reward_name"] = rewardName ?: ""
        // event_action is written even when it holds the default empty string, so this key is
        // present in every map this overload builds.
        data["event_action"] = action ?: ""
    }

    /**
     * This overload stores only event_label and the fixed reward-details category. Omitting label
     * uses the sorry-popup default, but an explicit null becomes an empty string instead of that
     * default.
     */
    fun trackLoyaltyRewardDetailsEvent(
        label: String? = "ViewedRewardDetailsSorryPopup",
        screen: String? = "reward_details"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyRewardDetails"
    }

    /**
     * Here the category comes from the caller rather than a constant. A null balancePoints is
     * recorded as "0" rather than empty, so an unknown balance reads as zero points.
     */
    fun trackLoyaltyBannerEvent(
        category: String?,
        action: String?,
        balancePoints: String?,
        label: String?,
        screen: String? = "home"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = category ?: ""
        data["event_action"] = action ?: ""
        data["balance_points"] = balancePoints ?: "0"
    }

    /**
     * Builds the same two-key map as trackLoyaltyClickedRewardHistoryViewAllEvent and
     * trackLoyaltyClickedTermsAndCallEvent, so only the label tells these events apart.
     */
    fun trackLoyaltyClickedOnVoucherOrderDetailsEvent(
        label: String?,
        screen: String? = "reward_history"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyHome"
    }

    fun trackLoyaltyClickedRewardHistoryViewAllEvent(
        label: String?,
        screen: String? = "reward_history"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyHome"
    }

    fun trackLoyaltyClickedTermsAndCallEvent(label: String?, screen: String? = "reward") {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyHome"
    }

    /**
     * The label and action are caller-supplied, and the category is fixed to the reward-details
     * category.
     */
    fun trackLoyaltyCouponNotReceivedPopUpEvent(
        label: String?,
        action: String? = "",
        screen: String? = "alert"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyRewardDetails"
        data["event_action"] = action ?: ""
    }

    /**
     * action has a default but comes before the required couponCode and couponName. A caller that
     * skips it must therefore pass the coupon arguments by name, for example
     * trackLoyaltyEmptyCartEvent("x", couponCode = c, couponName = n).
     */
    fun trackLoyaltyEmptyCartEvent(
        label: String?,
        action: String? = "",
        couponCode: String?,
        couponName: String?
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "CartScreen"
        data["coupon_code"] = couponCode ?: ""
        data["coupon_name"] = couponName ?: ""
        data["event_action"] = action ?: ""
    }

    /**
     * event_action is always present; it holds an empty string when action is omitted or null.
     */
    fun trackLoyaltyEmptyRewardsEvent(label: String?, action: String? = "", screen: String? = "reward") {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyHome"
        data["event_action"] = action ?: ""
    }

    /**
     * Category and action both come from the caller. A null joiningBonusPoints becomes an empty
     * string, unlike the banner event's "0" fallback.
     */
    fun trackLoyaltyEnrollSuccessEvent(
        label: String?,
        category: String?,
        action: String?,
        joiningBonusPoints: String?,
        userType: String?,
        screen: String? = "enrol"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = category ?: ""
        data["event_action"] = action ?: ""
        data["joining_bonus_points"] = joiningBonusPoints ?: ""
        data["user_type"] = userType ?: ""
    }

    /**
     * Only the label varies; the category is fixed to the enrolment-failure category.
     */
    fun trackLoyaltyErrorAlertEvent(label: String?, screen: String? = "error_alert") {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyEnrolmentFailure"
    }

    /**
     * balance_points defaults to an empty string here, whereas a null balance in
     * trackLoyaltyBannerEvent becomes "0".
     */
    fun trackLoyaltyHomePageEvent(
        label: String?,
        balancePoints: String? = "",
        screen: String? = "home"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyHome"
        data["balance_points"] = balancePoints ?: ""
    }

    /**
     * Unlike most action parameters in this object, action has no default here, so callers must
     * pass it explicitly, even if only as null.
     */
    fun trackLoyaltyInlineAlertEvent(label: String?, action: String?, screen: String? = "reward") {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyHome"
        data["event_action"] = action ?: ""
    }

    /**
     * The banner name and reward id are stored side by side, so a promoted banner can be traced to
     * the reward it advertises.
     */
    fun trackLoyaltyPromotedRewardBannerEvent(
        label: String?,
        bannerName: String?,
        rewardId: String?,
        screen: String? = "reward"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyHome"
        data["banner_name"] = bannerName ?: ""
        data["reward_id"] = rewardId ?: ""
    }

    fun trackLoyaltyRefreshEvent(label: String?, action: String? = "", screen: String? = "refresh") {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_action"] = action ?: ""
        data["event_category"] = "KFCLoyaltyHome"
    }

    /**
     * Same key set as trackLoyaltyEmptyCartEvent and the same named-argument need after skipping
     * action; only the calling context differs.
     */
    fun trackLoyaltyReplaceCartEvent(
        label: String?,
        action: String? = "",
        couponCode: String?,
        couponName: String?
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "CartScreen"
        data["coupon_code"] = couponCode ?: ""
        data["coupon_name"] = couponName ?: ""
        data["event_action"] = action ?: ""
    }

    fun trackLoyaltyRewardHistoryEvent(
        label: String?,
        action: String? = "",
        screen: String? = "reward_history"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyRewardHistory"
        // event_action is added only when action is non-null and non-empty, so a default call
        // produces a map with just label and category. The sibling no-redeem function writes the
        // key every time.
        if (!action.isNullOrEmpty()) {
            data["event_action"] = action
        }
        // Every reward-history event also runs the recent-transactions event with its default
        // screen, so the two always occur together.
        trackLoyaltyViewRecentTransactionHistoryEvent()
    }

    /**
     * This function writes event_action unconditionally, so the key is present with an empty value
     * when action is omitted.
     */
    fun trackLoyaltyRewardHistoryNoRedeemEvent(
        label: String?,
        action: String? = "",
        screen: String? = "reward_history"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyRewardHistory"
        data["event_action"] = action ?: ""
    }

    /**
     * rewardName, rewardId and rewardValue are required but follow the defaulted action, so
     * callers that skip action must name them.
     */
    fun trackLoyaltyRewardListEvent(
        label: String?,
        action: String? = "",
        rewardName: String?,
        rewardId: String?,
        rewardValue: String?,
        screen: String? = "reward"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyHome"
        data["reward_id"] = rewardId ?: ""
        data["reward_name"] = rewardName ?: ""
        data["reward_value"] = rewardValue ?: ""
        data["event_action"] = action ?: ""
    }

    /**
     * couponCode is required, while couponName and action fall back to empty strings when omitted.
     */
    fun trackLoyaltyRewardUnlockedPopUpEvent(
        label: String?,
        couponCode: String?,
        couponName: String? = "",
        action: String? = "",
        screen: String? = "reward_unlock"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyRewardDetails"
        data["coupon_code"] = couponCode ?: ""
        data["coupon_name"] = couponName ?: ""
        data["event_action"] = action ?: ""
    }

    /**
     * All three values are fixed strings, so every call produces the identical map whatever screen
     * is passed.
     */
    fun trackLoyaltyUnlockMoreRewardsEvent(screen: String? = "voucher") {
        val data: HashMap<String, String> = HashMap()

        data["event_label"] = "ClickedOnKFCLoyaltyHomeUnlockedVoucher"
        data["event_category"] = "KFCLoyaltyHome"
        data["event_action"] = "ClickedOnUnlockMorerewards"
    }

    /**
     * Product, voucher and coupon identifiers are written as separate keys. Each is stored as an
     * empty string when not supplied, so the map always holds eight entries.
     */
    fun trackLoyaltyUnlockedVoucherEvent(
        label: String?,
        productName: String?,
        productId: String?,
        voucherCode: String?,
        action: String? = "",
        couponCode: String? = "",
        couponName: String? = "",
        screen: String? = "voucher"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyHome"
        data["product_id"] = productId ?: ""
        data["product_name"] = productName ?: ""
        data["voucher_code"] = voucherCode ?: ""
        data["event_action"] = action ?: ""
        data["coupon_name"] = couponName ?: ""
        data["coupon_code"] = couponCode ?: ""
    }

    /**
     * The label argument is written to product_id, not event_label; event_label is fixed to the
     * pop-up view label.
     */
    fun trackLoyaltyViewCartEvent(label: String?, couponCode: String?, couponName: String?) {
        val data: HashMap<String, String> = HashMap()

        data["event_label"] = "ViewedWoohooPopUp"
        data["event_category"] = "CartScreen"
        data["product_id"] = label ?: ""
        data["coupon_name"] = couponName ?: ""
        data["coupon_code"] = couponCode ?: ""
    }

    /**
     * Label and category are constants, and only the message and coupon fields vary per call.
     */
    fun trackLoyaltyViewCheckoutAmountEvent(
        message: String?,
        couponCode: String?,
        couponName: String?
    ) {
        val data: HashMap<String, String> = HashMap()

        data["event_label"] = "ViewAmountToBePaid"
        data["event_category"] = "CheckoutScreen"
        data["event_message"] = message ?: ""
        data["coupon_code"] = couponCode ?: ""
        data["coupon_name"] = couponName ?: ""
    }

    /**
     * Only the message varies; the label and checkout category are fixed.
     */
    fun trackLoyaltyViewNonKFCLocationPopupEvent(message: String?) {
        val data: HashMap<String, String> = HashMap()

        data["event_label"] = "ViewNonKFCLoyaltyLocationPopUp"
        data["event_category"] = "CheckoutScreen"
        data["event_message"] = message ?: ""
    }

    /**
     * The map holds just the fixed label and category, whatever screen is passed.
     */
    fun trackLoyaltyViewNonKFCRewardLocationEvent(screen: String? = "alert") {
        val data: HashMap<String, String> = HashMap()

        data["event_label"] = "ViewedNonKFCRewardsLocationAlert"
        data["event_category"] = "KFCLoyaltyHome"

    }

    /**
     * Runs at the end of every trackLoyaltyRewardHistoryEvent call, and its map holds only the
     * fixed label and category.
     */
    fun trackLoyaltyViewRecentTransactionHistoryEvent(screen: String? = "reward_history") {
        val data: HashMap<String, String> = HashMap()

        data["event_label"] = "ViewedRecentRewardTransactions"
        data["event_category"] = "KFCLoyaltyHome"
    }

    /**
     * The product fields and message are caller-supplied, and the label and category are fixed to
     * the reward-details error event.
     */
    fun trackLoyaltyViewRewardDetailsErrorEvent(
        productName: String?,
        productId: String?,
        message: String?,
        screen: String? = "reward_details"
    ) {
        val data: HashMap<String, String> = HashMap()

        data["event_label"] = "ViewRewardDetailsError"
        data["event_category"] = "KFCLoyaltyRewardDetails"
        data["product_id"] = productId ?: ""
        data["product_name"] = productName ?: ""
        data["event_message"] = message ?: ""
    }

    /**
     * couponCode and couponName come before label in the parameter order, unlike most functions
     * here. Positional calls must therefore pass the coupon values first.
     */
    fun trackLoyaltyVoucherDetailsEvent(
        couponCode: String?,
        couponName: String?, label: String?,
        action: String? = "",
        screen: String? = "voucher"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyRewardDetails"
        data["coupon_code"] = couponCode ?: ""
        data["coupon_name"] = couponName ?: ""
        data["event_action"] = action ?: ""
    }

    /**
     * This is the only function that writes event_source, and category is caller-supplied rather
     * than fixed.
     */
    fun trackLoyaltyWalkThroughEvent(
        source: String?, label: String?, action: String?,
        category: String?,
        screen: String? = "walkthrough"
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_action"] = action ?: ""
        data["event_category"] = category ?: ""
        data["event_source"] = source ?: ""
    }


    fun loyaltyOrderDetailsEarningViewed(
        message: String?,
        action: String?,
        data: PromotionData?
    ) {
        // The map is named eventData because the parameter name data already refers to the
        // PromotionData.
        val eventData: HashMap<String, String> = HashMap()
        eventData["event_category"] = "OrderDetailsScreen"
        eventData["event_label"] = "ViewOrderDetailScreen"
        // event_action is added whenever action is non-null, so an empty string is still stored.
        // trackLoyaltyRewardHistoryEvent, by contrast, also skips empty actions.
        action?.let {
            eventData["event_action"] = it
        }
        eventData["event_message"] = message ?: ""
        // promotionName is stored under coupon_name. A null PromotionData yields empty coupon_name
        // and coupon_code values rather than omitting the keys.
        val couponName = data?.promotionName ?: ""
        eventData["coupon_name"] = couponName
        val couponCode = data?.couponCode ?: ""
        eventData["coupon_code"] = couponCode
    }

    /**
     * The label and coupon fields are caller-supplied under a fixed apply-coupon category, and no
     * action key is written.
     */
    fun trackLoyaltyApplyCouponEvent(
        label: String?,
        couponName: String?,
        couponCode: String?
    ) {
        val data: HashMap<String, String> = HashMap()
        data["event_label"] = label ?: ""
        data["event_category"] = "KFCLoyaltyApplyCouponScreen"
        data["coupon_name"] = couponName ?: ""
        data["coupon_code"] = couponCode ?: ""
    }

    /**
     * The label is fixed to the pop-up click, so the action argument is what tells different
     * clicks apart.
     */
    fun trackLoyaltyClickedCartEvent(
        action: String?,
        couponCode: String?,
        couponName: String?
    ) {
        val data: HashMap<String, String> = HashMap()

        data["event_label"] = "ClickedOnWoohooPopUp"
        data["event_category"] = "CartScreen"
        data["event_action"] = action ?: ""
        data["coupon_code"] = couponCode ?: ""
        data["coupon_name"] = couponName ?: ""
    }

    fun trackLoyaltyOrderStatusEvent(
        message: String?,
        data: PromotionData?
    ) {
        // Uses the same coupon extraction as loyaltyOrderDetailsEarningViewed but writes no
        // event_action. Both the category and the label are constants.
        val eventData: HashMap<String, String> = HashMap()
        eventData["event_category"] = "orderConfirmed"
        eventData["event_label"] = "OrderStatusScreen"
        eventData["event_message"] = message ?: ""
        val couponCode = data?.couponCode ?: ""
        eventData["coupon_code"] = couponCode
        val couponName = data?.promotionName ?: ""
        eventData["coupon_name"] = couponName
    }

}
