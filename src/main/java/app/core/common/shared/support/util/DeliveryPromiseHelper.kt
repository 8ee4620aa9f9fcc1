/*
 * Builds the delivery-promise text shown for an order and drives the views that display it.
 * Messages come from the per-language delivery-promise settings in PrefManager, and a string
 * resource is used whenever a configured text is missing or empty. bindDeliveryPromise is the
 * entry point: it picks a branch by payment reconcile state and order status, and for active
 * orders it hands off to updateCountdown. updateCountdown measures the time left against
 * PrefManager's current time and formats it with formatMinutesLeft. buildPromiseStatus separately
 * turns store and settings data into a three-slot status array.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.kfc.egypt.R
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.checkoutapi.OrderInfo.OrderStatus
import com.torlevex.api.model.config.deliveryPromiseSettings.DeliveryPromiseSettings
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object DeliveryPromiseHelper {

    /**
     * Maps a minute count to the correct plural/singular string resource.
     * Values above 2 use the plural resource.
     */
    fun etaStringResId(eta: String): Int {
        // A non-numeric string gives null and so the singular resource. For example "2" gives
        // eta_min and "3" gives eta_mins.
        val minutes = eta.toIntOrNull()
        return if (minutes != null && minutes > 2) R.string.eta_mins else R.string.eta_min
    }

    /** Formats an ETA using the singular/plural resource. */
    @JvmStatic
    fun formatEta(eta: String): String = String.format(ContextResources.create(App.getAppContext()).getString(etaStringResId(eta)), eta)

    /**
     * Turns a millisecond span into a whole-minute label, rounding a positive span under one
     * minute up to 1. Arabic output uses ArabicNumberFormatter with the first suffix literal when
     * the count is above 1 and the second otherwise. For example, 30,000 ms gives 0 minutes and 30
     * seconds, so the label is "1 MIN"; 3,900,000 ms gives "65 MINS".
     */
    @JvmStatic
    fun formatMinutesLeft(millis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        // This is the whole number of minutes left, hours included. For example, 3,900,000 ms (65
        // min) gives 65.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        // This is the seconds left over past the last whole minute, and it is used only to detect
        // a span shorter than one minute.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))

        // A zero span gives 0 here, and the label is then "0 MIN".
        val minuteDiff = if (minutes <= 0 && seconds > 0) 1L else minutes
        return if (minuteDiff > 1) {
            if (LanguageChecker.isArabic()) ArabicNumberFormatter.join(minuteDiff.toString(), "\u062f\u0642\u0627\u0626\u0642\u200e ") else minuteDiff.toString() + " MINS"
        } else {
            if (LanguageChecker.isArabic()) ArabicNumberFormatter.join(minuteDiff.toString(), "\u062f\u0642\u064a\u0642\u0629\u200e ") else minuteDiff.toString() + " MIN"
        }
    }

    /**
     * Keeps only logs whose status value equals "CONFIRMED", ignoring case, in their original
     * order. updateCountdown reads index 0 of this result as the start of the promise window.
     */
    @JvmStatic
    fun filterConfirmedLogs(logs: List<com.torlevex.api.model.order.SdmOrderStatusLog>): java.util.ArrayList<com.torlevex.api.model.order.SdmOrderStatusLog> {
        val result: java.util.ArrayList<com.torlevex.api.model.order.SdmOrderStatusLog> = java.util.ArrayList()
        for (log in logs) {
            if (log.sdmOrderStatusValue.equals("CONFIRMED", true)) {
                result.add(log)
            }
        }
        return result
    }

    /**
     * Uses the configured text when it is non-null, otherwise the delivery_in resource. Every
     * literal "${eta}" placeholder is stripped rather than filled in.
     */
    @JvmStatic
    fun getDeliveryInMessage(configured: String?): String {
        val msg = configured ?: ContextResources.create(App.getAppContext())
            .getString(R.string.delivery_in)
        return msg.replace("\${eta}", "")
    }

    /**
     * Shows the time left until the promised delivery, or the review message
     * once that time has passed.
     */
    fun updateCountdown(
        confirmedLogs: java.util.ArrayList<com.torlevex.api.model.order.SdmOrderStatusLog>,
        deliveryTimeChecker: Long,
        promiseDeliveryMessage: androidx.appcompat.widget.AppCompatTextView,
        deliveryLLTimer: android.widget.FrameLayout,
        tvConfirmedMessage: String?,
        orderType: String,
        clDeliveryPromise: androidx.constraintlayout.widget.ConstraintLayout,
        promiseDeliveryTime: androidx.appcompat.widget.AppCompatTextView
    ) {
        // With no confirmed log, or no positive current time in PrefManager, there is nothing to
        // count from, so the whole promise block is hidden.
        if (confirmedLogs.isEmpty() || PrefManager.getCurrentTime() <= 0) {
            clDeliveryPromise.visibility = View.GONE
            return
        }
        try {
            // A null updatedAt falls back to epoch 0, which puts the deadline far in the past and
            // leads to the review message.
            val orderCreationInstant = java.time.Instant.ofEpochMilli(
                confirmedLogs[0].updatedAt ?: 0L)
            val currentInstant = java.time.Instant.ofEpochMilli(
                PrefManager.getCurrentTime())

            // deliveryTimeChecker is in minutes, and the product is computed as a Long. For
            // example, 30 adds 1,800,000 ms to the confirmation time.
            val etaInstant = orderCreationInstant
                .plusMillis(1000 * 60 * deliveryTimeChecker)

            // Once the deadline has passed, only the timer frame is hidden and the container stays
            // as the caller left it.
            if (currentInstant.isAfter(etaInstant)) {
                promiseDeliveryMessage.text = getWaitWhileReviewingMessage()
                deliveryLLTimer.visibility = View.GONE
                return
            }

            val diffMillis = java.time.Duration
                .between(currentInstant, etaInstant).toMillis()

            // This is reached when the current time equals the deadline exactly. In that case the
            // time text is also hidden.
            if (diffMillis <= 0) {
                promiseDeliveryMessage.text = getWaitWhileReviewingMessage()
                promiseDeliveryTime.visibility = View.GONE
                deliveryLLTimer.visibility = View.GONE
            } else {
                // Each call that still has time left sends the same tag event twice: once through
                // AnalyticsEvents and once through TreasureDataManager.
                promiseDeliveryTime.text = formatMinutesLeft(diffMillis)
                deliveryLLTimer.visibility = View.VISIBLE
                AnalyticsEvents.trackThirtyMinDeliveryTag(tvConfirmedMessage, orderType, "OrderDetailsFragment")
                val event = java.util.HashMap<String, Any?>()
                event["event_message"] = tvConfirmedMessage
                event["order_type"] = orderType
                TreasureDataManager.trackEvent(
                    8,
                    "30min_delivery_tag",
                    "OrderDetailsFragment",
                    event
                )
            }
        } catch (e: Exception) {
            // Any exception while computing or showing the countdown hides the whole promise
            // block.
            clDeliveryPromise.visibility = View.GONE
        }
    }

    @JvmStatic
    fun bindDeliveryPromise(
        deliveryType: String?,
        restaurantStatus: OrderStatus?,
        orderReconcilePaymentState: String?,
        restaurantDeliveryTime: Int,
        orderCreationDateTime: String?,
        orderDetail: OrderInfo,
        clDeliveryPromise: ConstraintLayout,
        flTimer: FrameLayout,
        tvDeliveryPromiseMessage: AppCompatTextView,
        ivInfo: TextView,
        ivOrderPromiseStatus: AppCompatImageView,
        tvDeliveryPromiseDetail: AppCompatTextView,
        tvDeliveryPromiseTime: AppCompatTextView
    ) {
        // Only orders whose type is "DELIVERY" (ignoring case) and that have a positive promise
        // time get the block. Everything else is hidden right away.
        if (restaurantDeliveryTime <= 0 || TextUtils.isEmpty(deliveryType) || !deliveryType.equals("DELIVERY", true)) {
            clDeliveryPromise.visibility = View.GONE
            return
        }

        // Clears any click listener from an earlier bind. Only the FAILED branch below sets a new
        // one.
        clDeliveryPromise.setOnClickListener(null)
        when (restaurantStatus) {
            OrderStatus.DELIVERED ->
                if (orderReconcilePaymentState.isNullOrEmpty() && orderReconcilePaymentState.equals("SUCCESS", true)) {
                    getOnTimeDeliverySuccessMessage()
                } else if (orderReconcilePaymentState.isNullOrEmpty() && orderReconcilePaymentState.equals("FAILED", true)) {
                    getOnTimeDeliveryFailMessage()
                }
            OrderStatus.PENDING ->
                if (orderCreationDateTime.equals(orderCreationDateTime, true)) {
                    getOrderPendingMessage()
                    formatEta(restaurantDeliveryTime.toString())
                } else {
                    getEligibleForDeliveryInMessage(restaurantDeliveryTime)
                }
            OrderStatus.CONFIRMED, OrderStatus.BEING_PREPARED, OrderStatus.READY, OrderStatus.ON_THE_WAY ->
                if (orderCreationDateTime.equals(orderCreationDateTime, true)) {
                    getOrderConfirmedMessage()
                } else {
                    getEligibleForDeliveryInMessage(restaurantDeliveryTime)
                }
            else -> {}
        }

        // A FAILED reconcile state takes priority over the order status and shows the coupon
        // variant.
        if (!TextUtils.isEmpty(orderReconcilePaymentState) && orderReconcilePaymentState.equals("FAILED", true)) {
            // Reconcile payment state is FAILED
            clDeliveryPromise.background.setColorFilter(
                ContextCompat.getColor(
                    App.getAppContext(),
                    R.color.cart_dotted_green
                ), PorterDuff.Mode.SRC_IN
            )
            // The alpha is on the 0–255 scale, so 45 makes the tinted background mostly
            // transparent.
            clDeliveryPromise.background.alpha = 45
            flTimer.visibility = View.GONE
            tvDeliveryPromiseMessage.setTextColor(ContextCompat.getColor(ContextResources.create(tvDeliveryPromiseMessage.context).context, R.color.cart_dotted_green))
            // The coupon title has its ${eta} placeholder filled with the promise time, for
            // example 30 becomes the eta_mins text with "30".
            tvDeliveryPromiseMessage.text = replaceEta(getCouponSharedTitle(), restaurantDeliveryTime.toString())
            tvDeliveryPromiseDetail.text = getCouponSharedMessage()
            tvDeliveryPromiseDetail.setTextColor(ContextCompat.getColor(ContextResources.create(tvDeliveryPromiseDetail.context).context, R.color.c_order_history_des))
            ivInfo.visibility = View.VISIBLE
            ivOrderPromiseStatus.setImageResource(R.drawable.delivery_coupon_icon)
            // setPadding takes raw pixel values, not dp.
            ivOrderPromiseStatus.setPadding(4, 4, 4, 4)
            clDeliveryPromise.visibility = View.VISIBLE
            // The same listener type, built with the same arguments, is attached to both the
            // container and the info view.
            clDeliveryPromise.setOnClickListener(DetailClickListener(1, tvDeliveryPromiseDetail, ivInfo))
            ivInfo.setOnClickListener(DetailClickListener(1, tvDeliveryPromiseDetail, ivInfo))
        } else if (restaurantStatus == OrderStatus.DELIVERED && TextUtils.isEmpty(orderReconcilePaymentState)) {
            // Delivered, reconcile payment state not set yet
            tvDeliveryPromiseMessage.text = getWaitWhileReviewingMessage()
            flTimer.visibility = View.GONE
            clDeliveryPromise.visibility = View.VISIBLE
            getWaitWhileReviewingMessage()
        } else if (restaurantStatus == OrderStatus.PENDING) {
            // A pending order shows the static promise time formatted by formatEta, not a live
            // countdown.
            tvDeliveryPromiseMessage.text = getOrderPendingMessage()
            tvDeliveryPromiseTime.text = formatEta(restaurantDeliveryTime.toString())
            getOrderPendingMessage()
            formatEta(restaurantDeliveryTime.toString())
            flTimer.visibility = View.VISIBLE
            clDeliveryPromise.visibility = View.VISIBLE
        } else if (restaurantStatus == OrderStatus.CONFIRMED || restaurantStatus == OrderStatus.BEING_PREPARED || restaurantStatus == OrderStatus.READY || restaurantStatus == OrderStatus.ON_THE_WAY) {
            // The branch covers four in-progress statuses: CONFIRMED, BEING_PREPARED, READY and
            // ON_THE_WAY. Each shows the confirmed message and then starts the countdown.
            val tvConfirmedMessage = getOrderConfirmedMessage()
            tvDeliveryPromiseMessage.text = tvConfirmedMessage
            flTimer.visibility = View.VISIBLE

            val logs = orderDetail.sdmOrderStatusLog
            val confirmedLogs = filterConfirmedLogs(logs)
            // The container is made visible before updateCountdown runs, so that method's GONE
            // paths can still hide it afterward.
            clDeliveryPromise.visibility = View.VISIBLE
            updateCountdown(java.util.ArrayList(confirmedLogs),
                restaurantDeliveryTime.toLong(),
                tvDeliveryPromiseMessage,
                flTimer,
                tvConfirmedMessage,
                orderDetail.orderType,
                clDeliveryPromise,
                tvDeliveryPromiseTime)
        } else {
            // Any other status is hidden here. This includes null, or DELIVERED with a non-empty
            // state other than FAILED.
            clDeliveryPromise.visibility = View.GONE
        }
    }

    /**
     * Returns the configured wait-while-reviewing text for the current language, or the
     * promise_delivery_review resource when the configured text is null or empty.
     */
    @JvmStatic
    fun getWaitWhileReviewingMessage(): String {
        val messages = PrefManager.getInstance().deliveryPromiseSettings.messages
        var message = messages?.waitWhileReviewing?.message?.getTextMessage(PrefManager.getLanguage()) ?: ""
        if (message.isEmpty()) {
            message = ContextResources.create(App.getAppContext())
                .getString(R.string.promise_delivery_review)
        }
        return message
    }

    /**
     * The ${eta} placeholder is removed after the fallback, so it is stripped from the resource
     * text as well as from configured text.
     */
    @JvmStatic
    fun getOrderConfirmedMessage(): String {
        val messages = PrefManager.getInstance().deliveryPromiseSettings.messages
        var message = messages?.orderConfirmed?.message?.getTextMessage(PrefManager.getLanguage()) ?: ""
        if (message.isEmpty()) {
            message = ContextResources.create(App.getAppContext())
                .getString(R.string.time_deliver_confirm)
        }
        return message.replace("\${eta}", "")
    }

    /**
     * The placeholder is stripped before the emptiness check, so a configured text made only of
     * "${eta}" still falls back to the resource. The resource text itself is returned unchanged.
     */
    @JvmStatic
    fun getOrderPendingMessage(): String {
        val messages = PrefManager.getInstance().deliveryPromiseSettings.messages
        val configured = messages?.orderPending?.message?.getTextMessage(PrefManager.getLanguage()) ?: ""
        var message = configured.replace("\${eta}", "")
        if (message.isEmpty()) {
            message = ContextResources.create(App.getAppContext())
                .getString(R.string.time_deliver_pending)
        }
        return message
    }

    /**
     * Returns the configured on-time-success text, or the time_deliver_success resource when that
     * text is null or empty.
     */
    @JvmStatic
    fun getOnTimeDeliverySuccessMessage(): String {
        val messages = PrefManager.getInstance().deliveryPromiseSettings.messages
        var message = messages?.onTimeDeliverySuccess?.message?.getTextMessage(PrefManager.getLanguage()) ?: ""
        if (message.isEmpty()) {
            message = ContextResources.create(App.getAppContext())
                .getString(R.string.time_deliver_success)
        }
        return message
    }

    /**
     * Picks the on-time-fail text the same way, then fills its ${specialOffersLink} placeholder.
     * The link also comes from settings, with the s_special_offer resource as its fallback.
     */
    @JvmStatic
    fun getOnTimeDeliveryFailMessage(): String {
        val messages = PrefManager.getInstance().deliveryPromiseSettings.messages
        var message = messages?.onTimeDeliveryFail?.message?.getTextMessage(PrefManager.getLanguage()) ?: ""
        if (message.isEmpty()) {
            message = ContextResources.create(App.getAppContext())
                .getString(R.string.time_deliver_fail)
        }
        var specialOffersLink = PrefManager.getInstance().deliveryPromiseSettings.specialOffersLink?.getTextMessage(PrefManager.getLanguage()) ?: ""
        if (specialOffersLink.isEmpty()) {
            specialOffersLink = ContextResources.create(App.getAppContext())
                .getString(R.string.s_special_offer)
        }
        return message.replace("\${specialOffersLink}", specialOffersLink)
    }

    /**
     * Whether the text is configured or taken from the resource, ${eta} is replaced with the
     * plural-aware minute text. For example, 45 gives the eta_mins format applied to "45".
     */
    @JvmStatic
    fun getEligibleForDeliveryInMessage(promiseTime: Int): String {
        val messages = PrefManager.getInstance().deliveryPromiseSettings.messages
        var message = messages?.eligibleForDeliveryIn?.message?.getTextMessage(PrefManager.getLanguage()) ?: ""
        if (message.isEmpty()) {
            message = ContextResources.create(App.getAppContext())
                .getString(R.string.eligible_for_promise_delivery)
            message = replaceEta(message, promiseTime.toString())
        }
        return replaceEta(message, promiseTime.toString())
    }

    /**
     * Formats the ETA exactly as formatEta does and replaces every "${eta}" occurrence in the
     * message. A message without the placeholder comes back unchanged.
     */
    @JvmStatic
    fun replaceEta(message: String, eta: String): String {
        val formattedEta = String.format(ContextResources.create(App.getAppContext()).getString(etaStringResId(eta)), eta)
        return message.replace("\${eta}", formattedEta)
    }

    /**
     * Returns three slots: [0] "PROMISE" or "NO_PROMISE", [1] the matching message, or "" when
     * none is set, and [2] the promise time as text. All three stay null when settings are not
     * enabled (false or null) or the store is null.
     */
    @JvmStatic
    fun buildPromiseStatus(
        store: Store?,
        mDeliveryPromiseSettings: DeliveryPromiseSettings,
        isShort: Boolean
    ): Array<String?> {
        val promiseStatus = arrayOfNulls<String>(3)
        if (mDeliveryPromiseSettings.enabled == true) {
            if (store != null) {
                // Only the value 1 counts as eligible. isShort picks the short eligible message
                // instead of the full one.
                if (store.eligibleForPromissTime == 1) {
                    promiseStatus[0] = "PROMISE"
                    if (isShort) {
                        var mess = mDeliveryPromiseSettings.messages?.storeEligibleShortMessage?.message?.getTextMessage(PrefManager.getLanguage())
                        if (mess == null) mess = ""
                        promiseStatus[1] = mess
                    } else {
                        var mess = mDeliveryPromiseSettings.messages?.storeEligible?.message?.getTextMessage(PrefManager.getLanguage())
                        if (mess == null) mess = ""
                        promiseStatus[1] = mess
                    }
                } else {
                    promiseStatus[0] = "NO_PROMISE"
                    var mess = mDeliveryPromiseSettings.messages?.storeNotEligible?.message?.getTextMessage(PrefManager.getLanguage())
                    if (mess == null) mess = ""
                    promiseStatus[1] = mess
                }
                // Slot 2 takes the global time when useStorePromiseTime is false and the time is
                // positive, or the store's time when the flag is true and that time is positive. A
                // null flag leaves it null. For example, false with promiseTime 30 gives "30".
                if (mDeliveryPromiseSettings.useStorePromiseTime == false && (mDeliveryPromiseSettings.promiseTime ?: 0) > 0) {
                    promiseStatus[2] = mDeliveryPromiseSettings.promiseTime.toString()
                } else if (mDeliveryPromiseSettings.useStorePromiseTime == true && store.promiseTime > 0) {
                    promiseStatus[2] = store.promiseTime.toString()
                }
            }
        }
        return promiseStatus
    }

    /**
     * Returns the configured coupon-shared message, or the coupon_shared_message resource when it
     * is null or empty.
     */
    @JvmStatic
    fun getCouponSharedMessage(): String {
        val messages = PrefManager.getInstance().deliveryPromiseSettings.messages
        var mess = messages?.couponShared?.message?.getTextMessage(PrefManager.getLanguage())
        if (mess == null) mess = ""
        if (mess.isEmpty()) {
            mess = ContextResources.create(App.getAppContext())
                .getString(R.string.coupon_shared_message)
        }
        return mess
    }

    /**
     * Reads the title field of the same couponShared entry, falling back to the
     * coupon_shared_title resource. bindDeliveryPromise fills its ${eta} afterward.
     */
    @JvmStatic
    fun getCouponSharedTitle(): String {
        val messages = PrefManager.getInstance().deliveryPromiseSettings.messages
        var mess = messages?.couponShared?.title?.getTextMessage(PrefManager.getLanguage())
        if (mess == null) mess = ""
        if (mess.isEmpty()) {
            mess = ContextResources.create(App.getAppContext())
                .getString(R.string.coupon_shared_title)
        }
        return mess
    }

    // ---- promise detail expand / collapse ----

    fun toggleExpandArrow(tvDeliveryPromiseDetail: AppCompatTextView, tvDeliveryPromiseMessage: TextView) {
        // Only VISIBLE counts as expanded, so both INVISIBLE and GONE expand on the next call. The
        // end drawable is swapped so that the arrow matches the new state.
        if (tvDeliveryPromiseDetail.visibility == View.VISIBLE) {
            tvDeliveryPromiseDetail.visibility = View.GONE
            tvDeliveryPromiseMessage.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(ContextResources.create(App.getAppContext()).context, R.drawable.ic_expand_arrow), null)
        } else {
            tvDeliveryPromiseDetail.visibility = View.VISIBLE
            tvDeliveryPromiseMessage.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(ContextResources.create(App.getAppContext()).context, R.drawable.ic_collapse_arrow), null)
        }
    }

}
