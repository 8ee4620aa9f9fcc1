/*
 * One listener object with three unrelated roles, each casting owner when it is entered. It is a
 * failure listener for a credential retrieval task, a response listener for a price config
 * request, and a continuation that deletes a stored crash report file. Calling a role whose owner
 * has the wrong type throws ClassCastException.
 */
package app.core.common.shared.support.util

import android.util.Log
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.PriceConfigCallback
import com.torlevex.api.model.dpod.PriceConfigModel
import java.io.File

/**
 * Callback shared by several owners; each callback method expects [owner] to be of its own type.
 */
class TaskResultListener(val owner: Any) : OnFailureListener, ResponseListener<PriceConfigModel>,
    Continuation<Any?, Any> {
    override fun onFailure(exception: Exception) {
        val activity = owner as HiddenActivity
        val errorCode: String
        // Only an ApiException whose status code is in interruptedStatusCodes maps to
        // GET_INTERRUPTED. Any other exception, or any other status code, reports
        // GET_NO_CREDENTIALS.
        if (exception !is ApiException) {
            errorCode = "GET_NO_CREDENTIALS"
        } else {
            val statusCode = exception.statusCode
            errorCode = if (CredentialErrorCodes.interruptedStatusCodes.contains(statusCode)) {
                "GET_INTERRUPTED"
            } else {
                "GET_NO_CREDENTIALS"
            }
        }
        // activity.a must be non-null here, or the !! throws before the error is reported.
        activity.a(
            activity.a!!,
            errorCode,
            "During begin sign in, failure response from one tap: ${exception.message}"
        )
    }

    override fun success(result: Result<PriceConfigModel>?) {
        val self = owner as PriceConfigViewModel
        // A null result, a failed one, and one without data all produce the same failure event,
        // with code 1000.
        if (result == null || !result.isSuccessful || result.data == null) {
            val failureResponse = FailureResponse()
            failureResponse.code = 1000
            self.failureEvent.setValue(Event(failureResponse))
        } else {
            val priceConfig = result.data!!.priceConfig
            self.loadHomeWidgets(priceConfig)
            val model = result.data
            val host = self.host
            // The check runs before savePriceConfig stores the new data, so the event fires only
            // when the host reports a difference from its state at that moment.
            val changed = host.isPriceConfigChanged(model)
            if (changed) {
                self.priceConfigEvent.setValue(Event(PriceConfigCallback(true, false)))
            }
            host.savePriceConfig(result.data)
        }
    }

    override fun then(task: Task<Any?>): Any {
        owner as CrashReportCoordinator
        // Success maps to true whatever the delete outcome, and a failed task maps to false.
        return if (task.isSuccessful) {
            val result = task.result as StoredCrashReport
            Log.isLoggable("FirebaseCrashlytics", 3)
            val file: File = result.getReportFile()
            if (file.delete()) {
                file.path
                Log.isLoggable("FirebaseCrashlytics", 3)
            } else {
                file.path
            }
            true
        } else {
            task.exception
            false
        }
    }
}
