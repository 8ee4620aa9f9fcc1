package app.core.common.shared.support.util

/** A value loaded in the background: loading, there (with its data) or failed (with a message). */
class Resource<T>(val status: Status, val data: T?, val message: String?) {
    enum class Status { SUCCESS, ERROR, LOADING }
}
