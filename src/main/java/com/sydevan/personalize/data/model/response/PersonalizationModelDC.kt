/*
 * Describes a personalization response for kotlinx.serialization, with every field nullable and
 * defaulting to null so that absent keys decode as null.
 */
package com.sydevan.personalize.data.model.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PersonalizationModelDC(
    @SerialName("client_key")
    val clientKey: String? = null,
    @SerialName("customer_ref")
    val customerRef: String? = null,
    @SerialName("error_msg")
    val errorMsg: String? = null,
    val moreInfo: String? = null,
    val ref: String? = null,
    val status: String? = null,
    val version: String? = null,
)
