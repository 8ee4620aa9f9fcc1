/*
 * Holds the body of an event request as a serializable class. Its string fields map to snake_case
 * keys where @SerialName is given. The identifiers, product and order fields hold
 * PersonalizeBaseEvent values written through custom serializers. Every field defaults to null.
 */
package com.sydevan.personalize.data.model.request

import androidx.annotation.Keep
import com.sydevan.personalize.domain.model.sdkEventModel.PersonalizeBaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.core.common.shared.support.util.PersonalizeEventListSerializer
import app.core.common.shared.support.util.PersonalizeBaseEventSerializer

/**
 * Keep stops code shrinking from removing or renaming this class. Those three event fields are
 * var, so they can be set after construction.
 */
@Keep
@Serializable
data class EventRequestDC(
    @SerialName("client_key")
    val clientKey: String? = null,
    val channel: String? = null,
    val language: String? = null,
    val currency: String? = null,
    val pos: String? = null,
    @SerialName("browser_id")
    val browserId: String? = null,
    val type: String? = null,
    val page: String? = null,
    @Serializable(with = PersonalizeEventListSerializer::class)
    @SerialName("identifiers")
    var identifiers: List<PersonalizeBaseEvent>? = null,
    @Serializable(with = PersonalizeBaseEventSerializer::class)
    var product: PersonalizeBaseEvent? = null,
    @Serializable(with = PersonalizeBaseEventSerializer::class)
    var order: PersonalizeBaseEvent? = null,
)
