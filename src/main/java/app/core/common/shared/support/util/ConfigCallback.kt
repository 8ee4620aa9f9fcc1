package app.core.common.shared.support.util

import com.sydevan.me.data.model.StoreDetails
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.base.Result

/**
 * Hands the kiosk session's sign-in result on; kind 3: the map screen drops its progress and shows a failure, or, as the
 * dine-in screen does, the kiosk's store (its Arabic name in Arabic) in the success sheet, whose OK closes the map.
 */
class ConfigCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            3 -> {
                val fragment = target as MapStoreSelectionFragment
                val result = value as Result<StoreDetails>? ?: return Unit
                fragment.hideProgressDialog()
                if (!result.isSuccessful) fragment.showErrorMessage(result.failureResponse?.message)
                else {
                    val store = result.data
                    DialogUtils2.showKioskSuccessSheet(fragment.requireContext(), if (PrefManager.isArabic()) store?.name_ar else store?.name_en,
                        PrefManager.getCountryCode(), PrefManager.getLanguage(), fragment.accountSession?.loginMessages?.value?.successfulScan,
                        object : DialogUtils2.ConfirmationListener {
                            override fun onPositiveBtnClick() {
                                fragment.listener?.dismissHost()
                            }

                            override fun onNegativeBtnClick() {}
                        })
                }
            }
        }
        return Unit
    }
}
