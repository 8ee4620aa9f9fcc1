/*
 * Observes LiveData for two fragments, selected by branch. Branch 0 processes an OTP verification
 * result on the loyalty login screen. On success it records quick-login analytics and stores the
 * first-login flag. It then either verifies the phone at the brand (status 200) or marks the phone
 * as verified and notifies the listener (status 211). Failures go to the view model's loyalty
 * failure handler. The other branch shows a list of throwables in an adapter and toggles an empty
 * view.
 */
package app.core.common.shared.support.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment
import com.sydevan.me.data.preference.PrefManager
import com.solmeno.common.base_response.Result
import com.solmeno.common.events.FirebaseAnalyticsEvents
import com.solmeno.domain.model.response.OtpResponse
import com.chuckerteam.chucker.internal.ui.throwable.ThrowableListFragment
import com.torlevex.api.model.onboarding.VerifyAtBrandRequest

class OtpObserver(@JvmField val owner: Fragment, @JvmField val branch: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (branch) {
            0 -> {
                val result = o as Result<OtpResponse>
                val fragment = owner as OTPVerificationAmrFragment
                with (fragment) {
                    val data: OtpResponse? = result.data
                    if (result.isSuccessful) {
                        with (viewModel.flowTracker.dataHolder.prefManager) {
                            val fromQuickLogin = preferences.getBoolean("fromQuickLogin", false)
                            if (fromQuickLogin) {
                                FirebaseAnalyticsEvents.fireAmrLoginEvent(
                                    "AppHomePage",
                                    "Success",
                                    "Quick_Login_Success",
                                    "",
                                    AppHelper.getThemeOptionLabel()
                                )
                                // Clearing the flag makes the quick-login success event fire once
                                // for each flagged login.
                                SharedPrefEditor.putBoolean(preferences, "fromQuickLogin", false)
                            }
                        }
                        data?.let {
                            with (PrefManager.getInstance()) { setAmrFirstLogin(it.firstLogin) }
                            // A successful result with any other status code only stores the
                            // first-login flag.
                            if (result.statusCode == 200) {
                                viewModel.storeLoyaltyTempToken()
                                // The value of getcCode() is prefixed to the fragment's phone
                                // number, or to the stored user number when that is blank. With
                                // code "+1", blank input and stored "5550100", the result is
                                // "+15550100".
                                val phoneNumber =
                                    viewModel.currentUser.getcCode() + if (StringUtils2.isBlank(this@with.phoneNumber)) viewModel.currentUser.phnNo else this@with.phoneNumber
                                viewModel.verifyAtBrand(VerifyAtBrandRequest(phoneNumber, "OTP"))
                            } else if (result.statusCode == 211) {
                                // Phone is marked as verified locally before handing over
                                viewModel.storeLoyaltyTempToken()
                                val loyaltyid = viewModel.currentUser.phnNo
                                PrefManager.getInstance().putString(loyaltyid, "phone")
                                PrefManager.getInstance().putInt(1, "phnVerified")
                                listener.onPhoneVerified(this@with.phoneNumber.orEmpty(), isNumberAlreadyExist)
                            }
                        } ?: let {
                            showErrorMessage(result.msg)
                            verifying = false
                        }
                    } else {
                        verifying = false
                        viewModel.handleLoyaltyFailure(result.pelroliaFailureResponse)
                    }
                    // This runs after every outcome of branch 0, including the 211 and failure
                    // paths.
                    hideProgressDialog()
                }
            }
            else -> {
                val list = o as List<Throwable>
                val fragment = owner as ThrowableListFragment
                with (fragment) {
                    errorsAdapter.throwables = list
                    // The whole list is replaced, so the adapter redraws everything rather than
                    // applying a diff.
                    errorsAdapter.notifyDataSetChanged()
                    with (errorsBinding) {
                        emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
