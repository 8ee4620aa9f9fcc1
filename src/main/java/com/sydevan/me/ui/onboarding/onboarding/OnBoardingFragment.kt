package com.sydevan.me.ui.onboarding.onboarding

import app.core.common.shared.support.util.ResultObserver3
import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.kfc.egypt.R
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.onboarding.OTPRequestModel
import com.torlevex.api.model.onboarding.UserModel
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CountryCodeHelper
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.HostNotifiable
import app.core.common.shared.support.util.LoginFlowTracker
import app.core.common.shared.support.util.LoginViewModel
import app.core.common.shared.support.util.OnboardingViewModelFactory
import app.core.common.shared.support.util.ResultObserver2

/**
 * The login screen: a mobile number gets a one-time code, or the user goes on as a guest; the terms
 * and the privacy policy open from here.
 */
class OnBoardingFragment : BaseFragment2() {

    lateinit var loginViewModel: LoginViewModel
    lateinit var host: OnBoardingHost
    lateinit var etMobileNumber: TextInputEditText
    lateinit var tlMobileNumber: TextInputLayout
    var items: List<*>? = null
    var source: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingHost) host = context else throw IllegalStateException("Host must imp")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_on_boarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel = ViewModelProvider(
            requireActivity(), OnboardingViewModelFactory(LoginFlowTracker(AppComponent.getInstance()))
        ).get(LoginViewModel::class.java)
        loginViewModel.setScreenName("Login")
        source = arguments?.getString("source")
        loginViewModel.isOnboarding = arguments?.getBoolean("data") ?: false
        etMobileNumber = view.findViewById<TextInputEditText>(R.id.et_mobile_number)!!
        tlMobileNumber = view.findViewById<TextInputLayout>(R.id.tl_mobile_number)!!
        view.findViewById<AppCompatTextView>(R.id.tv_country_code)!!.text = CountryCodeHelper.getCountryCode()
        loginViewModel.sendOtpResult.observe(viewLifecycleOwner, Observer { event ->
            if (event.isAlreadyHandled) return@Observer
            hideProgressDialog()
            host.navigateToOtp(source.equals("CheckOutFragment", true), loginViewModel.shouldReturnResult,
                loginViewModel.isOnboarding, false, event.data?.data?.otpid, null, false, "OTP", 0)
        })
        loginViewModel.validationError.observe(viewLifecycleOwner, ResultObserver3(this, 5))
        loginViewModel.errorEvent.observe(viewLifecycleOwner, ResultObserver2(this, 5))
        view.findViewById<View>(R.id.bt_get_otp)!!.setOnClickListener { requestOtp() }
        // A new user goes on once the backend has given it a guest session, as the splash's skip does;
        // a guest (the side menu's login) goes on with the session and addresses it has.
        loginViewModel.guestLoginResult.observe(viewLifecycleOwner, Observer { host.onSkipLogin() })
        view.findViewById<View>(R.id.tv_skip)!!.setOnClickListener {
            if (PrefManager.getInstance().isGuest) host.onSkipLogin() else loginViewModel.loginAsGuest()
        }
        view.findViewById<View>(R.id.tv_terms)!!.setOnClickListener { host.openTermsPage() }
        view.findViewById<View>(R.id.tv_privacy)!!.setOnClickListener { host.openPrivacyPolicy() }
    }

    fun requestOtp() {
        tlMobileNumber.error = null
        showProgressDialog()
        loginViewModel.requestOtp(
            OTPRequestModel(etMobileNumber.text.toString().trim(), CountryCodeHelper.getCountryCode(),
                PrefManager.getCountry(), "PHONE", "OTP", null, 0), "Login", true
        )
    }

    /** A saved credential's id reads "countryCode - number"; the number fills the field. */
    fun handleCredential(credential: Credential?) {
        hideProgressDialog()
        val id = credential?.id ?: return
        etMobileNumber.setText(id.substringAfter(" - "))
    }

    fun showFailure(failure: FailureResponse?) {
        showMessage(failure?.message)
    }

    fun setStatusBarColor(colorRes: Int) {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
    }

    /** The number field's helper line: the message while visible, nothing otherwise. */
    fun showHelperText(message: String?, visible: Boolean) {
        tlMobileNumber.error = if (visible) message else null
    }

    interface OnBoardingHost : FragmentHost, HostNotifiable {
        fun onSkipLogin()
        fun onUserLoggedIn(model: UserModel?, showNumberDialog: Boolean)
        fun navigateToOtp(isFromCheckOut: Boolean, cartItemFlag: Boolean, isOnBoardingFlag: Boolean,
                          isFromEmail: Boolean, oTPID: String?, email: String?, verifyLater: Boolean, profileVia: String?, isFromWhatsapp: Int)
        fun openTermsPage()
        fun openPrivacyPolicy()
    }
}
