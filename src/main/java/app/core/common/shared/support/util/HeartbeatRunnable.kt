/*
 * Calls owner's a with the bundle and a fixed event name, skipping the call if CrashShield has
 * flagged i and reporting any Throwable to it.
 */
package app.core.common.shared.support.util

import android.os.Bundle
import com.facebook.login.i

class HeartbeatRunnable(
    val owner: i,
    val bundle: Bundle
): Runnable {
    override fun run() {
        if (CrashShield.isCrashedObject(i::class.java)) {
            return
        }
        try {
            owner.a(bundle, "fb_mobile_login_heartbeat")
        } catch (th: Throwable) {
            CrashShield.recordCrash(th, i::class.java)
        }
    }

}
