/*
 * Turns the state of a tracked delivery order into Firebase Analytics events for the
 * rider-tracking screen, its pop-ups, the home widget, the notification tray and
 * picture-in-picture views. Each public log method fills a Bundle whose keys and fixed values come
 * from the companion constants and whose per-order values come from a LogFirebaseEventData, then
 * hands it to logEvent, which sends every event under the event name RIDER_TRACKING. Live-tracking
 * methods first call checkOrderStatus and getDeliveryTime to derive an on-time label and a
 * remaining-time text, while delivered-order pop-up methods call getOrderDeliveredStatus to derive
 * their category. The only state is the injected FirebaseAnalytics instance, so calls need no
 * particular order; most methods switch to Dispatchers.IO, and four run on the caller's
 * dispatcher.
 */
package com.app.ridertrackinglibrary.riderfirebaseanalytics

import android.os.Bundle
import com.app.ridertrackinglibrary.entity.ArrivalStatus
import com.app.ridertrackinglibrary.entity.BottomSheetActionType
import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.entity.OrderIssue
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.utils.DateTimeUtil
import com.app.ridertrackinglibrary.utils.OrderStatusTimingUtil
import com.app.ridertrackinglibrary.utils.helper.OrderHelperFunctions
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the FirebaseAnalytics instance passed in; every event leaves through
 * logEvent, so swapping or wrapping that instance changes where all events go at once.
 */
class FirebaseAnalyticsHelper(private val firebaseAnalytics: FirebaseAnalytics) {

