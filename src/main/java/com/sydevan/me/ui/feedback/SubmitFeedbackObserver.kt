package com.sydevan.me.ui.feedback

import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.torlevex.api.model.base.Result

/** The sent feedback's answer: the host is told on success, the message is shown otherwise. */
class SubmitFeedbackObserver(@JvmField val fragment: FeedbackFragment) : Observer<Result<JsonObject>?> {
    override fun onChanged(value: Result<JsonObject>?) {
        fragment.hideProgressDialog()
        if (value != null && value.isSuccessful) {
            fragment.host.onFeedbackSubmitted()
        } else {
            fragment.showErrorMessage(value?.failureResponse?.message)
        }
    }
}
