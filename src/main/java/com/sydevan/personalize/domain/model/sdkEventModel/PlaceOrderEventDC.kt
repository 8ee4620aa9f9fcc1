/*
 * Holds a placed order and its line items as a serializable event subtype of PersonalizeBaseEvent.
 */
package com.sydevan.personalize.domain.model.sdkEventModel

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PlaceOrderEventDC(
    val cardType: String?,
    val currencyCode: String?,
    val orderItems: List<OrderItem?>?,
    val orderedAt:String?,
    val paymentType: String?,
    val price: Double?,
    val referenceId: String?,
    val status: String?
) : PersonalizeBaseEvent() {

    /**
     * Each item carries its own currencyCode, status and referenceId, separate from the order's.
     */
    @Serializable
    @Keep
    data class OrderItem(
        val currencyCode: String?,
        val name: String?,
        val orderedAt:String?,
        val price: Double?,
        val productId: String?,
        val quantity: Int?,
        val referenceId: String?,
        val status: String?,
        val type: String?
    )
}
