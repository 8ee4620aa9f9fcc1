package app.core.common.shared.support.util

/**
 * The outcome of one personalization call: its data, or an error message with the HTTP status when
 * there was one.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val message: String, val code: Int? = null) : ApiResult<Nothing>()
}
