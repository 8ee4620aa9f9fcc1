package com.solmeno.domain.model.response

data class OtpResponse(
    val firstLogin: Boolean
)
