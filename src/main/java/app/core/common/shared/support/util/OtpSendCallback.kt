package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse

/** A screen's request failure, picked by kind. 7: the track order screen ends its progress and shows the message. */
class OtpSendCallback(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Event<FailureResponse>?> {
    override fun onChanged(value: Event<FailureResponse>?) {
        if (value == null || value.isAlreadyHandled) return
        when (kind) {
            7 -> (target as BaseFragment2).handleFailure(value.data)
        }
    }
}
