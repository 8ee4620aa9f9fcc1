/*
 * Routes loyalty dialog clicks, app event logging, incoming FCM pushes and a small key/value cache
 * through one delegate whose real type depends on the constructor used. Each member casts delegate
 * to the single type it needs, so callers must build the handler with the matching delegate before
 * calling that member. The push path turns a RemoteMessage into a Bundle, adds a
 * delivered-priority entry when it differs from the requested one, and hands the Bundle to the
 * push notification handler.
 */
package app.core.common.shared.support.util

import androidx.collection.LruCache
import com.clevertap.android.sdk.FcmMessageParser
import com.clevertap.android.sdk.pushnotification.PushNotificationHandler
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener

// Shared callback holder: depending on the constructor, delegate is the cart fragment,
// the FCM message parser, the event connector or a key/value cache.
class CartLoyaltyHandler(val delegate: Any?) : loyaltyFailureDialogListener, AppEventLogger {

    /**
     * This constructor wraps an LruCache, so only putValue, getValue and removeValue work with
     * it. Other members cast delegate to another type and throw ClassCastException.
     */
    constructor(capacity: Int) : this(LruCache<String, Any?>(capacity))

    /**
     * Builds the handler around a new FcmMessageParser, the delegate that handlePushMessage
     * expects.
     */
    constructor() : this(FcmMessageParser())

    override fun positiveButtonClicked() {
        val self = delegate as CartFragment
        // Captured before applyCouponCode runs so the tracking calls below can report both the
        // replaced code and the new loyalty code.
        val oldCouponCode = self.cartViewModel.couponCodeOrDefault

        self.applyCouponCode(self.loyaltyCouponCode)
        val newCouponCode = self.loyaltyCouponCode
        val cartValidation = self.validationResponse
        val prefHelper = self.cartViewModel.appState.appComponent.prefManager
        val address = prefHelper.savedAddress
        val loyaltySessionId = prefHelper.loyaltySessionId

        //tracking start
        AnalyticsEvents.trackCouponReplaced("Cart", "LoyaltyCoupon", newCouponCode,
            cartValidation,
            address,
            loyaltySessionId, oldCouponCode
        )

        AnalyticsTracker.trackCouponReplaced(
            "Cart", "LoyaltyCoupon", newCouponCode,
             cartValidation, loyaltySessionId, oldCouponCode)
        //tracking end
        self.requestCartRefresh()
    }

    override fun crossButtonClicked() {
    }

    override fun termsConditionClicked() {

    }

    override fun pushAppEvent(extras: android.os.Bundle?) {
        (delegate as EventConnector).logEvent("clx", "_ae", extras)
    }

    fun handlePushMessage(context: android.content.Context?, remoteMessage: com.google.firebase.messaging.RemoteMessage) {
        (delegate as FcmMessageParser)
        val extras = FcmMessageParser.toBundle(remoteMessage)

            if (extras != null) {
                val priority = remoteMessage.priority
                val originalPriority = remoteMessage.toIntent().extras?.getString("google.original_priority")
                // Prefers google.original_priority and reads google.priority only when the first
                // is absent.
                val requestedPriority = if (originalPriority == null) remoteMessage.toIntent().extras?.getString("google.priority") else originalPriority
                var originalPriorityInt = 0
                val map = mapOf<String?, Int?>("high" to 1, "normal" to 2)
                if (map.containsKey(requestedPriority))
                    // Requested "high" maps to 1 and "normal" to 2, while a missing or other value
                    // leaves 0.
                    originalPriorityInt = map.get(requestedPriority)?: 0

                // Report the delivered priority when it differs from the requested one
                if (originalPriorityInt != priority) {
                    // Delivered priority 0, 1 and 2 become fcm_unknown, high and normal, and any
                    // other value becomes an empty string. For example, requested high (1)
                    // delivered as 2 writes normal.
                    val deliveredPriority = if (priority != 0) if (priority != 1) if (priority != 2) "" else "normal" else "high" else "fcm_unknown"
                    extras.putString("wzrk_pn_prt", deliveredPriority)
                }

             PushNotificationHandler.Holder.INSTANCE.handleMessage(context, "FCM", extras)
            }
    }

    /**
     * A null value throws at the !! before the cache is touched, and an existing key has its entry
     * replaced.
     */
    fun putValue(value: Any?, key: String) {
        (delegate as LruCache<String, Any?>).put(key, value!!)
    }

    fun getValue(key: String): Any? {
        return (delegate as LruCache<String, Any?>).get(key)
    }

    fun removeValue(key: String): Any? {
        return (delegate as LruCache<String, Any?>).remove(key)
    }
}
