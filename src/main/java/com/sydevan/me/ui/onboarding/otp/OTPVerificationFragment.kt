/*
 * Runs a four-cell one-time-code screen. When the view is built it reads its arguments, starts a
 * resend countdown and wires text watchers and key listeners on the cells. The four digits are
 * joined by getEnteredOtp and sent through the activity-scoped LoginViewModel's submitOtp. Resend,
 * the WhatsApp/SMS switch and email requests each build an OTPRequestModel with buildOtpRequest
 * and pass it to resendOtp. Results and errors come back through observers on the view model, and
 * some outcomes go to the host through OtpListener. onDestroyView releases the timer, the delayed
 * keyboard action and the host activity's SMS receiver.
 */
package com.sydevan.me.ui.onboarding.otp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.sydevan.me.App
import com.sydevan.me.amrLogin.AmrOnBoardingActivity
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.onboarding.OnBoardingActivity
import com.sydevan.me.util.AppConstants
import com.kfc.egypt.R
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import com.torlevex.api.model.onboarding.OTPRequestModel
import com.torlevex.api.model.onboarding.OTPVerificationRequestModel
import com.torlevex.api.model.onboarding.UserModel

import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.ArabicNumberFormatter
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.BaseFragment2
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.CountryCodeHelper
import app.core.common.shared.support.util.DeferredAction
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.DispatchObserver
import app.core.common.shared.support.util.HostNotifiable
import app.core.common.shared.support.util.Interpolation
import app.core.common.shared.support.util.LanguageChecker
import app.core.common.shared.support.util.LoginViewModel
import app.core.common.shared.support.util.ObserverDispatcher
import app.core.common.shared.support.util.ObserverDispatcher2
import app.core.common.shared.support.util.OnboardingViewModelFactory
import app.core.common.shared.support.util.RegionProvider
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.LoginFlowTracker
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.TextHelper

/**
 * The host activity must implement OtpListener. resetResendState and onDestroyView also cast any
 * host that is not OnBoardingActivity or AmrOnBoardingActivity to HomeActivity, so a different
 * host fails with a ClassCastException there.
 */
class OTPVerificationFragment : BaseFragment2() {

    @BindView(R.id.et1)
    lateinit var et1: AppCompatEditText
    @BindView(R.id.et2)
    lateinit var et2: AppCompatEditText
    @BindView(R.id.et3)
    lateinit var et3: AppCompatEditText
    @BindView(R.id.et4)
    lateinit var et4: AppCompatEditText
    @BindView(R.id.bt_verify)
    lateinit var btVerify: AppCompatButton
    @BindView(R.id.tv_sms_otp)
    lateinit var tvSmsOtp: AppCompatTextView
    @BindView(R.id.otp_btn_space)
    lateinit var otpBtnSpace: View
    @BindView(R.id.tv_email_otp)
    lateinit var tvOtpEmail: AppCompatTextView

    /**
     * Call this after every visibility change of either option label. With both labels visible,
     * the spacer shows and the labels lean toward each other (email END, SMS START) so they sit as
     * a pair. With only one visible, or neither, the spacer is gone and both labels center.
     */
    fun layoutOtpOptions() {
        if (tvOtpEmail.visibility == View.VISIBLE && tvSmsOtp.visibility == View.VISIBLE) {
            otpBtnSpace.visibility = View.VISIBLE
            tvOtpEmail.gravity = Gravity.END
            tvSmsOtp.gravity = Gravity.START
        } else {
            otpBtnSpace.visibility = View.GONE
            tvOtpEmail.gravity = Gravity.CENTER
            tvSmsOtp.gravity = Gravity.CENTER
        }
    }

    @BindView(R.id.tv_detail)
    lateinit var tvDetail: AppCompatTextView
    @BindView(R.id.tv_timer)
    lateinit var tvTimer: AppCompatTextView
    @BindView(R.id.tv_resend)
    lateinit var tvResend: AppCompatTextView

    @BindView(R.id.view_et1)
    lateinit var viewEt1: View
    @BindView(R.id.view_et2)
    lateinit var viewEt2: View
    @BindView(R.id.view_et3)
    lateinit var viewEt3: View
    @BindView(R.id.view_et4)
    lateinit var viewEt4: View