    // Event Actions
    companion object {
        /**
         * EVENT_ACTION, EVENT_CATEGORY and EVENT_LABEL are keys set on every bundle built here;
         * the constants under each key are the values the log methods choose from.
         */
        const val EVENT_ACTION = "EventAction"
        /**
         * The action for events that record a screen or pop-up being shown rather than a tap.
         */
        const val EVENT_ACTION_VIEW = "View"
        /**
         * Sent by logCallRiderEvent when actionType is 1; CLICK_CALL_RIDER below holds the same
         * text.
         */
        const val EVENT_ACTION_CLICK_ON_CALL_RIDER = "ClickedOnCallRider"
        const val EVENT_ACTION_CLICK_ON_CALL_STORE = "ClickedOnCallStore"
        const val EVENT_ACTION_CLICK_ON_RIDER_RATINGS = "ClickedOnRatings"
        const val EVENT_ACTION_CLICK_ON_CHAT = "ClickedOnChat"
        const val EVENT_ACTION_CLICK_ON_CALL = "ClickedOnCall"
        const val EVENT_ACTION_CLICK_ON_ADD_INSTRUCTIONS = "ClickedOnAddDeliveryInstructions"
        /**
         * ClickedSubmit is sent by logGiveRiderRatingEvent and ClickedOnSubmit by
         * logSendDeliveryInstructionsEvent; the texts differ, so reports must query them
         * separately.
         */
        const val EVENT_ACTION_CLICK_SUBMIT = "ClickedSubmit"
        const val EVENT_ACTION_CLICK_ON_SUBMIT = "ClickedOnSubmit"
        /**
         * Sent by logCallRiderEvent, logSendDeliveryInstructionsEvent and
         * logThankYouRatingPopUpOpenedActionsEvent for any action other than their confirm action;
         * CLICK_ON_DIALOG_CROSS holds the same text.
         */
        const val EVENT_ACTION_CLICK_CLOSE_DIALOG = "ClickedOnCross"
        const val EVENT_ACTION_CLICK_ON_HOME = "ClickedOnHome"
        /**
         * Both widget constants hold ClickedOnWidget, so events logged with either cannot be told
         * apart by their action alone.
         */
        const val EVENT_ACTION_CLICK_ON_HOME_WIDGET = "ClickedOnWidget"
        const val EVENT_ACTION_CLICK_ON_HOME_WIDGET_NOTIFICATION_AND_PIP_MODE = "ClickedOnWidget"
        const val EVENT_ACTION_CLICK_ON_NOT_DELIVERED_YET = "ClickedOnNotDeliveredYet"
        const val EVENT_ACTION_CLICK_ON_NOTIFICATION = "ClickedOnNotification"
        /**
         * Sent by logThankYouRatingPopUpOpenedActionsEvent only when the bottom sheet reports
         * SUBMIT_BUTTON_CLICKED.
         */
        const val EVENT_ACTION_CLICK_ON_GOT_IT = "ClickedOnGotIt"
        const val EVENT_ACTION_CLICK_ON_PIP_MODE = "ClickedOnPipmode"
        const val CLICK_CALL_RIDER = "ClickedOnCallRider"
        const val CLICK_ON_DIALOG_CROSS = "ClickedOnCross"

        // Event Categories
        const val EVENT_CATEGORY = "EventCategory"
        /**
         * Category of the live tracking events; pop-up and delivered-screen events put their own
         * category under the same key.
         */
        const val EVENT_CATEGORY_TRACK_ORDER = "TrackOrder"
        /**
         * Category set only by logHomeWidgetOrderEvent.
         */
        const val EVENT_CATEGORY_HOME_TRACK_ORDER_WIDGET = "HomeTrackOrderWidget"
        /**
         * Notification and pip-mode events take their category from the caller, so these values
         * are chosen outside this class.
         */
        const val EVENT_CATEGORY_NOTIFICATION = "Notification"
        const val EVENT_CATEGORY_NOTIFICATION_TRAY = "NotificationTray"
        const val EVENT_CATEGORY_PIP_MODE = "PIPMode"
        /**
         * Each on-time and before-time pair holds identical text, so getOrderDeliveredStatus and
         * the delivered-order methods emit the same category whichever constant of a pair they
         * name.
         */
        const val EVENT_CATEGORY_ORDER_DELIVERED_ON_TIME = "OrderDeliveredOnTime"
        const val EVENT_CATEGORY_ORDER_ON_TIME = "OrderDeliveredOnTime"
        const val EVENT_CATEGORY_ORDER_DELIVERED_BEFORE_TIME = "OrderDeliveredBeforeTime"
        const val EVENT_CATEGORY_ORDER_BEFORE_TIME = "OrderDeliveredBeforeTime"
        /**
         * Category for late deliveries; checkOrderStatus does not use it and returns ORDER_DELAYED
         * as its label instead.
         */
        const val EVENT_CATEGORY_ORDER_DELAYED = "OrderDelayed"

        // Event Labels
        const val EVENT_LABEL = "EventLabel"
        /**
         * Labels for events raised outside the tracking screen, which use ORDER_STATUS_SCREEN or
         * ORDER_DELIVERED_SCREEN as label instead.
         */
        const val EVENT_LABEL_HOME_SCREEN = "HomeScreen"
        const val EVENT_LABEL_NOTIFICATION_SCREEN = "NotificationScreen"
        const val EVENT_LABEL_ORDER_DELIVERED_SCREEN = "OrderDeliveredScreen"
        /**
         * Used as both category and page type by logSendDeliveryInstructionsEvent;
         * ADD_INSTRUCTION_POPUP_SCREEN holds the same text.
         */
        const val EVENT_LABEL_ADD_INSTRUCTION_POP_UP = "AddInstructionsPopUp"

        // Parameters
        const val PREFFER_MODE = "preffer_mode"
        /**
         * The order id key is mixed case while most parameter keys are snake case; Firebase
         * parameter names are case sensitive, so changing either style splits the reported data.
         */
        const val ORDER_ID = "OrderId"
        const val USER_ID = "user_id"
        const val USER_TYPE = "user_type"
        const val SCREEN_NAME = "screen_name"
        const val STORE_ID = "store_id"
        const val ORDER_TYPE = "order_type"
        const val ORDER_STATE = "order_state"
        /**
         * Future-order keys are sent as empty strings by logHomeWidgetOrderEvent and
         * logOrderStatusEvent, never with a value.
         */
        const val FUTURE_ORDER_TIME = "future_order_time"
        const val FUTURE_ORDER_DATE = "future_order_date"
        /**
         * Filled only by the two delivered-order methods, from the order's payment amount
         * converted to a float, 0 when any link in that chain is null.
         */
        const val ORDER_VALUE = "value"
        const val PAGE_TYPE = "page_type"
        const val COMMENT = "comment"
        const val STATUS = "status"
        const val TITLE = "title"
        const val DELIVERY_PARTNER_NAME = "delivery_partner_name"
        /**
         * logGiveRiderRatingEvent sends the ratings value under this key, while tracking and
         * delivered events send the same value under DELIVERY_PARTNER_RATINGS.
         */
        const val RIDER_RATING = "ratings"
        const val RIDER_RATING_REASONS = "reason"
        const val DELIVERY_PARTNER_RATINGS = "delivery_partner_ratings"
        /**
         * Carries the text built by getDeliveryTime, such as "12 mins" or "1 min".
         */
        const val DELIVERY_TIME = "delivery_time"
        /**
         * Comment texts chosen by logFestivalOrRainEvent for OrderIssue.FESTIVAL and
         * OrderIssue.RAINING; any other issue sends an empty comment.
         */
        const val COMMENT_DUE_TO_EID = "Due to Eid"
        const val COMMENT_DUE_TO_RAIN = "Due to Rain"
        /**
         * Set only by logOrderStatusEvent, from trackingEnabledString() and routeGeneratedString()
         * of the event data.
         */
        const val IS_MAP_VISIBLE = "IsMapVisible"
        const val IS_PATH_CREATED = "is_path_created"
        /**
         * Set by both not-delivered pop-up methods from riderAvailableString() of the event data.
         */
        const val IS_RIDER_NOT_AVAILABLE = "isRiderNotAvailable"
        const val MESSAGE = "message"
        const val SELECTED_INSTRUCTIONS = "selected_instructions"
        const val OTHER_INSTRUCTIONS = "other_instructions"
        /**
         * The actions event uses NotDeliveredYetPopUp as screen and page, the view event uses
         * NotDeliveredPopUp, and both send NotDeliveredYetPopUp as the title.
         */
        const val ORDER_NOT_DELIVERED_POP_UP = "NotDeliveredYetPopUp"
        const val ORDER_NOT_DELIVERED_POPUP_SCREEN = "NotDeliveredPopUp"
        const val PREFER_MODE_CURRENT = "CurrentOrder"
        const val PREFER_MODE_FUTURE = "FutureOrder"
        const val STORE_NAME = "store_name"
        const val RIDER_RATING_OTHER_REASON = "other_reason"
        /**
         * Unit suffixes appended by getDeliveryTime: the singular form for values of 1 or less,
         * the plural for the rest.
         */
        const val ORDER_DELIVERY_TIME_MIN = "min"
        const val ORDER_DELIVERY_TIME_MINS = "mins"

        // Event Titles
        const val TITLE_ORDER_STATUS = "OrderStatus"
        const val TITLE_ARRIVAL_TIME = "ArrivalTime"
        const val TITLE_DRIVER_ASSIGNED = "RiderAssigned"
        const val TITLE_INVICINITY = "InVicinity"
        const val TITLE_AFFILIATED_PARTNER_SCREEN = "AffiliatedPartnerScreen"
        const val TITLE_NOTIFICATION = "Notification"
        /**
         * TITLE_THANK_YOU_RATING_POPUP and TITLE_THANKS_FOR_RATING_POPUP hold the same text; the
         * thank-you methods send the latter.
         */
        const val TITLE_THANK_YOU_RATING_POPUP = "ThanksForRatingPopUp"
        const val TITLE_RIDER_ASSIGNED_CALL_POP_UP = "RiderAssignedCallPopup"
        const val TITLE_TRACKING_ISSUE_SCREEN = "TrackingIssueScreen"
        const val TITLE_THANKS_FOR_RATING_POPUP = "ThanksForRatingPopUp"
        /**
         * Title of logFestivalOrRainEvent, the one tracking event that also sends a comment built
         * here.
         */
        const val TITLE_MISCELLANEOUS = "Miscellaneous"
        //Screen Title
        const val ORDER_DELIVERED_SCREEN = "OrderDeliveredScreen"
        const val NOTIFICATION_TRAY_SCREEN = "NotificationTray"
        const val CALL_RIDER_POPUP_SCREEN = "RiderAssignedCallPopUp"
        const val ADD_INSTRUCTION_POPUP_SCREEN = "AddInstructionsPopUp"
        /**
         * Used as the EVENT_LABEL of the tracking-screen events, not as a screen name.
         */
        const val ORDER_STATUS_SCREEN = "OrderStatusScreen"
        /**
         * RIDER_TRACKING_SCREEN, PAGE_RIDER_TRACKING and RIDER_TRACKING all hold RiderTracking, so
         * screen name and page type match on tracking events.
         */
        const val RIDER_TRACKING_SCREEN = "RiderTracking"
        const val RIDER_RATING_SCREEN = "RiderRating"
        /**
         * THANKS_RATING_POPUP_SCREEN differs from TITLE_THANKS_FOR_RATING_POPUP only in letter
         * case, and both are sent by the thank-you methods under different keys.
         */
        const val THANKS_RATING_POPUP_SCREEN = "ThanksForRatingPopup"
        const val RIDER_RATING_POPUP_SCREEN = "RatingPopUp"
        const val PAGE_TYPE_HOME_SCREEN = "HomeScreen"
        const val PAGE_TYPE_NOTIFICATION_TRAY = "NotificationTray"
        const val PAGE_RIDER_TRACKING = "RiderTracking"
        /**
         * Doubles as the Firebase event name for every event and as the page type of the tracking
         * events.
         */
        const val RIDER_TRACKING = "RiderTracking"
        const val AFFILIATED_PARTNER_SCREEN = "AffiliatedPartnerScreen"
        const val PIP_MODE_SCREEN = "PipModeScreen"
        /**
         * TITLE_ORDER_* and ORDER_* hold the same texts; checkOrderStatus returns the ORDER_* ones
         * and the delivered-order methods send the TITLE_* ones.
         */
        const val TITLE_ORDER_ON_TIME = "OnTime"
        const val TITLE_ORDER_BEFORE_TIME = "BeforeTime"
        const val TITLE_ORDER_DELAYED = "Delayed"
        const val ORDER_ON_TIME = "OnTime"
        const val ORDER_BEFORE_TIME = "BeforeTime"
        const val ORDER_DELAYED = "Delayed"
    }

