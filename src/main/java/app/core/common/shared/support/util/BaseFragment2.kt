package app.core.common.shared.support.util

import android.app.Dialog
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.torlevex.api.model.base.FailureResponse

/**
 * Base of the app's screens: a progress dialog, toasts and hiding the keyboard.
 */
abstract class BaseFragment2 : Fragment() {

    @JvmField
    var progressDialog: Dialog? = null

    fun showProgressDialog() {
        val activity = activity ?: return
        if (progressDialog == null) {
            progressDialog = ProgressDialogHelper.show(activity)
        } else if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    fun hideProgressDialog() {
        if (progressDialog?.isShowing == true) progressDialog!!.dismiss()
    }

    fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(message: String?) = showToast(message)

    open fun showErrorMessage(message: String?) = showToast(message)

    open fun handleFailure(failureResponse: FailureResponse?) {
        hideProgressDialog()
        showErrorMessage(failureResponse?.message)
    }

    fun hideKeyboard() {
        val view = activity?.currentFocus ?: view ?: return
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showLoading() = showProgressDialog()

    fun hideLoader() = hideProgressDialog()
}
