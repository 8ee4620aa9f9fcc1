/*
 * Groups the key names and fixed values used for rider-tracking analytics: screen keys, the event
 * name and event parameter keys. Each set sits in an interface's companion object, next to the
 * callback contract for tracking an event.
 */
package com.app.ridertrackinglibrary.treasure_data

object RiderTreasureDataConstants {
    interface MainCallback {
        /**
         * Callers may pass only the event name; params defaults to a new empty map and label to an
         * empty string.
         */
        fun trackEvent(eventName: String, params: HashMap<String, Any> = hashMapOf(), label: String = "")
    }

    interface Screen {
        companion object {
            const val SCREEN_NAME = "screen_name"
            const val PAGE_TYPE = "page_type"
            const val RIDER_TRACKING = "rider_tracking"
        }
    }

    interface Events {
        companion object {
            const val RIDER_TRACKING = "rider_tracking"
        }
    }

    interface Parameters {
        companion object {
            const val ORDER_ID: String = "order_id"
            const val PAYMENT_TYPE: String = "payment_type"
            const val CURRENCY: String = "currency"
            const val VALUE: String = "value"
            const val EVENT_CATEGORY: String = "event_category"
            const val EVENT_LABEL: String = "event_label"
            const val EVENT_ACTION: String = "event_action"
            const val EVENT_MESSAGE: String = "event_message"
            const val TRACK_ORDER = "track_order"
            /**
             * DELIVERY and TRACK_ORDER are values rather than keys; the manager writes DELIVERY as
             * the order type.
             */
            const val DELIVERY = "DELIVERY"
            const val ORDER_STATUS: String = "order_status"
            const val RIDER_STATUS: String = "rider_status"
            const val RIDER_PHONE_NUMBER: String = "rider_phone_number"
            const val ORDER_TYPE: String = "order_type"
        }
    }
}
