/*
 * Drives a four-box OTP entry screen. onAttach requires the host to implement OnOtpActionListener.
 * onCreateView binds the views, copies optional arguments into fields and starts a resend
 * countdown. onViewCreated then obtains the activity-scoped LoginViewModel, builds a
 * SolmeNoLoginViewModel and registers result observers. The typed code, read by getOtpText, is
 * sent by verifyOtp, which chooses between loginViewModel.otpValidate and viewModel.submitOtp from
 * the checkout flags and viewModel.isAmrEnabled(). Resend, switching the delivery channel
 * (whatsappFlag) and email delivery (isFromEmail) are handled in onViewClicked, which rebuilds
 * requests with buildOtpRequest and restarts the countdown through resetResendAndNavigate.
 */
package com.sydevan.me.amrLogin.model

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.solmeno.data.remote.AMRApiManager
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl
import com.solmeno.domain.model.request.LoginRequest
import com.solmeno.domain.model.request.OTPValidationRequest
import com.solmeno.domain.use_case.login.LoginUseCase
import com.solmeno.presentation.viewModel.SolmeNoLoginViewModel
import com.kfc.egypt.R
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import com.torlevex.api.model.config.ValidationError
import com.torlevex.api.model.onboarding.OTPRequestModel
import com.torlevex.api.model.onboarding.OTPVerificationRequestModel
import com.torlevex.api.model.onboarding.UserModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.ArabicNumberFormatter
import app.core.common.shared.support.util.BaseFragment2
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.CountryCodeHelper
import app.core.common.shared.support.util.DelayRunnable
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.EventObserver2
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.Interpolation
import app.core.common.shared.support.util.LanguageChecker
import app.core.common.shared.support.util.LoginFlowTracker
import app.core.common.shared.support.util.LoginObserver
import app.core.common.shared.support.util.LoginViewModel
import app.core.common.shared.support.util.OnboardingViewModelFactory
import app.core.common.shared.support.util.OtpObserver
import app.core.common.shared.support.util.RegionProvider
import app.core.common.shared.support.util.ResendOtpObserver
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.SwitchingEventObserver
import app.core.common.shared.support.util.TextHelper
import app.core.common.shared.support.util.VerifyOtpObserver

class OTPVerificationAmrFragment : BaseFragment2() {

    /**
     * Assigned in onViewCreated from a ViewModelProvider scoped to the host activity, so it holds
     * the same LoginViewModel the activity's other screens get. It is still unset while
     * onCreateView runs, and reading it there would throw UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoginViewModel

    /**
     * et1 to et4 are the four single-digit boxes. getOtpText reads them in that order, and
     * autoFillOtp writes one character into each.
     */
    @BindView(R.id.et1)
    lateinit var et1: AppCompatEditText

    @BindView(R.id.et2)
    lateinit var et2: AppCompatEditText

    @BindView(R.id.et3)
    lateinit var et3: AppCompatEditText

    @BindView(R.id.et4)
    lateinit var et4: AppCompatEditText

    /**
     * Filled by updateDetailText with the phone number or email address the code was sent to.
     */
    @BindView(R.id.tv_detail)
    lateinit var tvDetail: AppCompatTextView

    /**
     * Shows the formatted countdown from startTimer's ticks; enableResend replaces it with the
     * didnt_receive_code text once the count reaches zero.
     */
    @BindView(R.id.tv_timer)
    lateinit var tvTimer: AppCompatTextView

    /**
     * Starts disabled at alpha 0.7 (initViews, resetResendAndNavigate) and is enabled at full
     * alpha only by enableResend.
     */
    @BindView(R.id.tv_resend)
    lateinit var tvResend: AppCompatTextView

    @BindView(R.id.bt_verify)
    lateinit var btVerify: AppCompatButton

    /**
     * Labelled get_otp_on_email by updateDetailText, or verify_later by enableResend when
     * verifyLater is set. initViews hides it, and enableResend shows it after the countdown unless
     * isFromEmail is true.
     */
    @BindView(R.id.tv_email_otp)
    lateinit var tvOtpEmail: AppCompatTextView

    /**
     * Switches the delivery channel in onViewClicked. updateSmsOtpVisibility decides whether it is
     * shown, and updateDetailText sets its label to the channel that is not in use.
     */
    @BindView(R.id.tv_sms_otp)
    lateinit var tvSmsOtp: AppCompatTextView

    /**
     * Spacer that is visible only while both tvOtpEmail and tvSmsOtp are visible; see
     * updateOtpViewGravity.
     */
    @BindView(R.id.otp_btn_space)
    lateinit var otpBtnSpace: View

