/*
 * Keeps a mutable copy of the initial map. The set method writes a key and passes the value to
 * that key's watcher and flow holders, where they exist.
 */
package app.core.common.shared.support.util

class StateStore(initialState: Map<String, Any?>) {

    val state = initialState.toMutableMap()
    val stateListeners = mutableMapOf<String, Any>()

    val keyWatchers = mutableMapOf<String, ValueHolder<Any?>>()
    val keyFlows = mutableMapOf<String, ValueHolder<Any?>>()

    val handle: StateProvider = StateProvider(this)

    fun set(value: Any?, key: String) {
        state[key] = value
        keyWatchers[key]?.value = value
        keyFlows[key]?.value = value
    }

}