    /**
     * Derives the ORDER_STATE label from the order's status id: before pickup it compares elapsed
     * minutes with the store's timing, while en route it defers to the ETA check in
     * OrderHelperFunctions, and once delivered it compares creation and update times. Any other
     * status, or a null response, yields an empty string. The result depends on the current clock,
     * so the same order can move from OnTime to Delayed between calls.
     */
    private suspend fun checkOrderStatus(
        orderPreTime: Int,
        orderBufferTime: Int,
        orderTrackingDataResponse: OrderTrackingDataResponse?,
        almpETABufferTime: Int
    ): String {
        // A null response makes the subject null and falls to the else branch; reaching a named
        // branch implies the response is non-null, which lets the branches below dereference it
        // directly.
        return when (orderTrackingDataResponse?.almpStatusId) {

            // Statuses before pickup, judged only by how long the order has existed against the
            // preparation plus buffer time.
            RiderOrderStatusEnum.UNASSIGNED, RiderOrderStatusEnum.ASSIGNED,
            RiderOrderStatusEnum.SEEN, RiderOrderStatusEnum.SCANNED -> {
                // Calculate time difference between order creation and current time
                val orderTime =
                    orderTrackingDataResponse.posCreatedAtTimezone?.let { DateTimeUtil.convertToLocalTimestamp(it) }
                        ?: (orderTrackingDataResponse.posCreatedAtTimezoneLong ?: 0L)
                // A buffer of 0 or less turns off the allowance entirely instead of leaving the
                // preparation time alone; for example pre 20 and buffer 10 give 30, but pre 20 and
                // buffer 0 give 0.
                val totalBufferTime =
                    if (orderBufferTime > 0) orderPreTime + orderBufferTime else 0

                // Minutes between creation and now, read from the system clock at call time.
                val preArrivalTime = DateTimeUtil.getMinutesDifference(
                    orderTime,
                    System.currentTimeMillis()
                )

                when {
                    // Strict comparison: with a threshold of 30, an elapsed 29 gives OnTime and
                    // exactly 30 gives Delayed; a threshold of 0 gives OnTime only for a negative
                    // difference.
                    preArrivalTime < totalBufferTime -> {
                        ORDER_ON_TIME
                    }

                    else -> {
                        ORDER_DELAYED
                    }
                }
            }

            // En-route statuses, where the rider's ETA decides the label.
            RiderOrderStatusEnum.ORDER_PICKED, RiderOrderStatusEnum.STORE_GEO_FENCE_OUT,
            RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN -> {

                // Holds the creation timestamp string despite the variable name, empty when
                // absent.
                val updatedTime = orderTrackingDataResponse.posCreatedAtTimezone ?: ""
                // ETA text parsed as a whole number; null or non-numeric text such as "12.5"
                // becomes 0.
                val estimatedArrivalTime = orderTrackingDataResponse.eta?.toIntOrNull() ?: 0
                // The label here is the returned enum's constant name, so it follows that enum's
                // naming rather than the ORDER_* constants the other branches return.
                OrderHelperFunctions.checkETATimeForOnTimeDelayBefore(
                    updatedTime,
                    estimatedArrivalTime,
                    almpETABufferTime,
                    PreBuffOrderTimePair = Pair(orderPreTime, orderBufferTime)
                ).name
            }

            // Delivered orders are judged by when the last payload update arrived relative to
            // creation.
            RiderOrderStatusEnum.DELIVERED -> {

                val posCreatedAtDate =
                    orderTrackingDataResponse?.posCreatedAtTimezone ?: ""
                // Missing timestamps are passed as empty strings, leaving
                // calculateOrderArrivalInfo to decide the status for them.
                val payloadUpdateTime = orderTrackingDataResponse?.payloadUpdateTime ?: ""

                val orderDeliveredInfo = OrderHelperFunctions.calculateOrderArrivalInfo(
                    posCreatedAtDate = posCreatedAtDate,
                    payloadUpdateTime = payloadUpdateTime,
                    preBufforderTimePair = Pair(orderPreTime, orderBufferTime)
                )
                // This when has no else, so it compiles only while it names every ArrivalStatus
                // constant; adding a constant to that enum needs a branch here. ELSE is reported
                // as Delayed.
                when (orderDeliveredInfo.first) {
                    ArrivalStatus.ON_TIME -> ORDER_ON_TIME
                    ArrivalStatus.BEFORE_TIME -> ORDER_BEFORE_TIME
                    ArrivalStatus.DELAYED, ArrivalStatus.ELSE -> ORDER_DELAYED
                }
            }

            else -> ""
        }
    }

    /**
     * Builds the DELIVERY_TIME text, a number followed by "min" or "mins". Before pickup the
     * number comes from OrderStatusTimingUtil's phase status; en route it is the ETA passed in;
     * any other status or a null response gives an empty string.
     */
    private suspend fun getDeliveryTime(
        orderPreTime: Int,
        orderBufferTime: Int,
        orderTrackingDataResponse: OrderTrackingDataResponse?,
        almpEta: Int
    ): String {
        return when (orderTrackingDataResponse?.almpStatusId) {
            // Same pre-pickup statuses and buffer rule as in checkOrderStatus.
            RiderOrderStatusEnum.UNASSIGNED, RiderOrderStatusEnum.ASSIGNED,
            RiderOrderStatusEnum.SEEN, RiderOrderStatusEnum.SCANNED -> {
                // Calculate time difference between order creation and current time
                val totalBufferTime =
                    if (orderBufferTime > 0) orderPreTime + orderBufferTime else 0

                // Same creation-time fallback as in checkOrderStatus: timezone string, then the
                // long field, then 0.
                val orderTime =
                    orderTrackingDataResponse.posCreatedAtTimezone?.let { DateTimeUtil.convertToLocalTimestamp(it) }
                        ?: (orderTrackingDataResponse.posCreatedAtTimezoneLong ?: 0L)

                // The range's second element is the preparation time plus buffer, not the raw
                // buffer: pre 20 and buffer 10 give Pair(20, 30), and a buffer of 0 gives Pair(20,
                // 0).
                val orderTimingStatus = OrderStatusTimingUtil.OrderTimingStatus(
                    preparingTimestamp = orderTime,
                    preparingTimeRange = Pair(orderPreTime, totalBufferTime)
                )

                val orderTimingUtil = OrderStatusTimingUtil()
                // The phase status is read at the current clock, so its minute count changes
                // between calls.
                val phaseStatus = orderTimingUtil.getPhaseStatus(
                    currentTime = System.currentTimeMillis(),
                    order = orderTimingStatus
                )
                // The minute text is used as returned; the parsed value only picks the unit and is
                // null for text that is not a whole number.
                val deliveryTimeMins = phaseStatus.second.toIntOrNull()
                val delTime = phaseStatus.second

                when {
                    // Elvis binds tighter than the comparison, so this is (mins or 0) <= 1: "1"
                    // gives "1 min", "5" gives "5 mins", "-3" gives "-3 mins" because of the minus
                    // sign, and non-numeric text counts as 0 and takes "min".
                    deliveryTimeMins ?: 0 <= 1 && !delTime.contains("-") -> "$delTime $ORDER_DELIVERY_TIME_MIN"
                    else -> "$delTime $ORDER_DELIVERY_TIME_MINS"
                }
            }

            // En-route statuses use the ETA the caller parsed from the response, 0 when missing.
            RiderOrderStatusEnum.ORDER_PICKED, RiderOrderStatusEnum.STORE_GEO_FENCE_OUT,
            RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN -> {
                // 12 gives "12 mins", while 1, 0 or a negative value take the singular "min".
                if (almpEta > 1)
                    "$almpEta $ORDER_DELIVERY_TIME_MINS"
                else
                    "$almpEta $ORDER_DELIVERY_TIME_MIN"

            }

            else -> ""
        }
    }

