/*
 * Template payload that is valid only when the assigned validator passes and the required keys,
 * PT_INPUT_FEEDBACK and PT_ACTIONS, are present.
 */
package app.core.common.shared.support.util

import java.util.HashMap

class FeedbackPayload(payload: HashMap<*, *>) : KeyedMapBase(payload) {
    /**
     * Must be assigned before validate is called, or the lateinit access throws.
     */
    lateinit var validator: Condition2

    @Override
    override fun requiredProperties(): List<TemplateProperty<*>> {
        // Each `!!` throws if that key is absent from keys.
        @Suppress("UNCHECKED_CAST")
        val map = keys as Map<String, TemplateProperty<*>>
        return listOf(
            map["PT_INPUT_FEEDBACK"]!!, map["PT_ACTIONS"]!!
        )
    }

    @Override
    override fun validate(): Boolean = validator.validate() && hasRequiredKeys()
}
