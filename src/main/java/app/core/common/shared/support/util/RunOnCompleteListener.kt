/*
 * Listener that runs the given CompletionRunnable every time its b callback fires.
 */
package app.core.common.shared.support.util

internal class RunOnCompleteListener
constructor(private val onAllCompleted: CompletionRunnable) : com.facebook.f.a {
    override fun b(it: com.facebook.f) {
        this.onAllCompleted.run()
    }
}
