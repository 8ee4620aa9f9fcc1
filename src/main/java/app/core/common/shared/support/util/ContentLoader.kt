package app.core.common.shared.support.util

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref

class ContentLoader {
    var resolver: ContentResolver? = null

    fun loadAsync(uri: Uri, callback: ActionRouter) {
        val result = Ref.ObjectRef<String>()
        result.element = ""

        // Runs on the main thread after this call returns, not synchronously.
        val handler = Handler(Looper.getMainLooper())
        handler.post(ContentQueryTask(this, uri, handler, callback, result))
    }
}
