/*
 * A Runnable whose work depends on kind. The meaning of obj1 and obj2 also changes with kind. Kind
 * 1 makes sure the activity has a tagged observer fragment and adds a Runnable to its callbacks.
 * Other kinds restart the IndexingManager's repeating timer with the given task.
 */
package app.core.common.shared.support.util

import androidx.fragment.app.FragmentActivity

import com.adjust.sdk.ActivityHandler

import java.util.Timer
import java.util.TimerTask

class DeferredTask(
    val kind: Int, val obj1: Any?, val obj2: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                ActivityHandler.o(obj2 as String, obj1 as ActivityHandler)
            }

            // obj1 must be a FragmentActivity and obj2 a Runnable. The tag string is used both for
            // lookup and when adding a new fragment, so a later run finds the same fragment.
            1 -> {
                val activity = obj1 as FragmentActivity
                var fragment = StopObserverScope.castFragment(
                    activity.supportFragmentManager.findFragmentByTag("FirestoreOnStopObserverSupportFragment"),
                    StopObserverScope.StopObserverFragment::class.java,
                    "FirestoreOnStopObserverSupportFragment"
                ) as StopObserverScope.StopObserverFragment?
                if (fragment == null || fragment.isRemoving) {
                    fragment = StopObserverScope.StopObserverFragment()
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = androidx.fragment.app.a(fragmentManager)
                    transaction.f(0, fragment, "FirestoreOnStopObserverSupportFragment", 1)
                    transaction.m(true, true)
                    val supportFragmentManager = activity.supportFragmentManager
                    supportFragmentManager.z(true)
                    supportFragmentManager.E()
                }

                val callbacks = fragment.callbacks
                val runnable = obj2 as Runnable
                // Callbacks are added under the callbacks object's own lock, so concurrent runs do
                // not corrupt the list.
                synchronized(callbacks) {
                    callbacks.runnables.add(runnable)
                }
            }
            else -> {
                val indexingManager = obj1 as IndexingManager
                val timerTask = obj2 as TimerTask
                // The whole kind is skipped once CrashShield has marked IndexingManager as
                // crashed. Any Throwable that escapes is recorded against that class.
                if (!CrashShield.isCrashedObject(IndexingManager::class.java)) {
                    try {
                        try {
                            var timer = indexingManager.timer
                            // A cancelled java.util.Timer cannot schedule again, so a new Timer
                            // replaces it. The task runs immediately and then every 1000 ms.
                            // Exceptions from this block are caught and ignored.
                            timer?.cancel()
                            indexingManager.currentTask = null
                            timer = Timer()
                            timer.scheduleAtFixedRate(timerTask, 0L, 1000L)
                            indexingManager.timer = timer
                        } catch (e: Exception) {
                        }
                    } catch (t: Throwable) {
                        CrashShield.recordCrash(t, IndexingManager::class.java)
                    }
                }
            }
        }
    }
}
