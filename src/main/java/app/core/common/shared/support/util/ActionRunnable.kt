/*
 * Bundles several unrelated deferred actions into one Runnable, with kind choosing which branch
 * run() takes and what type target is cast to. Kind 1 runs a ShieldedTask under CrashShield. Kind
 * 2 starts a Firebase Messaging sync when auto-init is on. Kind 3 rethrows a fragment strict-mode
 * Violation, and any kind above 3 advances a side sheet's settling. The caller must pair each kind
 * with a target of the matching type, since every branch casts target and a mismatch throws
 * ClassCastException.
 */
package app.core.common.shared.support.util

import androidx.fragment.app.strictmode.Violation
import com.adjust.sdk.ActivityHandler
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging

class ActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Builds a kind-3 runnable, so running it throws the violation on whichever thread runs it.
     */
    constructor(tag: String, violation: Violation) : this(violation, 3)

    override fun run() {
        when (kind) {
            0 -> {
                target as ActivityHandler
                ActivityHandler.P(target)
            }
            1 -> {
                target as ShieldedTask
                // Once CrashShield has marked ShieldedTask as crashed, the task is skipped. A
                // throwable from runTask is caught here and handed to CrashShield.recordCrash
                // instead of escaping run().
                if (!CrashShield.isCrashedObject(ShieldedTask::class.java)) {
                    try {
                        target.runTask()
                    } catch (e: Throwable) {
                        CrashShield.recordCrash(e, ShieldedTask::class.java)
                    }
                }
            }
            2 -> {
                target as FirebaseMessaging
                if (target.autoInit.isEnabled()) {
                    target.startSyncIfNecessary()
                }
            }
            3 -> throw target as Violation
            else -> {
                target as SideSheetBehavior.StateSettlingTracker
                // Cleared at the start of every run, before either branch below can schedule more
                // settling.
                target.isContinueSettlingRunnablePosted = false
                val behavior = target.`this$0`
                val dragHelper = behavior.viewDragHelper
                // Keep settling while the drag helper is still moving, otherwise commit the target state.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    // targetState is committed only when the behavior's state is 2. In any other
                    // state the settle ends with no state change.
                    if (behavior.state == 2) {
                        behavior.setStateInternal(target.targetState)
                    }
                } else {
                    target.continueSettlingToState(target.targetState)
                }
            }
        }
    }
}
