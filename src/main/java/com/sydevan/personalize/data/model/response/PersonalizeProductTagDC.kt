/*
 * Kotlinx-serialized response listing tags, each with the product ids it covers.
 */
package com.sydevan.personalize.data.model.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PersonalizeProductTagDC(
    val list: List<ProductTagDC?> = listOf()
) {
    /**
     * Absent keys decode to these defaults.
     */
    @Keep
    @Serializable
    data class ProductTagDC(
        val productIds: List<Int?> = listOf(),
        val tag: String? = null
    )
}
