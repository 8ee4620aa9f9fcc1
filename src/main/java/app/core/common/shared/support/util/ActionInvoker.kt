/*
 * Acts as a one-argument callback whose branch is picked by kind, so one class can stand in for
 * several lambdas. Each branch casts p1, and sometimes target, to the type it needs, so a
 * mismatched kind fails with ClassCastException at call time. Only kind 1 returns a value; the
 * rest return Unit.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.MediatorLiveData

import android.content.Context

import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.inapp.images.repo.DownloadState
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse

import java.io.OutputStream

/**
 * kind fixes the casts of target and p1. Any kind above 2 treats target as an MediatorLiveData.
 */
class ActionInvoker(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?) : Any? = when (kind) {

        0 -> {
            DownloadManager.c(p1 as Pair<String?, OutputStream?>, DownloadState.IN_PROGRESS)
            Unit
        }

        1 -> {
            StoreFactory.instance.create(p1 as Context, target as CleverTapInstanceConfig)
        }

        2 -> {
            val event = p1 as Event<*>
            // Only an Event whose isAlreadyHandled is false reaches the fragment, and its data is
            // cast to FailureResponse without a check.
            if(!event.isAlreadyHandled()) {
                (target as OrderTrackingFragment).handleFailure(event.data as FailureResponse)
            }
            Unit
        }

        else -> {
            (target as MediatorLiveData<Any?>).setValue(p1)
            Unit
        }
    }
}
