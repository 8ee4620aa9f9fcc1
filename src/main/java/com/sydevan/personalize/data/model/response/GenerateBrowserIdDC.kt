/*
 * Holds the browser-id generation response decoded by kotlinx.serialization, with every field
 * optional and defaulting to null.
 */
package com.sydevan.personalize.data.model.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GenerateBrowserIdDC(
    @SerialName("client_key")
    val clientKey: String? = null,
    @SerialName("customer_ref")
    val customerRef: String? = null,
    val ref: String? = null,
    val status: String? = null,
    val version: String? = null
)