    /**
     * startResendTimer creates these lazily. onDestroyView nulls them, so a rebuilt view gets a
     * fresh handler and task.
     */
    @JvmField var timerHandler: Handler? = null
    @JvmField var timerRunnable: OtpCountdownTask? = null
    /**
     * The countdown's starting value. resetResendState puts it back to 46 before every restart of
     * the timer.
     */
    @JvmField var countdownSeconds = 46
    /**
     * The last state applied by setVerifyButtonEnabled, so repeated calls with the same value skip
     * restyling.
     */
    var buttonEnabled = false

    lateinit var viewModel: LoginViewModel
    lateinit var unbinder: Unbinder
    lateinit var host: OtpListener
    /**
     * These default to empty strings. buildOtpRequest and verifyOtp treat an empty country or code
     * as absent and use a fallback.
     */
    @JvmField var country: String? = ""
    var countryCode: String? = ""
    var phoneNumber: String? = ""
    /**
     * Set to true whenever the user asks for a new code by resend or by email.
     */
    @JvmField var otpRequested = false
    @JvmField var isNumberAlredyExist = false
    @JvmField var isFromAddNumber = false
    @JvmField var isFromCheckout = false
    @JvmField var fromEmail = false
    @JvmField var otpId: String? = null
    @JvmField var email: String? = null
    @JvmField var verifyLater = false
    @JvmField var profileVia: String? = null
    /**
     * 1 means the WhatsApp channel and 0 means the other channel. It goes to OTPRequestModel as an
     * int, and to submitOtp and requestVerifyLater as the boolean fromWhatsapp == 1.
     */
    @JvmField var fromWhatsapp = 0

