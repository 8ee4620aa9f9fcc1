/*
 * Declares storage of items keyed by a generation and a workSpecId; the default methods unpack a
 * WorkGenerationalId into those two values and delegate.
 */
package app.core.common.shared.support.util

interface ItemRepository {
    fun addItem(item: Item)

    fun removeItem(generation: Int, workSpecId: String)

    fun findItem(generation: Int, workSpecId: String): Item

    fun getAll(): ArrayList<*>

    fun removeByName(name: String)

    fun removeById(id: WorkGenerationalId) {
        removeItem(id.generation, id.workSpecId)
    }

    fun findItemById(id: WorkGenerationalId): Item? {
        return findItem(id.generation, id.workSpecId)
    }
}
