/*
 * Groups the string keys, action names, delays and screen fractions that the tracking library
 * shares across intents, bundles, preferences, notifications and Firestore. They are nested by
 * purpose, so callers write paths such as RiderAppConstants.IntentKeys.ORDER_ID.
 */
package com.app.ridertrackinglibrary.utils

object RiderAppConstants {
    const val ACTION_RESTART_SERVICE = "ACTION_RESTART_SERVICE"
    const val USER_TYPE_GUEST = "Guest"
    const val USER_TYPE_EXISTING = "Existing"
    const val ERROR_IN_PARSING = "Error in  parsing"
    const val UNKNOWN_ERROR = "An unknown error occurred"
    const val BROADCAST_UPDATE_SERVICE = "com.app.UPDATE_SERVICE"
    /**
     * Delays are in milliseconds: 30000L is 30 seconds and 1000L is one second, the same values as
     * TimerDelaysInMilli.SEC_30 and SEC_1.
     */
    const val DELAY_30_SEC = 30000L
    const val DELAY_1_SEC = 1000L
    const val MAP_GOOGLE = "map_google"
    const val MAP_HUAWEI = "map_huawei"
    internal const val DUMMY_LINK = "https://www.example.com/your-page"
    internal const val MAX_RIDER_RATING = 4.0F
    internal const val DEFAULT_DEVIATION_VALUE = 500.0

    /**
     * IS_DARK_MODE_ENABLE and ORDER_ID hold the same strings here and in IntentKeys, so either
     * object's key reads the same extra.
     */
    object BundleKeys {
        const val RIDER_RATING_GIVEN = "rider_rating_given"
        const val IS_DARK_MODE_ENABLE = "is_dark_mode_enable"
        const val COUNTRY_CODE_KEY = "cc"
        const val ORDER_ID = "order_id"
    }

    object IntentKeys {
        const val IS_FROM_NOTIFICATION = "is_from_notification"
        const val IS_DARK_MODE_ENABLE = "is_dark_mode_enable"
        const val RESTART_PIP_ACTIVITY = "restart_pip_activity"
        const val IS_FROM_RIDER_TRACKING_SCREEN = "is_from_rider_tracking_screen"
        const val STORE_PROMISE_TIME = "store_promise_time"
        const val STORE_BUFFER_TIME = "store_buffer_time"
        const val DESTINATION_LAT = "destination_lat"
        const val DESTINATION_LNG = "destination_lng"
        const val SOURCE_LAT = "source_lat"
        const val SOURCE_LNG = "source_lng"
        const val ARRIVAL_ESTIMATE = "arrival_estimate"
        const val ORDER_ID = "order_id"
        /**
         * Utils.startRiderServiceIntent stores the start/stop boolean under this key; its
         * camel-case value differs from the snake-case keys around it, so match the string
         * exactly.
         */
        const val START_TRACKING = "startTracking"
        /**
         * Used both as the service intent extra and as the SharedPreferences key under which Utils
         * keeps the tracking data as JSON.
         */
        const val TRACKING_DATA = "tracking_data"
        const val ORDER_INFO = "order_info"
        const val IS_FROM_HOME_WIDGET = "is_from_home_widget"
        const val ORDER_TRACKING_TOPIC = "order_tracking_topic"
        const val REDIRECTION_RIDER_SDK = "redirect_rider_sdk"
        const val UPDATE_TRACKING_SERVICE_LOCALE = "update_tracking_service_locale"
        const val IS_PROFILE_UPDATED = "is_profile_updated"
        const val REDIRECTION_TYPE="redirection_type"
        const val RIDER_NAME="rider_name"
    }

    /**
     * The constants sit in a companion object of an interface, so they are read as
     * OrderTypeConstants.DELIVERY, just like object members; DINE_IN and DRIVE_THRU store values
     * without underscores.
     */
    interface OrderTypeConstants {
        companion object {
            const val DELIVERY = "DELIVERY"
            const val PICKUP = "PICKUP"
            const val CARHOP = "CARHOP"
            const val STORE = "STORE"
            const val DINE_IN = "DINEIN"
            const val DRIVE_THRU = "DRIVETHRU"
        }
    }

    /**
     * Each SEC_n holds n × 1000 milliseconds.
     */
    object TimerDelaysInMilli {
        const val SEC_1 = 1000L
        const val SEC_2 = 2000L
        const val SEC_5 = 5000L
        const val SEC_20 = 20000L
        const val SEC_10 = 10000L
        const val SEC_30 = 30000L
        const val SEC_40 = 40000L
        const val SEC_50 = 50000L
        const val SEC_60 = 60000L
    }

    object NotificationChannelConstants {
        const val CHANNEL_ID = "order_tracking_channel"
        const val CHANNEL_NAME = "Rider Order Tracking"
        const val CHANNEL_DESCRIPTION =
            "Real-time updates on your order status and delivery progress."
    }

    object ChatInitiatorConstants {
        const val DRIVER_TO_CUSTOMER = "DRIVER_TO_CUSTOMER"
        const val CUSTOMER_TO_DRIVER = "CUSTOMER_TO_DRIVER"
    }

    object FireStoreConstants {
        const val DOCUMENT_NAME = "token"
        const val COLLECTION_NAME = "rider_rating"
    }


    /**
     * The codes are capitalised as shown, so case-sensitive comparisons must match En, Ar and Fr
     * exactly.
     */
    object LocaleType {
        const val LocaleEng = "En"
        const val LocaleAr = "Ar"
        const val LocaleFr = "Fr"
    }

    /**
     * These are fractions between 0 and 1, and callers get the stored value: PERCENTAGE_51 yields
     * 0.50f and PERCENTAGE_71 yields 0.70f.
     */
    object ViewPercentage {
        const val PERCENTAGE_40 = .40f // 40% of the screen
        const val PERCENTAGE_51 = .50f // 50% of the screen
        const val PERCENTAGE_60 = .60f // 60% of the screen
        const val PERCENTAGE_71 = .70f // 70% of the screen
    }
}
