package app.core.common.shared.support.util

data class VerifyTokenRequest(val accessToken: String, val userId: String)
