package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Event

/** Kind 1: the account-deletion sheet closes once the account is deleted. */
class DismissHandler(val dialog: DeleteAccountDialog, val kind: Int) : Observer<Event<Boolean>?> {
    override fun onChanged(value: Event<Boolean>?) {
        if (value != null && !value.isAlreadyHandled && value.data == true) dialog.dismissAllowingStateLoss()
    }
}
