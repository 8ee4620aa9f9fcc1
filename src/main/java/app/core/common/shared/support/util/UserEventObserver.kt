package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.data.preference.PrefManager
import com.kfc.egypt.R
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.onboarding.UserModel

/** Kind 2: the edit-profile screen's saved profile is stored and the screen closes; no profile shows the error. */
class UserEventObserver(val fragment: EditProfileFragment, val kind: Int) : Observer<Event<UserModel>?> {
    override fun onChanged(value: Event<UserModel>?) {
        if (value == null || value.isAlreadyHandled) return
        fragment.hideProgressDialog()
        val user = value.data
        if (user == null) {
            fragment.showErrorMessage(fragment.getString(R.string.txt_something_went_wrong))
            return
        }
        PrefManager.getInstance().saveUser(user)
        (fragment.activity as? EditProfileHost)?.navigateBack()
    }
}
