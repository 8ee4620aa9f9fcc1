/*
 * Abstract store of settings read through typed keys; keys compare and hash by name only, so
 * equal-named keys share one entry map slot.
 */
package app.core.common.shared.support.util

abstract class SettingsStore {
    abstract fun <T> getValue(key: SettingsStore.Key2<T>): T

    abstract fun getEntries(): Map<Key2<*>, Any?>

    class Key2<T>(@JvmField val name: String) {
        // The type parameter is ignored here, so two keys with the same name but different T count
        // as equal.
        override fun equals(other: Any?) = other is Key2<*> && name == other.name
        override fun hashCode() = name.hashCode()
        override fun toString() = name
    }

    class TypeTag<T>
}
