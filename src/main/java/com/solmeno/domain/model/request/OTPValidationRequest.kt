/*
 * Body for otpValidate, pairing the otp value with an otpId under the same JSON names.
 */
package com.solmeno.domain.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OTPValidationRequest(
    @SerializedName("otp")
    val otp: String,
    @SerializedName("otpId")
    val otpId:String
)
