/*
 * Returns a copy of a JSON tree with every "currentTime" key removed at any depth, including
 * objects nested in arrays.
 */
package app.core.common.shared.support.util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object JsonTimeStripper {

    @JvmStatic
    fun stripCurrentTime(element: JsonElement): JsonElement {
        return when (element) {
            is JsonObject -> {
                // For example {"a":1,"currentTime":5,"b":{"currentTime":6}} becomes
                // {"a":1,"b":{}}.
                val filteredContent = element.filterKeys { it != "currentTime" }
                    .mapValues { (_, value) -> stripCurrentTime(value) }
                JsonObject(filteredContent)
            }
            is JsonArray -> {
                JsonArray(element.map { stripCurrentTime(it) })
            }
            else -> {
                // Primitives and JSON null are returned as they are.
                element
            }
        }
    }
}
