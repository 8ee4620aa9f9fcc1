package com.app.ridertrackinglibrary.viewmodel

/**
 * Where the tracking screen was opened from.
 */
enum class EntryFrom { NOTIFICATION_FRAGMENT, HOME_WIDGET, ORDER_SCREEN }
