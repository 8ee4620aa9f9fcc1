/*
 * Describes an add-product event as a serializable data class extending PersonalizeBaseEvent, with
 * all properties nullable.
 */
package com.sydevan.personalize.domain.model.sdkEventModel

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only itemId is renamed in JSON, to item_id; every other key matches its property name exactly.
 */
@Keep
@Serializable
data class AddProductEventDC(
    val currency: String?,
    @SerialName("item_id") val itemId: String?,
    val name: String?,
    val orderedAt: String?,
    val originalCurrencyCode: String?,
    val originalPrice: Double?,
    val price: Double?,
    val productId: String?,
    val quantity: Int?,
    val referenceId: String?,
    val type: String?
): PersonalizeBaseEvent()
