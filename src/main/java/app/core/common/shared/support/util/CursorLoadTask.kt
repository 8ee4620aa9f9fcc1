/*
 * Runnable that reads column 0 of the cursor and hands a non-empty value to callback. When the
 * value is empty, it retries through loader with the second app's URI if the first app's URI was
 * queried. Otherwise it passes an empty string.
 */
package app.core.common.shared.support.util

import android.database.Cursor
import android.net.Uri

import kotlin.jvm.internal.Ref

class CursorLoadTask(
    val cursor: Cursor?,
    val result: Ref.ObjectRef<String>,
    callback: StringCallback,
    val uri: Uri?,
    val loader: CursorContentLoader
) : Runnable {
    val callback: Function1<String, Any?> = callback

    override fun run() {
        if (cursor != null && (cursor.count > 0)) {
            while (cursor.moveToNext()) {
                // Each row overwrites the one before, so only the final row's value is kept.
                result.element = cursor.getString(0)
            }
        }
        if (result.element.length > 0)
            callback.invoke(result.element)
        else {
            // Fall back to the second app's content URI
            if (uri == AppContentUris.contentURIAppOne)
                loader.loadAsync(AppContentUris.contentURIAppTwo, callback as StringCallback)
            else callback.invoke("")
        }
    }
}
