/*
 * Constraint controller for work that needs a non-roaming network. b picks only specs whose
 * required network type is NOT_ROAMING, e returns true when the tracked state is disconnected or
 * roaming, and d reports reason code 7.
 */
package app.core.common.shared.support.util

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.BaseConstraintController

class NotRoamingConstraintController(tracker: ConstraintTracker) :
    BaseConstraintController<ConstraintState>(tracker) {
    @JvmField
    val reasonCode: Int = 7

    override fun b(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun e(value: ConstraintState): Boolean {
        return !value.isConnected || !value.isNotRoaming
    }

    override fun d(): Int {
        return reasonCode
    }

    companion object {
        init {
            LogHelper.tagWithPrefix("NetworkNotRoamingCtrlr")
        }
    }

}
