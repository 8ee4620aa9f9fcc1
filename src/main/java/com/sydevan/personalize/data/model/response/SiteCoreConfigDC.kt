/*
 * Models a site configuration response decoded with kotlinx.serialization, made of an optional
 * wrapper that holds a set of nullable feature flags.
 */
package com.sydevan.personalize.data.model.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SiteCoreConfigDC(
    val response: Response? = null
) {

    /**
     * Every flag defaults to null, so a JSON key that is absent decodes to null instead of
     * failing; note that product_tagging_enable maps to productTagEnable.
     */
    @Keep
    @Serializable
    data class Response(
        @SerialName("home_enable") val homeEnable: Boolean? = null,
        @SerialName("menu_enable") val menuEnable: Boolean? = null,
        @SerialName("upsell_enable") val upsellEnable: Boolean? = null,
        @SerialName("coupon_enable") val couponEnable: Boolean? = null,
        @SerialName("product_tagging_enable") val productTagEnable: Boolean? = null,
        @SerialName("loyalty_enable") val loyaltyEnable: Boolean? = null
    )
}
