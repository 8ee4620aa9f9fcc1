/*
 * Serializable product event with an optional item id, serialized under the name item_id, and a
 * media URL; both default to null.
 */
package com.sydevan.personalize.domain.model.sdkEventModel

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProductEventModel(
    @SerialName("item_id")
    val itemId: String? = null,
    val mediaUrl: String? = null
) : PersonalizeBaseEvent()
