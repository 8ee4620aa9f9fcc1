/*
 * Login body passed to callAuthApi; phoneNumber is serialised as "phnNo", while cCode and
 * enableMarketingConsent keep their names.
 */
package com.solmeno.domain.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginRequest  constructor(
    @SerializedName("cCode")
    val cCode:String,
    @SerializedName("phnNo")
    val phoneNumber: String,
    @SerializedName("enableMarketingConsent")
    val enableMarketingConsent:Boolean,


    )
