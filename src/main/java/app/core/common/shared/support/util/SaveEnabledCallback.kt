package app.core.common.shared.support.util

import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse

/** Hands a view-model failure on; kind 2: the map screen drops its progress and shows the message once. */
class SaveEnabledCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> {
                val event = value as Event<FailureResponse>? ?: return Unit
                if (event.isAlreadyHandled) return Unit
                val fragment = target as MapStoreSelectionFragment
                fragment.hideProgressDialog()
                fragment.showErrorMessage(event.data?.message)
            }
        }
        return Unit
    }
}
