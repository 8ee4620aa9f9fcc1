/*
 * A mutable holder whose five fields all default to null.
 */
package app.core.common.shared.support.util

data class RecordedThrowableTuple(
    var id: Long? = null,
    var tag: String? = null,
    var date: Long? = null,
    var clazz: String? = null,
    var message: String? = null
)
