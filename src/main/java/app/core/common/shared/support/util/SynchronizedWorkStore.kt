/*
 * Wraps a ListSource so every lookup and removal runs under one private lock, which serialises
 * access to the delegate across threads.
 */
package app.core.common.shared.support.util

internal class SynchronizedWorkStore(private val delegate: ListSource) : ListSource {
    private val lock = Any()
    override fun contains(workGenerationalId: WorkGenerationalId) = synchronized(lock) { delegate.contains(workGenerationalId) }

    override fun get(id: WorkGenerationalId): IdEntry? = synchronized(lock) { delegate.get(id) }

    override fun getAndRemove(workGenerationalId: WorkGenerationalId): IdEntry? = synchronized(lock) { delegate.getAndRemove(workGenerationalId) }

    override fun remove(workSpecId: String): List<IdEntry> = synchronized(lock) { delegate.remove(workSpecId) }
}
