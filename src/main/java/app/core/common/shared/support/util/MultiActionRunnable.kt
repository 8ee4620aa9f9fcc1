/*
 * Runnable whose type picks one of four actions. Type 0 passes a Play Store subscription to
 * ActivityHandler.E. Type 1 registers a callback on a headless stop-observer fragment in an
 * activity. Type 2 forwards audio event data to an exoplayer dispatcher. Any other value sends an
 * indexing request for a tree string when its hash changed. Each branch casts target and argument
 * to its own types.
 */
package app.core.common.shared.support.util

import android.app.Activity

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.facebook.AccessToken

internal class MultiActionRunnable(
    private val type: Int,
    private val target: Any?,
    private val argument: Any?
) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                ActivityHandler.E(target as ActivityHandler, argument as AdjustPlayStoreSubscription)
            }

            1 -> {
                val activity = target as Activity
                var fragment: FragmentUtils.LegacyStopCallbackFragment? = FragmentUtils.castFragment(
                    activity.fragmentManager.findFragmentByTag(
                        "FirestoreOnStopObserverFragment"
                    ),
                    FragmentUtils.LegacyStopCallbackFragment::class.java,
                    "FirestoreOnStopObserverFragment"
                )
                // An existing fragment found by tag is reused. A missing one, or one being
                // removed, is replaced, so callbacks are not attached to a fragment that is
                // leaving.
                if (fragment == null || fragment.isRemoving()) {
                    fragment = FragmentUtils.LegacyStopCallbackFragment()
                    activity.fragmentManager
                        .beginTransaction()
                        .add(fragment, "FirestoreOnStopObserverFragment")
                        .commitAllowingStateLoss()
                    // Running pending transactions makes the add take effect now, so a later run
                    // finds the fragment by tag instead of adding a second one.
                    activity.fragmentManager.executePendingTransactions()
                }
                val callbackList = fragment.callbacks
                val callback = argument as Runnable
                // Adds are synchronized on the callbacks object, so any code reading runnables
                // must lock that same object.
                synchronized(callbackList) { callbackList.runnables.add(callback) }
            }

            2 -> {
                val dispatcher = target as com.google.android.exoplayer2.audio.a.a_2
                PlatformInfo.sdkInt
                dispatcher.b.v(argument as AudioEventData)
            }

            else -> {
                val tree = target as String
                val indexingManager = argument as IndexingManager
                // Once CrashShield flags IndexingManager, this branch does nothing. Any throwable
                // inside it is recorded against that class instead of propagating.
                if (!CrashShield.isCrashedObject(IndexingManager::class.java)) {
                    try {
                        val indexingTree: String = tree
                        val hash: String? = com.facebook.internal.g.u("MD5", indexingTree.toByteArray(Charsets.UTF_8))
                        val token: AccessToken? = AccessToken.b.b()
                        // A null hash always sends. Otherwise a request goes out only when the
                        // tree's MD5 differs from lastHash, so an unchanged tree is not resent.
                        if (hash == null || hash != indexingManager.lastHash) {
                            indexingManager.sendIndexingRequest(
                                IndexingManager.buildIndexingRequest(
                                    indexingTree,
                                    token,
                                    com.facebook.c.b()
                                ), hash
                            )
                        }
                    } catch (t: Throwable) {
                        CrashShield.recordCrash(t, IndexingManager::class.java)
                    }
                }
            }
        }
    }
}
