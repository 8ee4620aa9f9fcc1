package app.core.common.shared.support.util

class GuardedRunnable(
    val command: Runnable,
    val owner: SerialExecutor,
) : Runnable {
    override fun run() {
        try {
            command.run()
        } finally {
            owner.scheduleNext()
        }
    }
}
