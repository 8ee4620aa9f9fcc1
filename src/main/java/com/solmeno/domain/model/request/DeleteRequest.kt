/*
 * Request body for the delete call, carrying only the brand.
 */
package com.solmeno.domain.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteRequest  constructor(
    @SerializedName("brand")
    val brand:String

    )
