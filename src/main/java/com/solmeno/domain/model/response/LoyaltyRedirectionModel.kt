package com.solmeno.domain.model.response

/** Whether the signed-in user may be taken on, and the phone the rewards profile belongs to. */
data class LoyaltyRedirectionModel(
    val isValid: Boolean?,
    val cCode: String?,
    val phnNo: String?
)