    /**
     * Fails fast with IllegalStateException unless the context implements OtpListener. This
     * guarantees host is assigned before any click handler calls it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OtpListener) {
            host = context
        } else {
            throw IllegalStateException("Host must imp")
        }
    }

    /**
     * This runs after onCreateView. The parts that need viewModel (the observers and
     * refreshSubtitle) live here, while onCreateView only touches views and arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onboardingViewModelFactory = OnboardingViewModelFactory(
            LoginFlowTracker(AppComponent.getInstance())
        )
        // The view model is scoped to the activity, so other fragments of the same activity see
        // the same currentUser and results.
        viewModel =
            ViewModelProvider(requireActivity(), onboardingViewModelFactory).get(LoginViewModel::class.java)
        viewModel.setScreenName("OTP")
        // The observers are bound to viewLifecycleOwner, so they stop delivering once this view is
        // destroyed, even if the fragment lives on.
        viewModel.resendOtpResult.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 2)
        )
        viewModel.verifyOtpResult.observe(
            viewLifecycleOwner,
            ObserverDispatcher2(this, 4)
        )
        viewModel.errorEvent.observe(viewLifecycleOwner, DispatchObserver(this, 5))
        // This must follow the viewModel assignment, because it reads viewModel.currentUser and
        // the preference manager.
        refreshSubtitle()
        DimensionUtils.configure(et1)
        DimensionUtils.configure(et2)
        DimensionUtils.configure(et3)
        DimensionUtils.configure(et4)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_otpverification, container, false)
        // Binding must come first, because every later step here reads the bound views.
        unbinder = ButterKnife.bind(this, view)
        // Posts a deferred action 10 ms later. The handler and runnable are kept in fields so
        // onDestroyView can cancel the action if the view dies first.
        initHandler = Handler()
        initRunnable = DeferredAction(this, 1)
        initHandler.postDelayed(initRunnable, 10)
        // Each key is copied only when present, so a missing key leaves the field's default in
        // place. For example, without IS_FROM_WHATSAPP, fromWhatsapp stays 0.
        arguments?.let {
            if (it.containsKey("country")) country = it.getString("country")
            if (it.containsKey("country_code")) countryCode = it.getString("country_code")
            if (it.containsKey("phone_number")) phoneNumber = it.getString("phone_number")
            if (it.containsKey("IS_NUMBER_ALREDY_EXIST")) isNumberAlredyExist =
                it.getBoolean("IS_NUMBER_ALREDY_EXIST")
            if (it.containsKey("IS_FROM_ADD_NUMBER")) isFromAddNumber =
                it.getBoolean("IS_FROM_ADD_NUMBER")
            if (it.containsKey("IS_FROM_CHECKOUT")) isFromCheckout =
                it.getBoolean("IS_FROM_CHECKOUT")
            if (it.containsKey("IS_FROM_EMAIL")) fromEmail =
                it.getBoolean("IS_FROM_EMAIL")
            if (it.containsKey("OTP_ID")) otpId =
                it.getString("OTP_ID")
            if (it.containsKey("EMAIL")) email =
                it.getString("EMAIL")
            if (it.containsKey("VERIFY_LATER")) verifyLater =
                it.getBoolean("VERIFY_LATER")
            if (it.containsKey("PROFILE_VIA")) profileVia =
                it.getString("PROFILE_VIA")
            if (it.containsKey("IS_FROM_WHATSAPP")) fromWhatsapp =
                it.getInt("IS_FROM_WHATSAPP", 0)
        }
        // The timer starts before setUpViews, which disables resend and hides the email option
        // until enableResend runs.
        startResendTimer()
        setUpViews()
        et1.requestFocus()
        // Every cell gets a text watcher, but only et2, et3 and et4 get key listeners.
        et1.addTextChangedListener(OtpFirstFieldWatcher(this))

        et2.addTextChangedListener(OtpSecondFieldWatcher(this))
        et3.addTextChangedListener(OtpThirdFieldWatcher(this))
        et4.addTextChangedListener(OtpFourthFieldWatcher(this))
        et2.setOnKeyListener(OtpKeyListenerTwo(this))
        et3.setOnKeyListener(OtpKeyListenerThree(this))
        et4.setOnKeyListener(OtpKeyListenerFour(this))

        return view
    }

    lateinit var initHandler: Handler
    lateinit var initRunnable: DeferredAction

    /**
     * The pending countdown is removed before the fields are nulled, so no queued tick runs after
     * the views are unbound. The init callback is cancelled for the same reason.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (timerRunnable != null) {
            cancelResendTimer()
            timerRunnable = null
            timerHandler = null
        }
        unbinder.unbind()
        initHandler.removeCallbacks(initRunnable)

        // The receiver to release depends on the host. Each activity holds it as smsReceiver. Any
        // other host is cast to HomeActivity.
        // A failing unregister is ignored.
        if (activity != null) {
            if (activity is OnBoardingActivity) {
                (activity as OnBoardingActivity).apply {
                    try {
                        smsReceiver?.let {
                            unregisterReceiver(it)
                            smsReceiver = null
                        }
                    } catch (e: Exception) {

                    }
                }
            } else if (activity is AmrOnBoardingActivity) {
                (activity as AmrOnBoardingActivity).apply {
                    try {
                        smsReceiver?.let {
                            unregisterReceiver(it)
                            smsReceiver = null
                        }
                    } catch (e: Exception) {

                    }
                }
            } else {
                (activity as HomeActivity).apply {
                    try {
                        smsReceiver?.let {
                            unregisterReceiver(it)
                            smsReceiver = null
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * Returns early when the state is unchanged. The text color is the same in both branches; only
     * the enabled flag and the background drawable differ.
     */
    fun setVerifyButtonEnabled(enable: Boolean) {
        if (buttonEnabled == enable) return
        if (enable) {
            btVerify.isEnabled = true
            btVerify.background = ContextCompat.getDrawable(
                ContextResources.FACTORY.create(btVerify.context).context,
                R.drawable.onboarding_selected_btn_state
            )
            btVerify.setTextColor(
                ContextCompat.getColor(ContextResources.FACTORY.create(btVerify.context).context, R.color.whiteColorSecond)
            )
        } else {
            btVerify.isEnabled = false
            btVerify.background = ContextCompat.getDrawable(
                ContextResources.FACTORY.create(btVerify.context).context,
                R.drawable.onboarding_unselected_btn_state
            )
            btVerify.setTextColor(
                ContextCompat.getColor(ContextResources.FACTORY.create(btVerify.context).context, R.color.whiteColorSecond)
            )
        }
        buttonEnabled = enable
    }

