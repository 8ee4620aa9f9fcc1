/*
 * Indexes InAppTemplateBuilder objects by their key and keeps a map of active template contexts
 * keyed by context id. As a TemplateContext listener, it drops a context's entry when that context
 * reports itself removed.
 */
package app.core.common.shared.support.util

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class ContextRegistry : TemplateContext.Listener {

    val manager: com.clevertap.android.sdk.a
    val templates: LinkedHashMap<Any?, Any?>
    val activeContexts: LinkedHashMap<Any?, Any?>

    constructor(set: LinkedHashSet<InAppTemplateBuilder>, manager: com.clevertap.android.sdk.a) {
        this.manager = manager
        val capacity = HashCapacity.forSize(CollectionSizing.sizeOrDefault(set, 10))
        // The capacity is never below 16. If two builders share a key, the later one replaces the
        // earlier value but keeps the first one's position in iteration order.
        val destination = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
        for (inAppTemplateBuilder: InAppTemplateBuilder in set) {
            destination.put(inAppTemplateBuilder.key, inAppTemplateBuilder)
        }
        templates = destination
        activeContexts = LinkedHashMap<Any?, Any?>()
    }

    override fun onContextRemoved(context: TemplateContext) {
        // Removing an id that is not in the map leaves it unchanged.
        activeContexts.remove(context.id)
    }

    companion object {
        @JvmField
        val registeredItems = ArrayList<Any?>()
    }
}
