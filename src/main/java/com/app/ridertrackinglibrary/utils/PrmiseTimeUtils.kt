/*
 * Holds internal string constants for order-promise status and special-offer text.
 */
package com.app.ridertrackinglibrary.utils

internal const val ORDER_PROMISE_STATUS_FAILED = "FAILED"

internal const val SPECIAL_OFFER = "Special Offer"

/**
 * The backslash keeps ${specialOffersLink} as literal text rather than a Kotlin string template.
 */
internal const val SPECIAL_OFFERS_LINK = "\${specialOffersLink}"
