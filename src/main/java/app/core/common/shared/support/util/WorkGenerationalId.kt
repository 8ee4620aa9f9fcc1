/*
 * Pairs a work spec id with a generation as a value type; equality and hash use both fields, so
 * the same id with generations 0 and 1 gives distinct keys.
 */
package app.core.common.shared.support.util

/**
 * Identifies a work spec together with its generation.
 */
class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkGenerationalId) return false

        return workSpecId == other.workSpecId && generation == other.generation
    }

    override fun hashCode(): Int {
        var result = workSpecId.hashCode()
        // Int's hashCode is the value itself, so the generation is added directly.
        result = 31 * result + generation.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
    }
}
