package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse

/** A screen's failed request, picked by kind. 1: the feedback screen stops its progress and shows the message. */
class FailureEventObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Event<FailureResponse>?> {
    override fun onChanged(value: Event<FailureResponse>?) {
        if (value == null || value.isAlreadyHandled) return
        when (kind) {
            1 -> (target as BaseFragment2).handleFailure(value.data)
        }
    }
}
