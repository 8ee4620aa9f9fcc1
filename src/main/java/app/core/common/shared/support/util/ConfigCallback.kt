package app.core.common.shared.support.util

import com.sydevan.me.data.model.StoreDetails
import com.torlevex.api.model.base.Result

/** Hands the kiosk session's sign-in result on; kind 3: the map screen drops its progress and shows a failure. */
class ConfigCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            3 -> {
                val fragment = target as MapStoreSelectionFragment
                val result = value as Result<StoreDetails>? ?: return Unit
                fragment.hideProgressDialog()
                if (!result.isSuccessful) fragment.showErrorMessage(result.failureResponse?.message)
            }
        }
        return Unit
    }
}
