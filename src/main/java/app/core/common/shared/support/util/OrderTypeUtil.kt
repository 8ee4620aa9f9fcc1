package app.core.common.shared.support.util

object OrderTypeUtil {
    /** Delivery and its variants (such as express delivery) are delivery types. */
    @JvmStatic
    fun isDeliveryType(orderType: String?): Boolean = orderType?.contains("delivery", ignoreCase = true) == true
}
