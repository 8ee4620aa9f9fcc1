package app.core.common.shared.support.util

data class VerifyTokenResponse(val statusCode: Int, val message: String?)
