/*
 * Returns the PT_TITLE and PT_MSG entries as required properties. A missing key throws
 * NullPointerException.
 */
package app.core.common.shared.support.util

class PushPayloadKeys(keys: HashMap<*, *>) : Condition2(keys) {
    override fun requiredProperties(): List<TemplateProperty<out Any>> {
        val properties = arrayListOf<TemplateProperty<out Any>>(
            keys["PT_TITLE"]!!,
            keys["PT_MSG"]!!
        )
        return properties
    }
}
