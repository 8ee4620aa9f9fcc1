package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.onboarding.OtpResponseData

/** A screen's request answer, picked by kind. 4: the edit-profile screen's code request (its data to otpEvent). 7: a failure: the track order screen ends its progress and shows the message. */
class OtpSendCallback(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Event<*>?> {
    override fun onChanged(value: Event<*>?) {
        if (value == null || value.isAlreadyHandled) return
        when (kind) {
            4 -> (target as OnboardingViewModel).otpEvent.value = Event((value.data as Result<OtpResponseData>?)?.data)
            7 -> (target as BaseFragment2).handleFailure(value.data as FailureResponse?)
        }
    }
}
