/*
 * Matches work that needs an unmetered network and reports such work as constrained while the
 * device is disconnected or on a metered network.
 */
package app.core.common.shared.support.util

import android.os.Build

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.BaseConstraintController

public class UnmeteredConstraintController(tracker: ConstraintTracker<ConstraintState>) :
    BaseConstraintController<ConstraintState>(tracker) {
    /**
     * Temporarily unmetered work is matched only on API level 30 and above.
     */
    override fun b(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED ||
            if (Build.VERSION.SDK_INT >= 30 &&
                workSpec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED
            ) {
                true
            } else {
                false
            }

    /**
     * Returns the fixed id 7 held in the companion object.
     */
    override fun d(): Int = constraintId

    // Constrained while disconnected or on a metered network.
    override fun e(value: ConstraintState): Boolean = !value.isConnected || value.isMetered

    internal companion object {
        private val constraintId: Int = 7
    }

}
