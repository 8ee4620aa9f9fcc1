/*
 * Lists screens and events, each with a fixed integer id. The id equals ordinal plus one for every
 * entry except the last, whose id is 13.
 */
package com.app.ridertrackinglibrary.entity

enum class RedirectionScreenType(val id: Int) {
    ORDER_DETAILS(1),
    ORDER_FEEDBACK(2),
    ORDER_RATING(3),
    KFC_CARE(4),
    ORDER_STATUS_FRAGMENT(5),
    RIDER_TRACKING_SCREEN(6),
    NOTIFY_HOME_WIDGET_CONFIG_UPDATED(7),
    HOME_BUTTON_PRESSED(8),
    BACK_BUTTON_PRESSED(9),
    NOTIFY_HOME_WIDGET_ITEM_REMOVED (10),
    PIP_MODE_CLOSED(11),
    OPEN_COMPLETE_PROFILE_SCREEN(13),
}
