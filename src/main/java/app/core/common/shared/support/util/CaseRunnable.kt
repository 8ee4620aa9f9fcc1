package app.core.common.shared.support.util

import com.google.protobuf.ByteString

class CaseRunnable(
    val kind: Int,
    // 0 = (firestore local store, ByteString) -> hands the bytes to the store
    // 1 = (Facebook callback, owner)          -> invokes the callback
    // 2 = (key, value)                        -> writes the value into the user data preferences
    // otherwise = (Node, TaskQueue)           -> runs the node, then queue.complete(node)
    val payload: Any,
    val extra: Any,
) : Runnable {

    /**
     * Fixes kind 2 and the preferences key, so the given value is written under that key.
     */
    constructor(value: String) : this(
        2,
        "com.facebook.appevents.UserDataStore.internalUserData",
        value,
    )

    override fun run() {
        if (kind == 0) {
            (payload as com.google.firebase.firestore.local.a).c.b(extra as ByteString)
        } else if (kind == 1) {
            val callback = payload as com.facebook.f.a
            (callback as com.facebook.f.b).a()
        } else if (kind == 2) {
            val name = payload as String
            val hashedValue = extra as String
            // Once a crash has been recorded for this class, the write is skipped silently.
            if (CrashShield.isCrashedObject(com.facebook.appevents.h::class.java)) {
                return
            }
            try {
                // The store is initialised on first use when its flag is not yet set.
                if (!com.facebook.appevents.h.c_3.get()) {
                    com.facebook.appevents.h.a.b()
                }
                com.facebook.appevents.h.b.edit().putString(name, hashedValue).apply()
            } catch (th: Throwable) {
                CrashShield.recordCrash(th, com.facebook.appevents.h::class.java)
            }
        } else {
            val node = payload as TaskQueue.Node
            val queue = extra as TaskQueue
            // The queue is told the node finished even if the node throws. The exception still
            // propagates afterwards.
            try {
                node.runnable.run()
            } finally {
                queue.complete(node)
            }
        }
    }
}
