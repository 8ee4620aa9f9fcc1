/*
 * Runs one of two deferred jobs, picked by the mode given at construction, with a target and an
 * argument cast to that job's types. Mode 0 hands the target String and the argument Bundle to the
 * Facebook app-events object, unless CrashShield reports AppEventLogging as crashed. Any other
 * mode walks a list of TargetViewChanges against the store passed as target. It updates key and
 * target references, and for changes not served from cache it rewrites each target's stored
 * record.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.os.Bundle

class DispatchRunnable(o: Any?, o2: Cloneable?, mode: Int) : Runnable {

    @JvmField
    val mode: Int = mode

    @JvmField
    val target: Any? = o

    @JvmField
    val argument: Any? = o2

    override fun run() {
        when (mode) {
            0 -> {
                val event = target as String?
                val params = argument as Bundle?
                if (CrashShield.isCrashedObject(AppEventLogging::class.java)) {
                    return
                }
                try {
                    val context: Context = com.facebook.c.a()
                    val appEvents = com.facebook.appevents.e(context, null)
                    appEvents.d(params, event)
                } catch (crashTrowable: Throwable) {
                    CrashShield.recordCrash(crashTrowable, AppEventLogging::class.java)
                }
            }
            else -> {
                val store = target as com.google.firebase.firestore.local.a
                for (change in (argument as List<TargetViewChanges>)) {
                    val targetId = change.targetId
                    val indexManager = store.h
                    // Each added key is paired with the change's target id in one
                    // KeyTargetReference. The results of both calls are written back into the
                    // fields.
                    for (doc in change.addedKeys) {
                        val entry = KeyTargetReference(doc, targetId)
                        indexManager.referencesByKey = indexManager.referencesByKey.a(entry)
                        indexManager.referencesByTarget = indexManager.referencesByTarget.a(entry)
                    }
                    // Removed keys are visited twice: first each one is passed to store.a.w().j,
                    // then a reference built from it and the target id goes to h on both
                    // collections.
                    for (doc in change.removedKeys) {
                        store.a.w().j(doc)
                    }
                    for (doc in change.removedKeys) {
                        val entry = KeyTargetReference(doc, targetId)
                        indexManager.referencesByKey = indexManager.referencesByKey.h(entry)
                        indexManager.referencesByTarget = indexManager.referencesByTarget.h(entry)
                    }
                    if (!change.fromCache) {
                        val oldTargetData = store.j[targetId]
                        Assertions.checkState(
                                oldTargetData != null,
                                "Can't set limbo-free snapshot version for unknown target: %s",
                                targetId
                        )
                        val snapshotVersion = oldTargetData.snapshotVersion
                        val sequenceNumber = oldTargetData.sequenceNumber
                        val purpose = oldTargetData.purpose
                        val query = oldTargetData.target
                        val recordTargetId = oldTargetData.targetId
                        val resumeToken = oldTargetData.resumeToken
                        val expectedCount = oldTargetData.expectedCount
                        // The new record copies every field of the old one, with snapshotVersion
                        // passed in two adjacent positions. It is always put into store.j, but
                        // handed to store.i.h only when the static call on old and new returns
                        // true.
                        val newTargetData = VersionedRecord(
                                query,
                                recordTargetId,
                                sequenceNumber,
                                purpose,
                                snapshotVersion,
                                snapshotVersion,
                                resumeToken,
                                expectedCount
                        )
                        store.j.put(targetId, newTargetData)
                        if (com.google.firebase.firestore.local.a.d(
                                        oldTargetData,
                                        newTargetData,
                                        null
                                )
                        ) {
                            store.i.h(newTargetData)
                        }
                    }
                }
            }
        }
    }
}
