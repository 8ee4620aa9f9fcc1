/*
 * A WorkManager constraint controller that treats work as blocked while the tracked Boolean is
 * false. It applies only to specs requiring charging.
 */
package app.core.common.shared.support.util

import androidx.work.impl.constraints.controllers.BaseConstraintController

class NetworkStateController(tracker: StateTracker<Boolean>) :
    BaseConstraintController<Boolean>(tracker) {
    override val reason: Int = 6

    override fun hasConstraint(workSpec: WorkRequestSpec): Boolean {
        return workSpec.constraints.requiresCharging
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