    /** Starts with resend disabled and the email option hidden until the countdown ends. */
    fun setUpViews() {
        tvResend.isEnabled = false
        tvResend.alpha = 0.7f
        tvOtpEmail.visibility = View.GONE
        layoutOtpOptions()
    }

    /** Runs shortly after the view is built: opens the keyboard on the first cell. */
    fun onDelayedAction() {
        if (view == null) return
        et1.requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(et1, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Cancels any pending post first, so calling this twice never runs two countdowns at once. The
     * handler and task are reused across calls, and the first tick is posted with no delay.
     */
    fun startResendTimer() {
        cancelResendTimer()
        if (timerHandler == null) timerHandler = Handler()
        if (timerRunnable == null) timerRunnable = OtpCountdownTask(this)
        timerHandler?.post(timerRunnable!!)
    }

    /**
     * Does nothing if either the handler or the runnable is null, for example before the first
     * start or after onDestroyView.
     */
    fun cancelResendTimer() {
        timerHandler?.let {
            timerRunnable?.let { r -> it.removeCallbacks(r) }
        }
    }

    /**
     * Returns early while tvResend is not yet bound. In phone mode it also reveals the email
     * option, and when verifyLater is set its label becomes the verify-later text.
     */
    fun enableResend() {
        if (!this::tvResend.isInitialized) return
        tvTimer.text = getString(R.string.didnt_receive_code)
        tvResend.isEnabled = true
        tvResend.alpha = 1f
        tvResend.setTextColor(
            ContextCompat.getColor(ContextResources.FACTORY.create(tvResend.context).context, R.color.blueColorOne)
        )
        if (!fromEmail) {
            if (verifyLater) {
                tvOtpEmail.text = getString(R.string.verify_later)
            }
            tvOtpEmail.visibility = View.VISIBLE
            layoutOtpOptions()
        }
    }

    /**
     * Restarts the 46-second countdown with resend dimmed. It then asks the host activity to
     * restart its SMS listener, using each activity's own method name.
     */
    fun resetResendState() {
        countdownSeconds = 46
        tvResend.isEnabled = false
        tvResend.alpha = 0.7f
        tvResend.setTextColor(
            ContextCompat.getColor(ContextResources.FACTORY.create(tvResend.context).context, R.color.blackColorSeventh)
        )
        startResendTimer()
        requireActivity().let { act ->
            if (act is OnBoardingActivity) {
                act.startSmsListener()
            } else if (act is AmrOnBoardingActivity) {
                act.startSmsRetriever2()
            } else {
                (act as HomeActivity).startSmsRetriever()
            }
        }
    }

    /**
     * Joins the trimmed text of each cell. Empty or blank cells drop out, so cells "1", "", "3",
     * "4" give "134". The length is not checked here.
     */
    fun getEnteredOtp(): String =
        "${et1.text.toString().trim()}${et2.text.toString().trim()}${et3.text.toString().trim()}${et4.text.toString().trim()}"

    /**
     * The flag sets all four cell backgrounds, but each underline view follows its own cell's
     * content. With filled = false and et2 holding "7", viewEt2 still gets viewColorOne.
     */
    fun setOtpFieldsFilled(filled: Boolean) {
        if (filled) {
            et1.background = ContextCompat.getDrawable(et1.context, R.drawable.bg_otp_filled)
            et2.background = ContextCompat.getDrawable(et1.context, R.drawable.bg_otp_filled)
            et3.background = ContextCompat.getDrawable(et1.context, R.drawable.bg_otp_filled)
            et4.background = ContextCompat.getDrawable(et1.context, R.drawable.bg_otp_filled)
        } else {
            et1.background = ContextCompat.getDrawable(et1.context, R.drawable.bg_otp_empty)
            et2.background = ContextCompat.getDrawable(et1.context, R.drawable.bg_otp_empty)
            et3.background = ContextCompat.getDrawable(et1.context, R.drawable.bg_otp_empty)
            et4.background = ContextCompat.getDrawable(et1.context, R.drawable.bg_otp_empty)
        }
        if (!TextHelper.hasNonBlankText(et1)) {
            viewEt1.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorTwo))
        } else {
            viewEt1.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorOne))
        }
        if (!TextHelper.hasNonBlankText(et2)) {
            viewEt2.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorTwo))
        } else {
            viewEt2.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorOne))
        }
        if (!TextHelper.hasNonBlankText(et3)) {
            viewEt3.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorTwo))
        } else {
            viewEt3.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorOne))
        }
        if (!TextHelper.hasNonBlankText(et4)) {
            viewEt4.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorTwo))
        } else {
            viewEt4.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorOne))
        }
    }

    /**
     * An empty countryCode falls back to CountryCodeHelper's default, and an empty country falls
     * back to PrefManager. Email mode sends medium "EMAIL" with a WhatsApp flag of 0 and copies
     * the fragment's email. Phone mode sends "PHONE" with the current fromWhatsapp.
     */
    fun buildOtpRequest(phnNo: String?): OTPRequestModel {
        return if (fromEmail) {
            OTPRequestModel(
                phnNo, if (StringUtils2.isEmpty(countryCode)) CountryCodeHelper.getDefaultCountryCode() else countryCode,
                if (StringUtils2.isEmpty(country)) PrefManager.getCountry() else country,
                "EMAIL", profileVia, otpId, 0).apply { email = this@OTPVerificationFragment.email }
        } else {
            OTPRequestModel(
                phnNo, if (StringUtils2.isEmpty(countryCode)) CountryCodeHelper.getDefaultCountryCode() else countryCode,
                if (StringUtils2.isEmpty(country)) PrefManager.getCountry() else country,
                "PHONE", profileVia, otpId, fromWhatsapp)
        }
    }

    /**
     * The SMS/WhatsApp switch shows only when three things hold: the SMS OTP preference, the
     * hybrid preference, and the caller's flag. Passing false always hides it.
     */
    fun updateSmsOtpVisibility(visible: Boolean) {
        val isHybridEnabled = viewModel.repository.dataHolder.prefManager.isHybridOtpEnabled()
        tvSmsOtp.visibility = if (viewModel.repository.dataHolder.prefManager
            .isSmsOtpEnabled() && isHybridEnabled && visible
        ) View.VISIBLE else View.GONE
    }

    /**
     * Resets tvOtpEmail to the get-on-email text on every call. When the arguments carry
     * country_code, the phone and code come from the arguments; otherwise they come from
     * viewModel.currentUser.
     */
    fun refreshSubtitle() {
        val ctx = App.appContext
        val appRes = ContextResources.FACTORY.create(ctx)
        tvOtpEmail.text =
            Html.fromHtml(appRes.getString2(R.string.get_otp_on_email), Html.FROM_HTML_MODE_LEGACY)
        if (!fromEmail) {
            updateSmsOtpVisibility(true)
            layoutOtpOptions()
            val code = if (arguments?.containsKey("country_code") == true) countryCode else viewModel.currentUser.getcCode()
            var phone = if (arguments?.containsKey("country_code") == true) phoneNumber else viewModel.currentUser.number
            // In Arabic the code loses its "+" and is joined after the number. Otherwise a "+" is
            // added if missing and the code goes first: code "44" and phone "7000000000" give "+44
            // 7000000000".
            if (LanguageChecker.isArabic()) {
                val cc = if (!StringUtils2.isEmpty(code) && code!!.contains("+"))
                    code.replace("+", "") else code
                if (!StringUtils2.isEmpty(cc))
                    phone = ArabicNumberFormatter.join(phone, " ", cc, "+")
            } else {
                val cc = if (!StringUtils2.isEmpty(code) && !code!!.contains("+"))
                    "+$code" else code
                if (!StringUtils2.isEmpty(cc))
                    phone = Interpolation.join(cc, " ", phone)
            }
            // The subtitle names the channel in use, and tvSmsOtp always offers the other one: SMS
            // while on WhatsApp, WhatsApp otherwise.
            if (fromWhatsapp == 1) {
                tvDetail.text = AppHelper.buildPhoneSpan(
                    tvDetail.context,
                    String.format(appRes.getString2(R.string.otp_sub_heading), phone),
                    phone, true)
                tvSmsOtp.text =
                    Html.fromHtml(appRes.getString2(R.string.get_otp_on_sms), Html.FROM_HTML_MODE_LEGACY)
            } else {
                tvDetail.text = AppHelper.buildPhoneSpan(
                    tvDetail.context,
                    String.format(appRes.getString2(R.string.otp_sub_heading_sms), phone),
                    phone, false)
                tvSmsOtp.text =
                    Html.fromHtml(App.appContext.getString(R.string.get_otp_on_whatsapp), Html.FROM_HTML_MODE_LEGACY)
            }
        } else {
            // In email mode the SMS switch is hidden. The subtitle shows currentUser.email, or the
            // argument email when that is empty.
            updateSmsOtpVisibility(false)
            val emailFromModel = viewModel.currentUser.email
            tvDetail.text = " ${appRes.getString2(R.string.please_enter_the_4_digit_otp_sent_to_your_mobile_number)} " +
                    (if (!StringUtils2.isEmpty(emailFromModel)) emailFromModel else email)
        }
    }

    /**
     * setText on each cell fires that cell's text watcher. Backgrounds and focus are reset only
     * after all four cells are cleared.
     */
    fun clearOtpFields() {
        et1.setText("")
        et2.setText("")
        et3.setText("")
        et4.setText("")
        setOtpFieldsFilled(false)
        et1.requestFocus()
    }

    @OnClick(
        R.id.tv_resend, R.id.tv_email_otp, R.id.bt_verify, R.id.tv_sms_otp,
        R.id.iv_back
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            // The countdown stops first. With verifyLater set, no code is requested at all; the
            // view model's requestVerifyLater is called instead.
            R.id.tv_email_otp -> {
                cancelResendTimer()

                if (!verifyLater) {
                    // The tracked label is "Existing" when no email is known and "New" when one
                    // is.
                    viewModel.trackLoginEvent(
                        "RequestVerificationViaEmail",
                        "RequestVerificationViaEmail", "ClickOnGetOTPOnEmail",
                        if (StringUtils2.isEmpty(email)) "Existing" else "New",
                        null, null)
                    // buildOtpRequest runs while fromEmail is still false, which is why the medium
                    // and email are then set by hand. fromEmail flips before refreshSubtitle, so
                    // the subtitle switches to the email form before the countdown restarts and
                    // resendOtp is sent.
                    if (!StringUtils2.isEmpty(email)) {
                        fromWhatsapp = 0
                        showProgressDialog()
                        val dataModel = buildOtpRequest(viewModel.currentUser.phnNo)
                        dataModel.setMedium("EMAIL")
                        dataModel.email = email!!.trim()
                        viewModel.otpViaEmail = true
                        fromEmail = true
                        otpRequested = true
                        tvOtpEmail.visibility = View.GONE
                        layoutOtpOptions()
                        clearOtpFields()
                        refreshSubtitle()
                        resetResendState()
                        viewModel.resendOtp(dataModel)
                    } else {
                        // Without an email, no code is sent. The host gets a phone-mode request
                        // with the WhatsApp flag reset to 0.
                        fromWhatsapp = 0
                        host.onEmailAlreadyExists(
                            buildOtpRequest(viewModel.currentUser.phnNo), email
                        )
                    }
                } else {
                    showProgressDialog()
                    viewModel.requestVerifyLater(
                        otpId, isFromCheckout, fromWhatsapp == 1,
                        profileVia, country
                    )
                }
            }

            R.id.tv_sms_otp -> {
                // Toggle between WhatsApp (fromWhatsapp=1) and SMS (fromWhatsapp=0)
                fromWhatsapp = if (fromWhatsapp == 1) 0 else 1
                // The flag was toggled before refreshSubtitle and buildOtpRequest run, so both use
                // the new channel. The number comes from the arguments when phone_number was
                // passed, otherwise from currentUser.
                showProgressDialog()
                refreshSubtitle()
                clearOtpFields()
                tvOtpEmail.visibility = View.GONE
                layoutOtpOptions()
                resetResendState()
                if (arguments?.containsKey("phone_number") == true) {
                    viewModel.resendOtp(buildOtpRequest(phoneNumber))
                } else {
                    viewModel.resendOtp(buildOtpRequest(viewModel.currentUser.phnNo))
                }
            }
            // This uses the same number source as the channel switch. Unlike the other branches,
            // it sends resendOtp before restarting the countdown.
            R.id.tv_resend -> {
                otpRequested = true
                showProgressDialog()
                clearOtpFields()
                tvResend.text = getString(R.string.request_again)
                tvOtpEmail.visibility = View.GONE
                layoutOtpOptions()
                if (arguments?.containsKey("phone_number") == true) {
                    viewModel.resendOtp(buildOtpRequest(phoneNumber))
                } else {
                    viewModel.resendOtp(buildOtpRequest(viewModel.currentUser.phnNo))
                }
                resetResendState()
            }
            R.id.bt_verify -> {
                val intent = Intent().apply {
                    action = "com.app1.SEND_MESSAGE"
                    putExtra("message", "KFC")
                    setPackage("com.pizzahutapp")
                }
                requireActivity().sendBroadcast(intent)
                verifyOtp()
            }
            R.id.iv_back -> {
                host.onBackClicked()
            }
        }
    }

    /**
     * Ignores any string that is not exactly OTP_LENGTH characters. For example, "4821" puts 4, 8,
     * 2 and 1 into the cells, moves the cursor to the end of et4, styles the cells as filled and
     * submits at once.
     */
    fun fillOtpFields(otp: String) {
        if (otp.length != OTP_LENGTH) return
        et1.setText(otp[0].toString())
        et2.setText(otp[1].toString())
        et3.setText(otp[2].toString())
        et4.setText(otp[3].toString())
        val length = et4.text!!.length
        et4.setSelection(length)
        setOtpFieldsFilled(true)
        verifyOtp()
    }

    /**
     * Guest name and email are sent only when the user type is 1 and the screen came from
     * checkout; otherwise both are null. An empty country falls back to RegionProvider. The four
     * context flags and the WhatsApp boolean travel with the model to submitOtp.
     */
    fun verifyOtp() {
        showProgressDialog()
        val otp = getEnteredOtp()
        val sourceId = AppConstants.SOURCE_ID
        val isLoggedIn = PrefManager.getInstance().isLoggedIn()
        val guestName: String?
        val guestEmail: String?
        if (PrefManager.getInstance().getUserType() == 1 && isFromCheckout) {
            guestName = viewModel.getGuestName()
            guestEmail = viewModel.getGuestEmail()
        } else {
            guestName = null
            guestEmail = null
        }
        val model = if (arguments?.containsKey("phone_number") == true) {
            OTPVerificationRequestModel(
                otp, sourceId,
                if (!StringUtils2.isEmpty(country)) country else RegionProvider.getCountry(),
                0, otpId, profileVia, guestName, guestEmail, isLoggedIn
            )
        } else {
            OTPVerificationRequestModel(
                otp, sourceId,
                if (!StringUtils2.isEmpty(country)) country else RegionProvider.getCountry(),
                0, otpId, profileVia, guestName, guestEmail, isLoggedIn
            )
        }
        viewModel.submitOtp(
            model,
            isNumberAlredyExist,
            isFromAddNumber,
            isFromCheckout,
            fromWhatsapp == 1
        )
    }

    /**
     * Implemented by the host activity and checked in onAttach. Here, onEmailAlreadyExists
     * receives a request when no email is known, and onBackClicked is inherited from
     * HostNotifiable.
     */
    interface OtpListener : HostNotifiable {
        fun onNumberVerified(number: String?, isVerified: Boolean)
        fun showMessage(message: String?)
        fun onUserLoggedIn(user: UserModel?, addOffer: Boolean)
        fun onAddNumberRequest(request: LoyaltyAddNumberRequest)
        fun onEmailAlreadyExists(request: OTPRequestModel?, email: String?)
        fun onOtpVerified()
    }

}

/**
 * Matches the four cells. fillOtpFields reads indexes 0 to 3 directly, so changing this value also
 * needs matching cells and index handling.
 */
const val OTP_LENGTH = 4
