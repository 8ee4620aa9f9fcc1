/*
 * Runnable that asks the billing client in clientRef to query subscription products, passing a
 * TaskRunner2 built from mode 1, the billing version and the context.
 */
package app.core.common.shared.support.util

import android.content.Context

import com.facebook.appevents.iap.InAppPurchaseUtils

import kotlin.jvm.internal.Ref

// Hands the subscription product type to the billing client wrapper, guarded by the crash shield
internal class BillingSubsQueryTask(
    private val clientRef: Ref.ObjectRef<*>,
    private val billingVersion: InAppPurchaseUtils.BillingClientVersion,
    private val context: Context
) : Runnable {
    override fun run() {
        // clientRef.element is read only when run executes, so it must hold a c instance by then,
        // or the cast throws and the catch records it.
        if (CrashShield.isCrashedObject(com.facebook.appevents.iap.b::class.java)) {
            return
        }
        try {
            (clientRef.element as com.facebook.appevents.iap.c).a(
                InAppPurchaseUtils.IAPProductType.SUBS,
                TaskRunner2(1, billingVersion, context)
            )
        } catch (e: Throwable) {
            CrashShield.recordCrash(e, com.facebook.appevents.iap.b::class.java)
        }
    }
}
