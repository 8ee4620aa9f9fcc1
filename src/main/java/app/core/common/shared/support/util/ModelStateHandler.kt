package app.core.common.shared.support.util

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Result

/** The deletion sheet's delete request answered: the loader ends; the host is told the account is gone, or the error shows. */
class ModelStateHandler(val dialog: DeleteAccountDialog) : Observer<Result<Any>?> {
    override fun onChanged(value: Result<Any>?) {
        val host = dialog.activity as? LoginHost ?: return
        host.setLoading(false)
        if (value?.isSuccessful == true) host.onAccountDeleted()
        else Toast.makeText(dialog.requireContext(), value?.failureResponse?.message, Toast.LENGTH_SHORT).show()
    }
}
