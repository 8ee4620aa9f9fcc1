package com.solmeno.domain.model.response

/** One account that another app of the group has signed in on this device. */
data class Login(
    val name: String?,
    val fullPhnNo: String?
)
