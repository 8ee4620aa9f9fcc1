package com.app.ridertrackinglibrary.utils.helper

import com.app.ridertrackinglibrary.entity.RedirectionScreenType

/**
 * Hands the SDK's redirections (order id, target screen, rating) to the host app's listener.
 */
object TrackingObserver {
    private var listener: ((String, RedirectionScreenType, Float?) -> Unit)? = null

    fun setListener(listener: ((String, RedirectionScreenType, Float?) -> Unit)?) {
        this.listener = listener
    }

    fun notifyListener(orderId: String, screenType: RedirectionScreenType, rating: Float? = null) {
        listener?.invoke(orderId, screenType, rating)
    }
}