    /**
     * Maps the delivered-arrival status to an EVENT_CATEGORY value for the delivered-order
     * pop-ups. Unlike checkOrderStatus it does not look at the status id, and ELSE, like any
     * unnamed status, yields an empty category instead of Delayed.
     */
    private suspend fun getOrderDeliveredStatus(
        orderTiming: Pair<Int, Int>,
        orderTrackingDataResponse: OrderTrackingDataResponse?
    ): String {
        // Missing timestamps become empty strings before the arrival calculation.
        val posCreatedAtDate =
            orderTrackingDataResponse?.posCreatedAtTimezone ?: ""
        val payloadUpdateTime = orderTrackingDataResponse?.payloadUpdateTime ?: ""

        // orderTiming is the store's (preparation, buffer) pair passed through unchanged, without
        // the buffer rule applied in checkOrderStatus.
        val orderDeliveredInfo = OrderHelperFunctions.calculateOrderArrivalInfo(
            posCreatedAtDate = posCreatedAtDate,
            payloadUpdateTime = payloadUpdateTime,
            preBufforderTimePair = orderTiming
        )
        return when (orderDeliveredInfo.first) {
            ArrivalStatus.ON_TIME -> {
                EVENT_CATEGORY_ORDER_DELIVERED_ON_TIME
            }

            ArrivalStatus.BEFORE_TIME -> {
                EVENT_CATEGORY_ORDER_BEFORE_TIME
            }

            ArrivalStatus.DELAYED -> {
                EVENT_CATEGORY_ORDER_DELAYED
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Single exit for every event in this class; it adds no dispatcher switch of its own, so it
     * runs wherever its caller is running.
     */
    internal suspend fun logEvent(eventName: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Logs the arrival-estimate view of the tracking screen with the derived order state and
     * delivery time, taking status from the response's orderStatusName and message from the event
     * data itself.
     */
    suspend fun logArrivalEstimationEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            // Both derived values are computed before the bundle is built, so they reflect the
            // clock at the moment of logging.
            val checkOrderStatus = this@FirebaseAnalyticsHelper.checkOrderStatus(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.almpBufferTime
            )

            // The ETA text is parsed here once more, falling back to 0, because getDeliveryTime
            // takes it as a plain Int.
            val deliveryTime = this@FirebaseAnalyticsHelper.getDeliveryTime(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
            )

            // Keys whose source value is null are still written to the bundle with a null value.
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, EVENT_CATEGORY_TRACK_ORDER)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, RIDER_TRACKING_SCREEN)
                // A missing store id is sent as 0 rather than omitted.
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, RIDER_TRACKING)
                putString(
                    STATUS, logFirebaseEventData.orderTrackingDataResponse?.orderStatusName
                )
                putString(ORDER_STATE, checkOrderStatus)
                putString(MESSAGE, logFirebaseEventData.message)
                putString(TITLE, TITLE_ARRIVAL_TIME)
                putString(DELIVERY_TIME, deliveryTime)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs that the call-rider pop-up was shown; it needs no derived timing, so no helper is
     * called before the bundle.
     */
    suspend fun logCallDeliveryRiderSheetPopUpEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, EVENT_CATEGORY_TRACK_ORDER)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                // Screen name and page type both use the call-rider pop-up text.
                putString(SCREEN_NAME, CALL_RIDER_POPUP_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, CALL_RIDER_POPUP_SCREEN)
                putString(
                    MESSAGE, logFirebaseEventData.message
                )
                putString(TITLE, TITLE_RIDER_ASSIGNED_CALL_POP_UP)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs a tap on the call-rider pop-up: actionType 1 means the call button, and any other value
     * is logged as closing the dialog.
     */
    suspend fun logCallRiderEvent(
        logFirebaseEventData: LogFirebaseEventData, actionType: Int
    ) =
        withContext(Dispatchers.IO) {
            val bundle = Bundle().apply {
                putString(
                    EVENT_ACTION,
                    if (actionType == 1) EVENT_ACTION_CLICK_ON_CALL_RIDER else EVENT_ACTION_CLICK_CLOSE_DIALOG
                )
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, EVENT_CATEGORY_TRACK_ORDER)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, CALL_RIDER_POPUP_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, CALL_RIDER_POPUP_SCREEN)
                putString(
                    MESSAGE, logFirebaseEventData.message
                )
                putString(TITLE, TITLE_RIDER_ASSIGNED_CALL_POP_UP)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs that the delivery-instruction pop-up was shown, using the pop-up name as category,
     * screen and page; it sends no TITLE.
     */
    suspend fun logDeliveryInstructionPopUpViewEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, ADD_INSTRUCTION_POPUP_SCREEN)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, ADD_INSTRUCTION_POPUP_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, ADD_INSTRUCTION_POPUP_SCREEN)
                putString(
                    MESSAGE, logFirebaseEventData.message
                )

                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Same content as logDriverAssignedEvent except that the action is whatever actionName the
     * caller passes instead of View.
     */
    suspend fun logDriverAssignedActionsEvent(
        logFirebaseEventData: LogFirebaseEventData, actionName: String
    ) =
        withContext(Dispatchers.IO) {

            // Order state and delivery time come from the same helpers and inputs as the other
            // tracking events.
            val checkOrderStatus = this@FirebaseAnalyticsHelper.checkOrderStatus(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.almpBufferTime
            )

            val deliveryTime = this@FirebaseAnalyticsHelper.getDeliveryTime(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
            )
            val bundle = Bundle().apply {
                putString(
                    EVENT_ACTION, actionName
                )
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, EVENT_CATEGORY_TRACK_ORDER)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, RIDER_TRACKING_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, RIDER_TRACKING)
                putString(
                    ORDER_STATE,
                    checkOrderStatus
                )
                // Message and status come from orderStatusDetails here, not from the response
                // fields used by logArrivalEstimationEvent.
                putString(
                    MESSAGE, logFirebaseEventData.orderStatusDetails?.orderStatusMsg
                )
                putString(DELIVERY_TIME, deliveryTime)
                putString(STATUS, logFirebaseEventData.orderStatusDetails?.orderStatus)
                putString(DELIVERY_PARTNER_NAME, logFirebaseEventData.orderTrackingDataResponse?.riderName)
                // The ratings value from the event data is sent as the delivery partner's rating.
                putFloat(DELIVERY_PARTNER_RATINGS, logFirebaseEventData.ratings)
                putString(TITLE, TITLE_DRIVER_ASSIGNED)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs the view of the rider-assigned state with rider name, rating, derived order state and
     * delivery time.
     */
    suspend fun logDriverAssignedEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            val checkOrderStatus = this@FirebaseAnalyticsHelper.checkOrderStatus(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.almpBufferTime
            )

            val deliveryTime = this@FirebaseAnalyticsHelper.getDeliveryTime(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
            )

            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, EVENT_CATEGORY_TRACK_ORDER)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, RIDER_TRACKING_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, RIDER_TRACKING)
                putString(
                    ORDER_STATE,
                    checkOrderStatus
                )
                putString(
                    MESSAGE, logFirebaseEventData.orderStatusDetails?.orderStatusMsg
                )
                putString(DELIVERY_TIME, deliveryTime)
                putString(STATUS, logFirebaseEventData.orderStatusDetails?.orderStatus)
                putString(
                    DELIVERY_PARTNER_NAME,
                    logFirebaseEventData.orderTrackingDataResponse?.riderName
                )
                putFloat(DELIVERY_PARTNER_RATINGS, logFirebaseEventData.ratings)
                putString(TITLE, TITLE_DRIVER_ASSIGNED)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs the tracking-screen view with a comment explaining a slow order; the title is
     * TITLE_MISCELLANEOUS and the comment depends on the order issue.
     */
    suspend fun logFestivalOrRainEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            val checkOrderStatus = this@FirebaseAnalyticsHelper.checkOrderStatus(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.almpBufferTime
            )
            val deliveryTime = this@FirebaseAnalyticsHelper.getDeliveryTime(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
            )
            // FESTIVAL and RAINING map to their comment texts; any other issue, including null,
            // sends an empty comment.
            val comment = when (logFirebaseEventData.orderIssue) {
                OrderIssue.FESTIVAL -> COMMENT_DUE_TO_EID
                OrderIssue.RAINING -> COMMENT_DUE_TO_RAIN
                else -> ""
            }
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, EVENT_CATEGORY_TRACK_ORDER)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, RIDER_TRACKING_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, RIDER_TRACKING)
                putString(
                    ORDER_STATE,
                    checkOrderStatus
                )
                putString(
                    MESSAGE, logFirebaseEventData.orderStatusDetails?.orderStatusMsg
                )
                putString(DELIVERY_TIME, deliveryTime)
                putString(STATUS, logFirebaseEventData.orderStatusDetails?.orderStatus)
                putString(
                    DELIVERY_PARTNER_NAME, logFirebaseEventData.orderTrackingDataResponse?.riderName
                )
                putFloat(DELIVERY_PARTNER_RATINGS, logFirebaseEventData.ratings)
                putString(TITLE, TITLE_MISCELLANEOUS)
                putString(COMMENT, comment)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs the submit of a rider rating with the rating, the chosen reasons and the free-text
     * reason; the category is the delivered status and is empty when the arrival status is ELSE.
     */
    suspend fun logGiveRiderRatingEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            val orderStatus = this@FirebaseAnalyticsHelper.getOrderDeliveredStatus(
                logFirebaseEventData.storeBufferPreTime,
                logFirebaseEventData.orderTrackingDataResponse
            )
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_CLICK_SUBMIT)
                putString(
                    EVENT_LABEL,
                    ORDER_DELIVERED_SCREEN
                )
                putString(EVENT_CATEGORY, orderStatus)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, RIDER_RATING_POPUP_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, RIDER_RATING_POPUP_SCREEN)
                putFloat(RIDER_RATING, logFirebaseEventData.ratings)
                putString(RIDER_RATING_REASONS, logFirebaseEventData.ratingReasons)
                putString(RIDER_RATING_OTHER_REASON, logFirebaseEventData.ratingOtherReason)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }
            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs a home-widget action named by LogType. It runs on the caller's dispatcher and reads
     * order fields from orderInfo, falling back to orderInfoHistoryList when orderInfo is null.
     */
    suspend fun logHomeWidgetOrderEvent(logFirebaseEventData: LogFirebaseEventData, LogType: String) {
        val checkOrderStatus = this@FirebaseAnalyticsHelper.checkOrderStatus(
            logFirebaseEventData.storeBufferPreTime.first,
            logFirebaseEventData.storeBufferPreTime.second,
            logFirebaseEventData.orderTrackingDataResponse,
            logFirebaseEventData.almpBufferTime
        )

        val deliveryTime = this@FirebaseAnalyticsHelper.getDeliveryTime(
            logFirebaseEventData.storeBufferPreTime.first,
            logFirebaseEventData.storeBufferPreTime.second,
            logFirebaseEventData.orderTrackingDataResponse,
            logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
        )
        val bundle = Bundle().apply {
            putString(EVENT_ACTION, LogType)
            putString(
                EVENT_LABEL,
                EVENT_LABEL_HOME_SCREEN
            )
            putString(EVENT_CATEGORY, EVENT_CATEGORY_HOME_TRACK_ORDER_WIDGET)
            // putString returns Unit, never null, so the elvis fallback runs only when orderInfo
            // itself is null, not when its orderId is null.
            logFirebaseEventData.orderInfo?.let {
                putString(ORDER_ID, it.orderId)
            } ?: putString(ORDER_ID, logFirebaseEventData.orderInfoHistoryList?.id)
            putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
            putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
            putString(SCREEN_NAME, PAGE_TYPE_HOME_SCREEN)
            logFirebaseEventData.orderInfo?.let {
                // The store id falls back to 0 when neither order source has one.
                putInt(STORE_ID, it.store?.storeId ?: 0)
            } ?: putInt(STORE_ID, logFirebaseEventData.orderInfoHistoryList?.store?.storeId ?: 0)
            logFirebaseEventData.orderInfo?.let {
                putString(ORDER_TYPE, it.orderType)
            } ?: putString(ORDER_TYPE, logFirebaseEventData.orderInfoHistoryList?.orderType)
            putString(PAGE_TYPE, PAGE_TYPE_HOME_SCREEN)
            putString(
                ORDER_STATE,
                checkOrderStatus
            )
            putString(
                MESSAGE, logFirebaseEventData.orderStatusDetails?.orderStatusMsg
            )
            putString(DELIVERY_TIME, deliveryTime)
            putString(STATUS, logFirebaseEventData.orderStatusDetails?.orderStatus)
            // The future-order fields are always sent empty, with the mode fixed to the current
            // order below.
            putString(FUTURE_ORDER_TIME, "")
            putString(FUTURE_ORDER_DATE, "")
            logFirebaseEventData.orderInfo?.let {
                putString(STORE_NAME, it.store?.name)
            } ?: putString(STORE_NAME, logFirebaseEventData.orderInfoHistoryList?.store?.name)
            putString(PREFFER_MODE, PREFER_MODE_CURRENT)
        }
        logEvent(eventName = RIDER_TRACKING, bundle = bundle)
    }

    /**
     * Logs the tracking view for an order handled by an affiliated partner; the screen name comes
     * from the title constant, which holds the same text as AFFILIATED_PARTNER_SCREEN.
     */
    suspend fun logNonIntegratedPartnerEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            val checkOrderStatus = this@FirebaseAnalyticsHelper.checkOrderStatus(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.almpBufferTime
            )
            val deliveryTime = this@FirebaseAnalyticsHelper.getDeliveryTime(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
            )
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, EVENT_CATEGORY_TRACK_ORDER)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, TITLE_AFFILIATED_PARTNER_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, AFFILIATED_PARTNER_SCREEN)
                putString(
                    ORDER_STATE,
                    checkOrderStatus
                )
                putString(
                    MESSAGE, logFirebaseEventData.orderStatusDetails?.orderStatusMsg
                )
                putString(DELIVERY_TIME, deliveryTime)
                putString(STATUS, logFirebaseEventData.orderStatusDetails?.orderStatus)
                putString(
                    DELIVERY_PARTNER_NAME, logFirebaseEventData.orderTrackingDataResponse?.riderName
                )
                putFloat(DELIVERY_PARTNER_RATINGS, logFirebaseEventData.ratings)
                putString(TITLE, TITLE_AFFILIATED_PARTNER_SCREEN)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }
            logEvent(RIDER_TRACKING, bundle)
        }

    /**
     * Logs a notification-tray event whose action and category are chosen by the caller; it runs
     * on the caller's dispatcher and sets its own label, title, screen and page.
     */
    suspend fun logNotificationEvent(logFirebaseEventData: LogFirebaseEventData, LogType: String, eventCategory: String) {
        val checkOrderStatus = this@FirebaseAnalyticsHelper.checkOrderStatus(
            logFirebaseEventData.storeBufferPreTime.first,
            logFirebaseEventData.storeBufferPreTime.second,
            logFirebaseEventData.orderTrackingDataResponse,
            logFirebaseEventData.almpBufferTime
        )

        val deliveryTime = this@FirebaseAnalyticsHelper.getDeliveryTime(
            logFirebaseEventData.storeBufferPreTime.first,
            logFirebaseEventData.storeBufferPreTime.second,
            logFirebaseEventData.orderTrackingDataResponse,
            logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
        )
        val bundle = Bundle().apply {
            putString(EVENT_ACTION, LogType)
            putString(
                EVENT_LABEL,
                EVENT_LABEL_NOTIFICATION_SCREEN
            )
            putString(EVENT_CATEGORY, eventCategory)
            putString(TITLE, TITLE_NOTIFICATION)
            putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
            putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
            putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
            putString(SCREEN_NAME, NOTIFICATION_TRAY_SCREEN)
            putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
            putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
            putString(PAGE_TYPE, PAGE_TYPE_NOTIFICATION_TRAY)
            putString(
                ORDER_STATE,
                checkOrderStatus
            )
            putString(
                MESSAGE, logFirebaseEventData.orderStatusDetails?.orderStatusMsg
            )
            putString(DELIVERY_TIME, deliveryTime)
            putString(STATUS, logFirebaseEventData.orderStatusDetails?.orderStatus)
            putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
        }
        logEvent(
            eventName = RIDER_TRACKING,
            bundle = bundle
        )
    }

    /**
     * Logs a tap on the delivered-order screen with the caller's action. ELSE is reported like
     * DELAYED, and only a null status gives an empty category and title.
     */
    suspend fun logOrderDeliveredOnTimeBeforeTimeOrDelayedActionsEvent(
        logFirebaseEventData: LogFirebaseEventData,
        status: ArrivalStatus?,
        LogType: String
    ) {
        // The status picks both category and title, e.g. BEFORE_TIME gives
        // OrderDeliveredBeforeTime with BeforeTime.
        val (category, title) = when (status) {
            ArrivalStatus.ON_TIME -> EVENT_CATEGORY_ORDER_ON_TIME to TITLE_ORDER_ON_TIME

            ArrivalStatus.BEFORE_TIME -> EVENT_CATEGORY_ORDER_BEFORE_TIME to TITLE_ORDER_BEFORE_TIME

            ArrivalStatus.DELAYED, ArrivalStatus.ELSE -> EVENT_CATEGORY_ORDER_DELAYED to TITLE_ORDER_DELAYED

            else -> "" to ""
        }
        val bundle = Bundle().apply {
            putString(EVENT_ACTION, LogType)
            putString(
                EVENT_LABEL,
                EVENT_LABEL_ORDER_DELIVERED_SCREEN
            )
            putString(EVENT_CATEGORY, category)
            putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
            // The payment amount is sent as a float under the value key, 0 when the order, payment
            // or amount is missing.
            putFloat(
                ORDER_VALUE, logFirebaseEventData.orderInfo?.payment?.amount?.toFloat() ?: 0f
            )
            putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
            putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
            putString(SCREEN_NAME, ORDER_DELIVERED_SCREEN)
            putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
            putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
            putString(PAGE_TYPE, ORDER_DELIVERED_SCREEN)
            putString(
                MESSAGE, logFirebaseEventData.message
            )
            putString(DELIVERY_PARTNER_NAME, logFirebaseEventData.orderTrackingDataResponse?.riderName)
            putFloat(DELIVERY_PARTNER_RATINGS, logFirebaseEventData.ratings)
            putString(TITLE, title)
            putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
        }
        logEvent(
            eventName = RIDER_TRACKING,
            bundle = bundle
        )
    }

    /**
     * Logs the view of the delivered-order screen. Unlike the actions variant, ELSE is not grouped
     * with DELAYED, so both ELSE and null give an empty category and title.
     */
    suspend fun logOrderDeliveredOnTimeBeforeTimeOrDelayedEvent(
        logFirebaseEventData: LogFirebaseEventData,
        status: ArrivalStatus?
    ) = withContext(Dispatchers.IO) {
        val (category, title) = when (status) {
            ArrivalStatus.ON_TIME -> EVENT_CATEGORY_ORDER_ON_TIME to TITLE_ORDER_ON_TIME

            ArrivalStatus.BEFORE_TIME -> EVENT_CATEGORY_ORDER_BEFORE_TIME to TITLE_ORDER_BEFORE_TIME

            ArrivalStatus.DELAYED -> EVENT_CATEGORY_ORDER_DELAYED to TITLE_ORDER_DELAYED

            else -> "" to ""
        }
        val bundle = Bundle().apply {
            putString(EVENT_ACTION, EVENT_ACTION_VIEW)
            putString(
                EVENT_LABEL,
                EVENT_LABEL_ORDER_DELIVERED_SCREEN
            )
            putString(EVENT_CATEGORY, category)
            putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
            putFloat(ORDER_VALUE, logFirebaseEventData.orderInfo?.payment?.amount?.toFloat() ?: 0f)
            putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
            putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
            putString(SCREEN_NAME, ORDER_DELIVERED_SCREEN)
            putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
            putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
            putString(PAGE_TYPE, ORDER_DELIVERED_SCREEN)
            putString(
                MESSAGE, logFirebaseEventData.message
            )
            putString(DELIVERY_PARTNER_NAME, logFirebaseEventData.orderTrackingDataResponse?.riderName)
            putFloat(DELIVERY_PARTNER_RATINGS, logFirebaseEventData.ratings)
            putString(TITLE, title)
            putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
        }
        logEvent(
            eventName = RIDER_TRACKING,
            bundle = bundle
        )
    }

    /**
     * Logs an action on the not-delivered pop-up with the caller's action name; the category is
     * the delivered status from getOrderDeliveredStatus.
     */
    suspend fun logOrderNotDeliveredPopUpActionsEvent(
        logFirebaseEventData: LogFirebaseEventData, actionName: String
    ) =
        withContext(Dispatchers.IO) {
            val orderStatus = this@FirebaseAnalyticsHelper.getOrderDeliveredStatus(
                logFirebaseEventData.storeBufferPreTime,
                logFirebaseEventData.orderTrackingDataResponse
            )
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, actionName)
                putString(
                    EVENT_LABEL,
                    ORDER_DELIVERED_SCREEN
                )
                putString(EVENT_CATEGORY, orderStatus)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, ORDER_NOT_DELIVERED_POP_UP)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, ORDER_NOT_DELIVERED_POP_UP)
                putString(
                    MESSAGE, logFirebaseEventData.message
                )
                // The rider-availability flag is sent as the string the event data produces, not
                // as a boolean.
                putString(IS_RIDER_NOT_AVAILABLE, logFirebaseEventData.riderAvailableString())
                putString(TITLE, ORDER_NOT_DELIVERED_POP_UP)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs a View action for the not-delivered pop-up, using NotDeliveredPopUp as screen and page
     * while keeping the NotDeliveredYetPopUp title.
     */
    suspend fun logOrderNotDeliveredPopUpClickedEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            val orderStatus = this@FirebaseAnalyticsHelper.getOrderDeliveredStatus(
                logFirebaseEventData.storeBufferPreTime,
                logFirebaseEventData.orderTrackingDataResponse
            )
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_DELIVERED_SCREEN
                )
                putString(EVENT_CATEGORY, orderStatus)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, ORDER_NOT_DELIVERED_POPUP_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, ORDER_NOT_DELIVERED_POPUP_SCREEN)
                putString(
                    MESSAGE, logFirebaseEventData.message
                )
                putString(IS_RIDER_NOT_AVAILABLE, logFirebaseEventData.riderAvailableString())
                putString(TITLE, ORDER_NOT_DELIVERED_POP_UP)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs the in-vicinity view of the tracking screen with status and message taken like
     * logArrivalEstimationEvent, and RIDER_TRACKING as the screen name.
     */
    suspend fun logOrderReachedAtLocationStatusEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            val checkOrderStatus = this@FirebaseAnalyticsHelper.checkOrderStatus(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.almpBufferTime
            )

            val deliveryTime = this@FirebaseAnalyticsHelper.getDeliveryTime(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
            )
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, EVENT_CATEGORY_TRACK_ORDER)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, RIDER_TRACKING)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, RIDER_TRACKING)
                putString(STATUS, logFirebaseEventData.orderTrackingDataResponse?.orderStatusName)
                putString(ORDER_STATE, checkOrderStatus)
                putString(MESSAGE, logFirebaseEventData.message)
                putString(TITLE, TITLE_INVICINITY)
                putString(DELIVERY_TIME, deliveryTime)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs the main order-status view of the tracking screen, the only event here that also
     * reports whether the map is visible and whether a route was created.
     */
    suspend fun logOrderStatusEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            // Called without the this@ qualifier used elsewhere; both forms reach the same private
            // helpers.
            val checkOrderStatus = checkOrderStatus(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.almpBufferTime
            )

            val deliveryTime = getDeliveryTime(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
            )
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, EVENT_CATEGORY_TRACK_ORDER)
                putString(PREFFER_MODE, PREFER_MODE_CURRENT)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, RIDER_TRACKING_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, RIDER_TRACKING)
                putString(STATUS, logFirebaseEventData.orderTrackingDataResponse?.orderStatusName)
                putString(ORDER_STATE, checkOrderStatus)
                putString(FUTURE_ORDER_TIME, "")
                putString(FUTURE_ORDER_DATE, "")
                putString(MESSAGE, logFirebaseEventData.message)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                // Map and route flags are sent as the strings the event data produces.
                putString(IS_MAP_VISIBLE, logFirebaseEventData.trackingEnabledString())
                putString(TITLE, TITLE_ORDER_STATUS)
                putString(IS_PATH_CREATED, logFirebaseEventData.routeGeneratedString())
                putString(DELIVERY_TIME, deliveryTime)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs a picture-in-picture event with the caller's action and category on the caller's
     * dispatcher; it reuses the notification label and title while naming the tracking screen as
     * screen and page.
     */
    suspend fun logPipModeEvent(logFirebaseEventData: LogFirebaseEventData, LogType: String, eventCategory: String) {
        val checkOrderStatus = this@FirebaseAnalyticsHelper.checkOrderStatus(
            logFirebaseEventData.storeBufferPreTime.first,
            logFirebaseEventData.storeBufferPreTime.second,
            logFirebaseEventData.orderTrackingDataResponse,
            logFirebaseEventData.almpBufferTime
        )

        val deliveryTime = this@FirebaseAnalyticsHelper.getDeliveryTime(
            logFirebaseEventData.storeBufferPreTime.first,
            logFirebaseEventData.storeBufferPreTime.second,
            logFirebaseEventData.orderTrackingDataResponse,
            logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
        )
        val bundle = Bundle().apply {
            putString(EVENT_ACTION, LogType)
            putString(
                EVENT_LABEL,
                EVENT_LABEL_NOTIFICATION_SCREEN
            )
            putString(EVENT_CATEGORY, eventCategory)
            putString(TITLE, TITLE_NOTIFICATION)
            putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
            putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
            putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
            putString(SCREEN_NAME, PAGE_RIDER_TRACKING)
            putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
            putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
            putString(PAGE_TYPE, PAGE_RIDER_TRACKING)
            putString(
                ORDER_STATE,
                checkOrderStatus
            )
            putString(
                MESSAGE, logFirebaseEventData.orderStatusDetails?.orderStatusMsg
            )
            putString(DELIVERY_TIME, deliveryTime)
            putString(STATUS, logFirebaseEventData.orderStatusDetails?.orderStatus)
            putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            putString(PREFFER_MODE, PREFER_MODE_CURRENT)
        }
        logEvent(
            eventName = RIDER_TRACKING,
            bundle = bundle
        )
    }

    /**
     * Logs the tracking-issue screen view, sending the event data's comment alongside the derived
     * order state and delivery time.
     */
    suspend fun logRiderTrackingIssueEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            val checkOrderStatus = this@FirebaseAnalyticsHelper.checkOrderStatus(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.almpBufferTime
            )
            val deliveryTime = this@FirebaseAnalyticsHelper.getDeliveryTime(
                logFirebaseEventData.storeBufferPreTime.first,
                logFirebaseEventData.storeBufferPreTime.second,
                logFirebaseEventData.orderTrackingDataResponse,
                logFirebaseEventData.orderTrackingDataResponse?.eta?.toIntOrNull() ?: 0
            )
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_STATUS_SCREEN
                )
                putString(EVENT_CATEGORY, EVENT_CATEGORY_TRACK_ORDER)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, RIDER_TRACKING_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, RIDER_TRACKING)
                putString(
                    ORDER_STATE,
                    checkOrderStatus
                )
                putString(
                    MESSAGE, logFirebaseEventData.orderStatusDetails?.orderStatusMsg
                )
                putString(DELIVERY_TIME, deliveryTime)
                putString(STATUS, logFirebaseEventData.orderStatusDetails?.orderStatus)
                putString(
                    DELIVERY_PARTNER_NAME, logFirebaseEventData.orderTrackingDataResponse?.riderName
                )
                putFloat(DELIVERY_PARTNER_RATINGS, logFirebaseEventData.ratings)
                putString(TITLE, TITLE_TRACKING_ISSUE_SCREEN)
                putString(COMMENT, logFirebaseEventData.comment)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }

    /**
     * Logs an action on the delivery-instruction pop-up: actionType 1 is submit and any other
     * value is closing it; the selected and free-text instructions are sent as given.
     */
    suspend fun logSendDeliveryInstructionsEvent(
        logFirebaseEventData: LogFirebaseEventData, actionType: Int
    ) = withContext(Dispatchers.IO) {
        val bundle = Bundle().apply {
            putString(
                EVENT_ACTION,
                if (actionType == 1) EVENT_ACTION_CLICK_ON_SUBMIT else EVENT_ACTION_CLICK_CLOSE_DIALOG
            )
            putString(
                EVENT_LABEL,
                ORDER_STATUS_SCREEN
            )
            // The pop-up label text is used as category and page type, matching the
            // ADD_INSTRUCTION_POPUP_SCREEN text used as screen name.
            putString(EVENT_CATEGORY, EVENT_LABEL_ADD_INSTRUCTION_POP_UP)
            putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
            putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
            putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
            putString(SCREEN_NAME, ADD_INSTRUCTION_POPUP_SCREEN)
            putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
            putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
            putString(PAGE_TYPE, EVENT_LABEL_ADD_INSTRUCTION_POP_UP)
            putString(
                MESSAGE, logFirebaseEventData.message
            )
            putString(SELECTED_INSTRUCTIONS, logFirebaseEventData.selectedInstructions)
            putString(OTHER_INSTRUCTIONS, logFirebaseEventData.otherInstructions)

            putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
        }

        logEvent(
            eventName = RIDER_TRACKING,
            bundle = bundle
        )
    }

    /**
     * Logs a tap on the thank-you-for-rating bottom sheet: SUBMIT_BUTTON_CLICKED becomes
     * ClickedOnGotIt and any other action is logged as closing it.
     */
    suspend fun logThankYouRatingPopUpOpenedActionsEvent(
        logFirebaseEventData: LogFirebaseEventData, actionType: BottomSheetActionType
    ) = withContext(Dispatchers.IO) {
        // The category is the delivered status, empty when the arrival status is ELSE.
        val orderStatus = getOrderDeliveredStatus(
            logFirebaseEventData.storeBufferPreTime, logFirebaseEventData.orderTrackingDataResponse
        )
        val bundle = Bundle().apply {
            putString(
                EVENT_ACTION,
                if (actionType == BottomSheetActionType.SUBMIT_BUTTON_CLICKED) EVENT_ACTION_CLICK_ON_GOT_IT else EVENT_ACTION_CLICK_CLOSE_DIALOG
            )
            putString(
                EVENT_LABEL,
                ORDER_DELIVERED_SCREEN
            )
            putString(EVENT_CATEGORY, orderStatus)
            putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
            putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
            putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
            putString(SCREEN_NAME, THANKS_RATING_POPUP_SCREEN)
            putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
            putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
            putString(PAGE_TYPE, THANKS_RATING_POPUP_SCREEN)
            putString(TITLE, TITLE_THANKS_FOR_RATING_POPUP)
            putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
        }
        logEvent(
            eventName = RIDER_TRACKING,
            bundle = bundle
        )
    }

    /**
     * Logs that the thank-you-for-rating pop-up was shown, with the same fields as the actions
     * variant and View as the action.
     */
    suspend fun logThankYouRatingPopUpOpenedEvent(logFirebaseEventData: LogFirebaseEventData) =
        withContext(Dispatchers.IO) {
            val orderStatus = getOrderDeliveredStatus(
                logFirebaseEventData.storeBufferPreTime,
                logFirebaseEventData.orderTrackingDataResponse
            )
            val bundle = Bundle().apply {
                putString(EVENT_ACTION, EVENT_ACTION_VIEW)
                putString(
                    EVENT_LABEL,
                    ORDER_DELIVERED_SCREEN
                )
                putString(EVENT_CATEGORY, orderStatus)
                putString(ORDER_ID, logFirebaseEventData.orderInfo?.orderId)
                putString(USER_ID, logFirebaseEventData.userDataModel?.userId)
                putString(USER_TYPE, logFirebaseEventData.userDataModel?.userTypeValue)
                putString(SCREEN_NAME, THANKS_RATING_POPUP_SCREEN)
                putInt(STORE_ID, logFirebaseEventData.orderInfo?.store?.storeId ?: 0)
                putString(ORDER_TYPE, logFirebaseEventData.orderInfo?.orderType)
                putString(PAGE_TYPE, THANKS_RATING_POPUP_SCREEN)
                putString(TITLE, TITLE_THANKS_FOR_RATING_POPUP)
                putString(STORE_NAME, logFirebaseEventData.orderInfo?.store?.name)
            }

            logEvent(
                eventName = RIDER_TRACKING,
                bundle = bundle
            )
        }
}