    /**
     * viewEt1 to viewEt4 sit under the matching box, and updateOtpBoxes colours each one by
     * whether that box holds non-blank text.
     */
    @BindView(R.id.view_et1)
    lateinit var viewEt1: View

    @BindView(R.id.view_et2)
    lateinit var viewEt2: View

    @BindView(R.id.view_et3)
    lateinit var viewEt3: View

    @BindView(R.id.view_et4)
    lateinit var viewEt4: View

    lateinit var unbinder: Unbinder

    /**
     * Contract the host activity must meet, checked in onAttach. Of the methods declared here,
     * this class calls only onResendOtp; the back action uses navigateBack, which comes from
     * FragmentHost.
     */
    interface OnOtpActionListener : FragmentHost {
        fun onResendOtp(request: OTPRequestModel, email: String?)
        fun onUserLoggedIn(userModel: UserModel?, isNewUser: Boolean)
        fun onAddNumberRequested(request: LoyaltyAddNumberRequest)
        fun onPhoneVerified(phone: String, isVerified: Boolean)
        fun onError(message: String)
    }

    lateinit var listener: OnOtpActionListener
    /**
     * Created lazily by startTimer and reused across restarts. They are set to null in
     * onDestroyView, or by the runnable itself once the fragment is no longer added, so that the
     * next startTimer builds fresh ones.
     */
    var timerHandler: Handler? = null
    var timerRunnable: Runnable? = null
    /**
     * Posted once, 10 ms after inflation in onCreateView, and removed from the handler in
     * onDestroyView.
     */
    var delayHandler: android.os.Handler? = null
    var delayRunnable: DelayRunnable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here stops the fragment from attaching to a host that cannot receive its
        // callbacks, so listener is always set before onCreateView runs.
        if (context is OnOtpActionListener) {
            listener = context
        } else {
            throw IllegalStateException("Host must imp")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val layoutResId = R.layout.fragment_otpverification
        val view = inflater.inflate(layoutResId, container, false)
        // Must happen before any @BindView field is touched; those fields are lateinit and throw
        // until binding fills them.
        unbinder = ButterKnife.bind(this, view)
        // The no-argument Handler constructor binds to the Looper of the calling thread.
        // onCreateView runs on the main thread, so the delayed runnable runs there too.
        val h = android.os.Handler()
        delayHandler = h
        delayRunnable = DelayRunnable(this, 1)
        delayHandler!!.postDelayed(delayRunnable!!, 10)

        // Each key is optional, and a missing key leaves the field at its default. The field
        // defaults are "" for the country and phone strings, false for the booleans, null for
        // otpId, email and profileVia, and 0 for whatsappFlag.
        if (arguments != null) {
            if (arguments!!.containsKey("country")) {
                country = arguments!!.getString("country");
            }

            if (arguments!!.containsKey("country_code")) {
                countryCode = arguments!!.getString("country_code");
            }
            if (arguments!!.containsKey("phone_number")) {
                phoneNumber = arguments!!.getString("phone_number");
            }
            if (arguments!!.containsKey("IS_NUMBER_ALREDY_EXIST")) {
                // getBoolean already returns a non-null false when the value is absent, so the
                // trailing !! never throws here.
                isNumberAlreadyExist = arguments!!.getBoolean("IS_NUMBER_ALREDY_EXIST")!!;
            }
            if (arguments!!.containsKey("IS_FROM_ADD_NUMBER")) {
                isFromAddNumber = arguments!!.getBoolean("IS_FROM_ADD_NUMBER")!!;
            }

            if (arguments!!.containsKey("IS_FROM_CHECKOUT")) {
                isFromCheckout = arguments!!.getBoolean("IS_FROM_CHECKOUT")!!;
            }
            if (arguments!!.containsKey("IS_FROM_CHECKOUT_FASTER_LOGIN")) {
                isFromCheckoutFasterLogin =
                    arguments!!.getBoolean("IS_FROM_CHECKOUT_FASTER_LOGIN")!!;
            }
            if (arguments!!.containsKey("IS_FROM_EMAIL")) {
                isFromEmail = arguments!!.getBoolean("IS_FROM_EMAIL");
            }

            if (arguments!!.containsKey("OTP_ID")) {
                otpId = arguments!!.getString("OTP_ID")
            }
            if (arguments!!.containsKey("EMAIL")) {
                email = arguments!!.getString("EMAIL")
            }
            if (arguments!!.containsKey("VERIFY_LATER")) {
                verifyLater = arguments!!.getBoolean("VERIFY_LATER")
            }
            if (arguments!!.containsKey("PROFILE_VIA")) {
                profileVia = arguments!!.getString("PROFILE_VIA")
            }
            if (arguments!!.containsKey("IS_FROM_WHATSAPP")) {
                // whatsappFlag 1 is passed on as true by verifyOtp and requestVerifyLater. It also
                // selects the otp_sub_heading text in updateDetailText; any other value is treated
                // as the other channel.
                whatsappFlag = arguments!!.getInt("IS_FROM_WHATSAPP", 0)
            }
        }
        // startTimer only posts its first tick, so the countdown starts after onCreateView
        // returns. initViews then disables tvResend before any tick can run.
        startTimer()
        initViews()
        et1.requestFocus()
        et1.addTextChangedListener(FirstOtpTextWatcher(this))
        et2.addTextChangedListener(SecondOtpTextWatcher(this))
        et3.addTextChangedListener(ThirdOtpTextWatcher(this))
        et4.addTextChangedListener(FourthOtpTextWatcher(this))
        // Key listeners are attached to et2 to et4 only; et1 gets a text watcher but no key
        // listener.
        et2.setOnKeyListener(SecondOtpKeyListener(this))
        et3.setOnKeyListener(ThirdOtpKeyListener(this))
        et4.setOnKeyListener(FourthOtpKeyListener(this))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting both timer fields to null, not just removing the callbacks, makes the next
        // startTimer build a new runnable for the next view.
        if (timerRunnable != null) {
            stopTimer()
            timerHandler = null
            timerRunnable = null
        }
        unbinder.unbind()
        delayHandler?.removeCallbacks(delayRunnable!!)
        // Any host other than OnBoardingActivity or AmrOnBoardingActivity is cast to HomeActivity,
        // so this fragment expects one of those three hosts.
        activity?.let { activity ->
            when (activity) {
                is OnBoardingActivity -> {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered; the exception is swallowed, and smsReceiver is set to null
                    // only when unregistering succeeds.
                    try {
                        activity.smsReceiver?.let {
                            activity.unregisterReceiver(it)
                            activity.smsReceiver = null
                        }
                    } catch (e: Exception) {
                    }
                }
                is AmrOnBoardingActivity -> {
                    try {
                        activity.smsReceiver?.let {
                            activity.unregisterReceiver(it)
                            activity.smsReceiver = null
                        }
                    } catch (e: Exception) {
                    }
                }
                else -> {
                    val homeActivity = activity as HomeActivity
                    try {
                        homeActivity.smsReceiver?.let {
                            homeActivity.unregisterReceiver(it)
                            homeActivity.smsReceiver = null
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Set to true by the tv_resend and email-OTP click paths; this class never sets it back to
     * false.
     */
    var resendRequested = false

    /**
     * These flags come from arguments and select the verification and resend paths in verifyOtp
     * and onViewClicked.
     */
    var isFromCheckout = false
    var isFromCheckoutFasterLogin = false
    /**
     * Read from arguments and also switched to true by the email-OTP click. Once true,
     * updateDetailText shows the email text, buildOtpRequest uses the EMAIL medium, and
     * enableResend no longer shows tvOtpEmail.
     */
    var isFromEmail = false
    /**
     * Needed for every verification: bt_verify and autoFillOtp return without sending anything
     * while it is null.
     */
    var otpId: String? = null
    var email: String? = null
    /**
     * When true, enableResend relabels tvOtpEmail as verify_later, and tapping it calls
     * requestVerifyLater instead of requesting an email OTP.
     */
    var verifyLater: Boolean = false
    var profileVia: String? = null

    var whatsappFlag: Int = 0

    // ─── Resend cooldown timer ──────────────────────────────────────────────
    // We show a live countdown on tv_timer using Handler.postDelayed; the
    // ticker is removed in onDestroyView.
    var countdownSeconds = 46


    /**
     * Holds the last state applied, so a repeated call returns at once. Because it starts as
     * false, a first call with false leaves the button exactly as the layout defined it.
     */
    var buttonEnabled = false
    /**
     * Only isEnabled and the background drawable differ between the two states; both branches set
     * the same whiteColorSecond text colour.
     */
    fun setVerifyButtonState(enabled: Boolean) {
        if (buttonEnabled == enabled) return
        if (enabled) {
            btVerify.isEnabled = true
            btVerify.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    ContextResources.FACTORY.create(btVerify.context).context,
                    R.drawable.onboarding_selected_btn_state
                )
            )
            btVerify.setTextColor(
                ContextCompat.getColor(
                    ContextResources.FACTORY.create(btVerify.context).context,
                    R.color.whiteColorSecond
                )
            )
        } else {
            btVerify.isEnabled = false
            btVerify.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    ContextResources.FACTORY.create(btVerify.context).context,
                    R.drawable.onboarding_unselected_btn_state
                )
            )
            btVerify.setTextColor(
                ContextCompat.getColor(
                    ContextResources.FACTORY.create(btVerify.context).context,
                    R.color.whiteColorSecond
                )
            )
        }
        buttonEnabled = enabled
    }

    /**
     * Sends the typed code in one of three ways. Faster checkout login with AMR enabled goes to
     * loginViewModel.otpValidate. AMR enabled outside checkout goes to the same call after a
     * length check. Every other case goes to viewModel.submitOtp.
     */
    fun verifyOtp(request: OTPValidationRequest) {
        // This path does no length check and no analytics; it validates the given request
        // directly.
        if (isFromCheckoutFasterLogin && viewModel.isAmrEnabled()) {
            // verifying is only ever set to true in this class, so a second tap while it is still
            // true shows no progress and sends nothing.
            if (!verifying) {
                verifying = true
                showProgressDialog()
                loginViewModel.otpValidate(request)
                    .observe(viewLifecycleOwner, OtpObserver(this, 0))
            }
            return
        }
        if (viewModel.isAmrEnabled() && !isFromCheckout) {
            // The verification model built here is used only for the length check and the isGuest
            // flag; the network call below sends the OTPValidationRequest that was passed in.
            val otpVerificationRequestModel = buildVerificationRequest(getOtpText())
            AnalyticsEvents.sendEvent(Bundle(), "OtpClick", "OTP")
            TreasureDataManager.trackEvent(10, "otp_click", "otp", null)
            otpVerificationRequestModel.isGuest = viewModel.currentUser.isGuest
            // getOtpText trims each box and skips empty ones. For example, boxes "1", "", "3", "4"
            // give "134", whose length is 3, so INCORRECT_LENGTH is posted and no request is made.
            if (otpVerificationRequestModel.otp.length != 4) {
                viewModel.validationError.value = ValidationError.INCORRECT_LENGTH
            } else {
                viewModel.failureResponse.setCode(102)
                if (!verifying) {
                    verifying = true
                    showProgressDialog()
                    loginViewModel.otpValidate(request)
                        .observe(viewLifecycleOwner, OtpObserver(this, 0))
                }
            }
        } else {
            // This path does not check verifying or the code length. Each call shows progress and
            // forwards the flags, with whatsappFlag == 1 sent as a boolean.
            showProgressDialog()
            viewModel.submitOtp(
                buildVerificationRequest(getOtpText()),
                isNumberAlreadyExist,
                isFromAddNumber,
                isFromCheckout,
                whatsappFlag == 1
            )
        }
    }

    /**
     * These start as "" rather than null, but getString from arguments can still store null.
     * Readers guard with StringUtils2.isEmpty or orEmpty.
     */
    var country: String? = ""
    var countryCode: String? = ""
    var phoneNumber: String? = ""
    var isNumberAlreadyExist: Boolean = false
    var isFromAddNumber = false
    /**
     * Built in onViewCreated with its use case and repository, not through ViewModelProvider, so
     * each new view gets its own instance.
     */
    lateinit var loginViewModel: SolmeNoLoginViewModel
    var verifying = false

    /**
     * Puts the resend cooldown back to its starting state: 46 seconds, with tvResend disabled and
     * dimmed. It restarts the countdown and the host's SMS listener. The first tick runs at once
     * and shows 45.
     */
    fun resetResendAndNavigate() {
        countdownSeconds = 46
        tvResend.isEnabled = false
        tvResend.alpha = 0.7f  // Reduce alpha for disabled state
        tvResend.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvResend.context).context, R.color.blackColorSeventh))
        startTimer()
        // Each host type starts its SMS listener through a method with a different name. Any host
        // that is not one of the first two is cast to HomeActivity.
        when (val activity = activity) {
            is OnBoardingActivity -> activity.startSmsListener()
            is AmrOnBoardingActivity -> activity.startSmsRetriever2()
            else -> (activity as HomeActivity).startSmsRetriever()
        }
    }


    /**
     * Sets the start state: resend disabled and the email option hidden. updateOtpViewGravity then
     * lays out whichever options remain visible.
     */
    fun initViews() {
        tvResend.isEnabled = false
        tvResend.alpha = 0.7f
        tvOtpEmail.visibility = View.GONE
        updateOtpViewGravity()
    }

    /**
     * Only removes pending ticks and keeps the handler and runnable, so startTimer can reuse them.
     */
    fun stopTimer() {
        if (timerHandler != null && timerRunnable != null) {
            timerHandler!!.removeCallbacks(timerRunnable!!)
        }
    }

    /**
     * Fills tvDetail and the channel labels. The phone branch prefers argument values and falls
     * back to viewModel.currentUser when no country_code argument was given.
     */
    fun updateDetailText() {

        // Strings are resolved through App.appContext rather than the fragment's context.
        val contextResources: ContextResources = ContextResources.FACTORY.create(App.appContext)
        tvOtpEmail.text = Html.fromHtml(contextResources.getString(R.string.get_otp_on_email), Html.FROM_HTML_MODE_LEGACY);
        if (!isFromEmail) {
            updateSmsOtpVisibility(true)
            updateOtpViewGravity()
            var countryCodeLocal =
                if (arguments != null && arguments!!.containsKey("country_code")) {
                    countryCode
                } else {
                    viewModel.currentUser.getcCode()
                }
            var number = if (arguments != null && arguments!!.containsKey("country_code")) {
                phoneNumber
            } else {
                viewModel.currentUser.number
            }
            // Arabic UI removes "+" from the code and passes "+" separately to
            // ArabicNumberFormatter.join. Other languages make sure the code starts with "+"; for
            // example, "20" becomes "+20" and "+20" stays as it is.
            if (LanguageChecker.isArabic()) {
                if (!StringUtils2.isEmpty(countryCodeLocal) && countryCodeLocal!!.contains("+")) {
                    countryCodeLocal = countryCodeLocal.replace("+", "")
                }
                if (!StringUtils2.isEmpty(countryCodeLocal)) {
                    number =
                        ArabicNumberFormatter.join(number, " ", countryCodeLocal, "+")
                }
            } else {
                if (!StringUtils2.isEmpty(countryCodeLocal) && !countryCodeLocal!!.contains("+")) {
                    countryCodeLocal = "+$countryCodeLocal"
                }
                if (!StringUtils2.isEmpty(countryCodeLocal)) {
                    number = Interpolation.join(countryCodeLocal, " ", number)
                }
            }
            // Any non-empty phoneNumber replaces the joined value, so the formatted country code
            // shows only when phoneNumber is empty or null.
            if (!StringUtils2.isEmpty(phoneNumber)) {
                number = phoneNumber
            }
            // With whatsappFlag 1, the heading uses otp_sub_heading with a true span flag, and
            // tvSmsOtp offers SMS. Otherwise the SMS heading is used and tvSmsOtp offers WhatsApp.
            if (whatsappFlag == 1) {
                val span = AppHelper.buildPhoneSpan(
                    tvDetail.context,
                    String.format(
                        contextResources.getString(R.string.otp_sub_heading),
                        number
                    ), number, true
                )
                tvDetail.text = span
                tvSmsOtp.text = Html.fromHtml(contextResources.getString(R.string.get_otp_on_sms), Html.FROM_HTML_MODE_LEGACY);
            } else {
                val span = AppHelper.buildPhoneSpan(
                    tvDetail.context,
                    String.format(
                        contextResources.getString(R.string.otp_sub_heading_sms),
                        number
                    ), number, false
                )
                tvDetail.text = span
                tvSmsOtp.text = Html.fromHtml(App.appContext.getString(R.string.get_otp_on_whatsapp), Html.FROM_HTML_MODE_LEGACY);
            }
        } else {
            // Email delivery hides the channel switch and prefers currentUser.email over the email
            // argument. The local val shadows the email field.
            updateSmsOtpVisibility(false)
            val email = if (!StringUtils2.isEmpty(viewModel.currentUser.email)) {
                viewModel.currentUser.email
            } else {
                email
            }
            tvDetail.text =
                " ${contextResources.getString(R.string.please_enter_the_4_digit_otp_sent_to_your_mobile_number)} $email"
        }
    }

    /**
     * The switch is shown only when the SMS OTP and WhatsApp OTP flags from prefManager are both
     * on and showSms is true; if any one of them is false it is hidden.
     */
    fun updateSmsOtpVisibility(showSms: Boolean) {
        val remoteConfig = viewModel.flowTracker.dataHolder.prefManager
        val smsEnabled = remoteConfig.isSmsOtpEnabled()
        val whatsappEnabled = remoteConfig.isWhatsAppOtpEnabled()
        if (whatsappEnabled && smsEnabled && showSms) {
            tvSmsOtp.visibility = View.VISIBLE
        } else {
            tvSmsOtp.visibility = View.GONE
        }
    }

    /**
     * Each box is trimmed before appending, so blank boxes add nothing and the result can be
     * shorter than four characters.
     */
    fun getOtpText(): String {
        val sb = StringBuilder()
        sb.append(et1.text.toString().trim())
        sb.append(et2.text.toString().trim())
        sb.append(et3.text.toString().trim())
        sb.append(et4.text.toString().trim())
        return sb.toString()
    }

    /**
     * stopTimer runs first so that repeated calls cannot leave two tick chains running. The
     * runnable is posted at once, not delayed, so each tick lowers countdownSeconds before
     * displaying it. Starting from 46, the 46th tick, about 45 seconds after the first, reaches 0
     * and calls enableResend.
     */
    fun startTimer() {
        stopTimer()
        if (timerHandler == null) timerHandler = Handler()
        if (timerRunnable == null) {
            timerRunnable = object : Runnable {
                override fun run() {
                    // A tick that finds the fragment detached or its view gone tears the timer
                    // down and sets both fields to null, so no tick runs after the view is
                    // destroyed.
                    if (activity != null && view != null && isAdded()) {
                        countdownSeconds--
                        if (this@OTPVerificationAmrFragment::tvTimer.isInitialized) {
                            // Locale.ENGLISH and DecimalFormat("00") keep Latin digits with two
                            // places, even in Arabic UI; for example, 5 shows as "05".
                            tvTimer.text = String.format(Locale.ENGLISH, ContextResources.FACTORY.create(App.appContext).getString(R.string.timer_format), DecimalFormat("00", DecimalFormatSymbols(Locale.ENGLISH)).format(
                                    countdownSeconds))
                        }
                        if (countdownSeconds > 0) timerHandler?.postDelayed(this, 1000) else {
                            stopTimer()
                            enableResend()
                        }
                    } else if (timerRunnable != null) {
                        stopTimer()
                        timerRunnable = null
                        timerHandler = null
                    }
                }
            }
        }
        timerHandler?.post(timerRunnable!!)
    }

    /**
     * Called by the last countdown tick. The isInitialized check covers only tvResend, but the
     * body also writes tvTimer and tvOtpEmail.
     */
    fun enableResend() {
        if (this::tvResend.isInitialized) {
            tvTimer.text = getString(R.string.didnt_receive_code)
            tvResend.isEnabled = true
            tvResend.alpha = 1.0f  // Restore full alpha for enabled state
            tvResend.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvResend.context).context, R.color.blueColorOne))

            // Show the "Get OTP via Email" / "Verify later" button after cooldown timer ends.
            // Skip when OTP was delivered by email.
            if (!isFromEmail) {
                // Without verifyLater, the label keeps the get_otp_on_email text set by
                // updateDetailText.
                if (verifyLater) {
                    tvOtpEmail.text = getString(R.string.verify_later)
                }
                tvOtpEmail.visibility = View.VISIBLE
                updateOtpViewGravity()
            }
        }
    }

    /**
     * Each setText("") fires the text watchers added in onCreateView. Focus then goes back to the
     * first box, and the boxes are redrawn as empty.
     */
    fun clearOtpFields() {
        et1.setText("")
        et2.setText("")
        et3.setText("")
        et4.setText("")
        et1.requestFocus()
        updateOtpBoxes(false)
    }

    /**
     * An empty countryCode falls back to CountryCodeHelper.defaultCountryCode(), and an empty
     * country falls back to PrefManager.getCountry(). The EMAIL medium forces the last argument to
     * 0 and attaches email; PHONE passes the current whatsappFlag.
     */
    fun buildOtpRequest(phoneNumber: String?): OTPRequestModel {
        if (isFromEmail) {
            val countryCodeN =
                if (StringUtils2.isEmpty(countryCode)) CountryCodeHelper.defaultCountryCode() else countryCode
            val region =
                if (StringUtils2.isEmpty(country)) {
                    PrefManager.getInstance()
                    PrefManager.getCountry()
                } else country.orEmpty()

            val otpRequestModel =
                OTPRequestModel(
                    phoneNumber,
                    countryCodeN,
                    region,
                    "EMAIL",
                    profileVia,
                    otpId,
                    0
                )
            otpRequestModel.setEmail(email)
            return otpRequestModel
        } else {
            val countryCodeN =
                if (StringUtils2.isEmpty(countryCode)) CountryCodeHelper.defaultCountryCode() else countryCode
            val region =
                if (StringUtils2.isEmpty(country)) {
                    PrefManager.getInstance()
                    PrefManager.getCountry()
                } else country.orEmpty()
            val otpVia = "PHONE"
            val otpRequestModel = OTPRequestModel(
                phoneNumber,
                countryCodeN,
                region,
                otpVia,
                profileVia,
                otpId,
                whatsappFlag
            )
            return otpRequestModel
        }
    }

    /**
     * Input that is not exactly four characters long is ignored. For "1234", the boxes get "1",
     * "2", "3", "4", and verifyOtp is called with "1234" only when otpId is set.
     */
    fun autoFillOtp(otp: String) {
        if (otp.length == 4) {
            et1.setText(otp[0].toString())
            et2.setText(otp[1].toString())
            et3.setText(otp[2].toString())
            et4.setText(otp[3].toString())
            // Places the cursor after the last digit.
            et4.setSelection(et4.text!!.length)
            updateOtpBoxes(true)
            otpId?.let { verifyOtp(OTPValidationRequest(getOtpText(), it)) }
        }
    }

    /**
     * The filled flag sets all four box backgrounds at once, but each underline is coloured from
     * that box's own content. An empty box gets viewColorTwo; a box with text gets viewColorOne.
     */
    fun updateOtpBoxes(filled: Boolean) {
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
        if (TextHelper.hasNonBlankText(et1) == false) {
            viewEt1.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorTwo))
        } else {
            viewEt1.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorOne))
        }
        if (TextHelper.hasNonBlankText(et2) == false) {
            viewEt2.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorTwo))
        } else {
            viewEt2.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorOne))
        }
        if (TextHelper.hasNonBlankText(et3) == false) {
            viewEt3.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorTwo))
        } else {
            viewEt3.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorOne))
        }
        if (TextHelper.hasNonBlankText(et4) == false) {
            viewEt4.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorTwo))
        } else {
            viewEt4.setBackgroundColor(ContextCompat.getColor(et1.context, R.color.viewColorOne))
        }
    }

    /**
     * deviceId and deviceToken carry the guest name and email only when the verification mode in
     * preferences is 1 and the screen was opened from checkout.
     */
    fun buildVerificationRequest(otp: String): OTPVerificationRequestModel {
        var deviceId: String? = null
        var deviceToken: String? = null
        // The guest's name and email are sent only for verification mode 1 during checkout.
        // Otherwise both stay null.
        if (PrefManager.getInstance().getVerificationMode() == 1 && isFromCheckout) {
            deviceId = viewModel.getGuestName()
            deviceToken = viewModel.getGuestEmail()
        }

        val otpVerificationRequestModel: OTPVerificationRequestModel;
        if (arguments != null && arguments!!.containsKey("phone_number")) {
            // An empty country falls back to RegionProvider.getCountry(). The request type is 0
            // and the final flag is false.
            otpVerificationRequestModel = OTPVerificationRequestModel(
                otp,
                AppConstants.SOURCE_ID,
                if (StringUtils2.isEmpty(country)) RegionProvider.getCountry() else country.orEmpty(),
                0,
                otpId,
                profileVia,
                deviceId,
                deviceToken,
                false
            )
        } else {
            otpVerificationRequestModel = OTPVerificationRequestModel(
                otp, AppConstants.SOURCE_ID,
                if (StringUtils2.isEmpty(country)) RegionProvider.getCountry() else country.orEmpty(),
                0,
                otpId,
                profileVia,
                deviceId,
                deviceToken,
                false
            )
        }
        return otpVerificationRequestModel;
    }

    /**
     * Handles taps on the five bound views; the verify tap needs otpId, and the other taps reset
     * the code boxes or the countdown.
     */
    @OnClick(R.id.tv_sms_otp, R.id.iv_back, R.id.bt_verify, R.id.tv_resend, R.id.tv_email_otp)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> listener.navigateBack();
            R.id.bt_verify -> {
                // Without an otpId, the tap returns without any feedback.
                val oid = otpId ?: return
                verifyOtp(OTPValidationRequest(getOtpText(), oid))
            }

            R.id.tv_resend -> {
                resendRequested = true
                showProgressDialog()
                clearOtpFields()
                tvResend.text = getString(R.string.request_again)
                tvOtpEmail.visibility = View.GONE
                updateOtpViewGravity()


                // Under AMR, and outside checkout unless this is the faster checkout login, resend
                // logs in again through loginViewModel. Other cases call viewModel.resendOtp.
                if (viewModel.isAmrEnabled() && (!isFromCheckout || isFromCheckoutFasterLogin)) {
                    val user = viewModel.currentUser

                    // A leading country code is removed from phoneNumber. For example, with
                    // phoneNumber "201001234567" and getcCode() "20", "1001234567" is sent. An
                    // empty phoneNumber takes user.getPhnNo() instead.
                    val phoneToSend = when {
                        (StringUtils2.isEmpty(phoneNumber) && user != null) -> user.getPhnNo()
                        user != null -> if (phoneNumber!!.startsWith(user.getcCode())) phoneNumber!!.replaceFirst(
                            viewModel.currentUser.getcCode(), ""
                        ) else phoneNumber

                        else -> phoneNumber
                    }

                    // The login request takes its country code from
                    // CountryCodeHelper.defaultCountryCode(), not from the countryCode field.
                    loginViewModel.callLoginAPi(
                        LoginRequest(
                            CountryCodeHelper.defaultCountryCode(),
                            phoneToSend.orEmpty(),
                            PrefManager.getInstance().isMarketingChecked()
                        )
                    )
                        .observe(viewLifecycleOwner, LoginObserver(this, 0))
                } else {
                    if (arguments != null && arguments!!.containsKey("phone_number")) {
                        viewModel.resendOtp(buildOtpRequest(phoneNumber))
                    } else {
                        viewModel.resendOtp(buildOtpRequest(viewModel.currentUser.phnNo))
                    }
                }

                // The cooldown restarts as soon as the request is issued, whatever its result.
                resetResendAndNavigate()
            }

            R.id.tv_sms_otp -> {
                // The flag is flipped first, for example from 0 to 1, so that updateDetailText and
                // buildOtpRequest below both use the newly chosen channel.
                whatsappFlag = if (whatsappFlag == 1) 0 else 1
                showProgressDialog()
                updateDetailText()
                clearOtpFields()
                tvOtpEmail.visibility = View.GONE
                updateOtpViewGravity()
                resetResendAndNavigate()
                if (arguments != null && arguments!!.containsKey("phone_number")) {
                    viewModel.resendOtp(buildOtpRequest(phoneNumber))
                } else {
                    viewModel.resendOtp(buildOtpRequest(viewModel.currentUser.phnNo))
                }
            }

            R.id.tv_email_otp -> {

                // Stops the countdown before either email path; only the branch with an email
                // restarts it.
                stopTimer()

                if (!verifyLater) {
                    // The analytics label is "Existing" when no email is held and "New" when one
                    // is.
                    viewModel.trackLoginEvent(
                        "RequestVerificationViaEmail", "RequestVerificationViaEmail", "ClickOnGetOTPOnEmail",
                        if (StringUtils2.isEmpty(email)) "Existing" else "New",
                        null,
                        null
                    )

                    if (!StringUtils2.isEmpty(email)) {
                        // Email OTP flow
                        whatsappFlag = 0
                        showProgressDialog()

                        val otpRequest = buildOtpRequest(viewModel.currentUser.phnNo)
                        // buildOtpRequest ran while isFromEmail was still false, so it took the
                        // phone branch with whatsappFlag already 0. medium and email are
                        // overwritten here to turn it into an email request.
                        otpRequest.setMedium("EMAIL")
                        otpRequest.email = email!!.trim()

                        // isFromEmail must be true before clearOtpFields, updateDetailText and
                        // resetResendAndNavigate run. That way the detail text shows the email,
                        // and enableResend keeps the email option hidden after the new countdown.
                        viewModel.otpViaEmail = true
                        isFromEmail = true

                        resendRequested = true
                        tvOtpEmail.visibility = View.GONE
                        updateOtpViewGravity()

                        clearOtpFields()
                        updateDetailText()
                        resetResendAndNavigate()

                        viewModel.resendOtp(otpRequest)

                    } else {
                        // No email yet: hand the request over to the host
                        whatsappFlag = 0
                        listener.onResendOtp(
                            buildOtpRequest(viewModel.currentUser.phnNo),
                            email
                        )
                    }

                } else {
                    // Verify later flow
                    showProgressDialog()
                    // Passes the current otpId, checkout flag, channel, profileVia and country;
                    // the outcome arrives through the observers registered in onViewCreated.
                    viewModel.requestVerifyLater(otpId, isFromCheckout, whatsappFlag == 1, profileVia, country)
                }
            }



        }
    }

    /**
     * Call this after changing the visibility of either option. When both are visible they sit
     * side by side with the spacer; otherwise whichever is shown is centred.
     */
    fun updateOtpViewGravity() {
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = OnboardingViewModelFactory(
            LoginFlowTracker(AppComponent.getInstance())
        )
        // activity!! scopes the view model to the host, so its state outlives this fragment's
        // view.
        viewModel = ViewModelProvider(
            activity!!,
            factory
        ).get(
            LoginViewModel::class.java
        )
        loginViewModel = SolmeNoLoginViewModel(
            LoginUseCase(
                SolmeNoLoginFlowRepositoryImpl(
                    AMRApiManager.Instance.getAMRApiManagerInstance().aMRPelroliaService!!
                )
            )
        )
        viewModel.setScreenName("OTP")

        // These observers are tied to viewLifecycleOwner, so they stop receiving results when the
        // view is destroyed.
        viewModel.resendOtpResult.observe(viewLifecycleOwner, ResendOtpObserver(this, 2))
        viewModel.verifyOtpResult.observe(viewLifecycleOwner, VerifyOtpObserver(this, 3))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver2(this, 2))
        viewModel.verifyAtBrandResult.observe(viewLifecycleOwner, SwitchingEventObserver(this, 2))
        // The first updateDetailText call happens here, because it reads viewModel.currentUser and
        // preference flags that are only reachable once viewModel is assigned.
        updateDetailText()

        DimensionUtils.configure(et1)
        DimensionUtils.configure(et2)
        DimensionUtils.configure(et3)
        DimensionUtils.configure(et4)
    }
}
