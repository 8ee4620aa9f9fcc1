/*
 * Pairs an optional feature id with its required prerequisite id.
 */
package app.core.common.shared.support.util

class Prerequisite(
    val featureId: String?,
    val prerequisiteId: String
)
