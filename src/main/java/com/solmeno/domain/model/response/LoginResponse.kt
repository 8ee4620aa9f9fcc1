package com.solmeno.domain.model.response

data class LoginResponse(
    val otpId: String?,
    val fullPhnNo: String?,
    val firstLogin: Boolean
)
