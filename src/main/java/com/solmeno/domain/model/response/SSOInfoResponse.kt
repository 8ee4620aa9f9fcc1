package com.solmeno.domain.model.response

data class SSOInfoResponse(
    val logins: List<Login>
)
