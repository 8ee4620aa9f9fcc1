package com.sydevan.me.ui.onboarding.otp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.kfc.egypt.R
import com.torlevex.api.model.onboarding.OTPRequestModel
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.HostNotifiable
import app.core.common.shared.support.util.LoginFlowTracker
import app.core.common.shared.support.util.LoginViewModel
import app.core.common.shared.support.util.OnboardingViewModelFactory

/**
 * Asks for the email the one-time code should go to, sends it there and opens the code screen.
 */
class EmailVerificationFragment : BaseFragment2() {

    lateinit var host: EmailVerificationListener
    lateinit var viewModel: LoginViewModel
    var otpData: OTPRequestModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EmailVerificationListener) host = context else throw IllegalStateException("Host must imp")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_email_verification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        otpData = arguments?.getSerializable("OTP_DATA") as OTPRequestModel?
        viewModel = ViewModelProvider(
            requireActivity(), OnboardingViewModelFactory(LoginFlowTracker(AppComponent.getInstance()))
        ).get(LoginViewModel::class.java)
        val etEmail = view.findViewById<TextInputEditText>(R.id.et_email)!!
        val tlEmail = view.findViewById<TextInputLayout>(R.id.tl_email)!!
        etEmail.setText(arguments?.getString("EMAIL"))
        viewModel.resendOtpResult.observe(viewLifecycleOwner, Observer { event ->
            if (event.isAlreadyHandled) return@Observer
            hideProgressDialog()
            viewModel.otpViaEmail = true
            host.navigateToOtp(false, viewModel.shouldReturnResult, viewModel.isOnboarding, true,
                event.data?.data?.otpid, etEmail.text.toString().trim(), false, otpData?.createProfileVia, 0)
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { event ->
            if (event.isAlreadyHandled) return@Observer
            hideProgressDialog()
            tlEmail.error = event.data?.message
        })
        view.findViewById<View>(R.id.iv_back)!!.setOnClickListener { host.onBackClicked() }
        view.findViewById<View>(R.id.bt_send)!!.setOnClickListener {
            val request = otpData ?: return@setOnClickListener
            tlEmail.error = null
            showProgressDialog()
            request.medium = "EMAIL"
            request.email = etEmail.text.toString().trim()
            viewModel.resendOtp(request)
        }
    }

    interface EmailVerificationListener : HostNotifiable {
        fun navigateToOtp(isFromCheckOut: Boolean, cartItemFlag: Boolean, isOnBoardingFlag: Boolean,
                          isFromEmail: Boolean, oTPID: String?, email: String?, verifyLater: Boolean, profileVia: String?, isFromWhatsapp: Int)
    }

    companion object {
        @JvmStatic
        fun newInstance(otpData: OTPRequestModel?, email: String?) = EmailVerificationFragment().apply {
            arguments = Bundle().apply {
                putSerializable("OTP_DATA", otpData)
                putString("EMAIL", email)
            }
        }
    }
}
