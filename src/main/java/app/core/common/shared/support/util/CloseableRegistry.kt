/*
 * Collects AutoCloseable resources, either anonymously in a set or under string keys in an
 * insertion-ordered map, with additions guarded by a shared lock. Once the volatile closed flag is
 * true, any resource handed in is closed at once instead of being stored. The coroutine-scope
 * constructors register the scope's holder under a fixed job key.
 */
package app.core.common.shared.support.util

class CloseableRegistry {

    @Volatile
    private var closed = false
    private val lock = MonitorLock()
    private val keyedCloseables = LinkedHashMap<String, AutoCloseable>()
    private val closeables = mutableSetOf<AutoCloseable>()

    internal constructor()


    internal constructor(vararg closeables: AutoCloseable) {
        ArrayHelpers.addAll(this.closeables, closeables)
    }


    constructor(viewModelScope: CoroutineContextScope) {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CoroutineScopeHolder(viewModelScope.coroutineContext)
        )
    }


    constructor(viewModelScope: CoroutineContextScope, vararg closeables: AutoCloseable) {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CoroutineScopeHolder(viewModelScope.coroutineContext)
        )
        ArrayHelpers.addAll(this.closeables, closeables)
    }


    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            return closeQuietly(closeable)
        }

        synchronized(lock) { closeables.add(closeable) }
    }


    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            return closeQuietly(closeable)
        }

        val previous = synchronized(lock) {
            keyedCloseables.put(key, closeable)
        }
        // Replacing a keyed entry closes the one it displaced; this runs outside the lock, and a
        // null previous is skipped.
        closeQuietly(previous)
    }

    companion object {

        private fun closeQuietly(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

}
