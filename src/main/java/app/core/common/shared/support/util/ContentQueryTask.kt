package app.core.common.shared.support.util

import android.net.Uri
import android.os.Handler
import kotlin.jvm.internal.Ref

class ContentQueryTask(
    private val host: ContentLoader,
    private val uri: Uri,
    private val handler: Handler,
    private val callback: ActionRouter,
    private val result: Ref.ObjectRef<Any?>
) : Runnable {
    override fun run() {
        try {
            val cursor = host.resolver.query(uri, null, null, null, null)
            handler.postDelayed(CursorLoadTask(cursor, result, callback, uri, host), 500)
        } catch (e: Exception) {
            // If the first provider cannot be queried, retry with the second one
            if (uri == AppContentUris.contentURIAppOne) {
                host.loadAsync(AppContentUris.contentURIAppTwo, callback)
            } else callback("")
        }
    }
}
