package com.solmeno.domain.model.response

data class ClientAuthResponse(
    val clientId: String?
)
