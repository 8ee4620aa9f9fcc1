package app.core.common.shared.support.util

import android.util.Base64

/** Standard Base64 (no line wrapping) between text and bytes. */
object Base64Codec {

    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
