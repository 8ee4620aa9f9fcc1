/*
 * Observer for a rating-submission result. It ignores null or already-handled events and otherwise
 * hides the progress dialog. Only a successful HTTP 200 reply opens the rating dialog and records
 * the rating through updateFeedback(true, false).
 */
package com.sydevan.me.riderTracking.ui

import com.google.gson.JsonObject
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result

import java.net.HttpURLConnection

class SubmitRatingCallback(
    private val fragment: RiderTrackingFeedbackFragment
) : (Event<Result<JsonObject>>?) -> Unit {

    override fun invoke(event: Event<Result<JsonObject>>?) {

        if (event == null || event.isAlreadyHandled) return

        fragment.hideProgressDialog()

        val res = event.data

        if (res.isSuccessful && res.statusCode == HttpURLConnection.HTTP_OK) {

            // toInt truncates, so a 4.5-star bar is passed on as 4.
            val rating = fragment.binding!!.ratingSection.ratingBar.rating.toInt()

            fragment.activity?.let {

                DialogUtils2.showRatingDialog(
                    it,
                    RatingDialogListener(it, fragment, rating),
                    true
                )
            }

            fragment.updateFeedback(true, false)

        } else if (res.failureResponse != null) {
            fragment.showFailureMessage(res.failureResponse.message)
        }
    }
}
