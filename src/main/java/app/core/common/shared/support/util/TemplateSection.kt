/*
 * Holds one template section's map and reports it eligible when its condition passes and its
 * required keys are present.
 */
package app.core.common.shared.support.util

import java.util.HashMap

/**
 * Model representing a single section of template key-value pairs.
 */
class TemplateSection(map: HashMap<*, *>) : KeyedMapBase(map) {

    /**
     * Must be set before isEligible runs, or the lateinit access throws.
     */
    lateinit var condition: Condition

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredKeys(): List<TemplateProperty<out Any>> {
        // Each !! throws when its key is absent, so no partial list is returned.
        val values = m as Map<*, *>
        return listOf(
            values["PT_THREE_DEEPLINK_LIST"]!! as TemplateProperty<out Any>,
            values["PT_BIG_TEXT_LIST"]!! as TemplateProperty<out Any>,
            values["PT_SMALL_TEXT_LIST"]!! as TemplateProperty<out Any>,
            values["PT_PRODUCT_DISPLAY_ACTION"]!! as TemplateProperty<out Any>,
            values["PT_PRODUCT_THREE_IMAGE_LIST"]!! as TemplateProperty<out Any>
        )
    }
    /**
     * The && skips the key check when the condition fails.
     */
    override fun isEligible() = condition.isEligible() && hasRequiredKeys()
}
