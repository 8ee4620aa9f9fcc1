/*
 * Profile record whose fields all have defaults, so Kotlin also generates a no-argument
 * constructor.
 */
package com.torlevex.countrymanager.model

import androidx.annotation.Keep

@Keep
data class ProfileData(
    val countryCode: String? = "",
    val countryName: String = "",
    val phoneNumber: String = "",
    val isPhoneVerified: Int = 0
)
