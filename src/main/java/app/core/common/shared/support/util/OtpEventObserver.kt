package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.kfc.egypt.R
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.onboarding.OtpResponseData

/** The edit-profile screen's code request for its number: the progress ends; the host opens the code screen, a failed request shows the error. */
class OtpEventObserver(val fragment: EditProfileFragment) : Observer<Event<OtpResponseData>?> {
    override fun onChanged(value: Event<OtpResponseData>?) {
        if (value == null || value.isAlreadyHandled) return
        fragment.hideProgressDialog()
        val data = value.data
        if (data == null) fragment.showErrorMessage(fragment.getString(R.string.txt_something_went_wrong))
        else (fragment.activity as? EditProfileHost)?.navigateToOtp(data, fragment.viewModel.step)
    }
}
