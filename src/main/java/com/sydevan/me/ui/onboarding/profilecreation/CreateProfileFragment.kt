/*
 * Runs the screen where a user creates or edits a profile: name, email, mobile number, date of
 * birth, gender and nationality. onAttach requires a ProfileHost, and onCreate reads the launch
 * arguments. onCreateView binds the views, builds an activity-scoped LoginViewModel and a
 * fragment-scoped ProfileViewModel, pre-fills the form and registers LiveData observers and input
 * listeners. onViewCreated then builds the clickable terms text and the marketing checkbox. Clicks
 * go through onViewClicked, which either submits through submitProfile, opens the terms sheet
 * first, or hands navigation to the host. Fields such as otpMethod, nationality, editMode and
 * termsText are written by one step and read by later ones.
 */
package com.sydevan.me.ui.onboarding.profilecreation

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.torlevex.api.model.config.ValidationError

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.Nationality
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.api.model.onboarding.UserModel

import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CountryListBuilder
import app.core.common.shared.support.util.CountryObserver
import app.core.common.shared.support.util.CountrySelectionListener
import app.core.common.shared.support.util.DatePickerHelper
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.TextFieldUtils
import app.core.common.shared.support.util.EmailEditorActionListener
import app.core.common.shared.support.util.ErrorObserver2
import app.core.common.shared.support.util.FontLoader
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.LoadingObserver
import app.core.common.shared.support.util.LocaleHelper
import app.core.common.shared.support.util.LanguageChecker
import app.core.common.shared.support.util.LoginFlowTracker
import app.core.common.shared.support.util.LoginViewModel
import app.core.common.shared.support.util.MarketingCheckListener
import app.core.common.shared.support.util.NationalityBottomSheet
import app.core.common.shared.support.util.NationalityListener
import app.core.common.shared.support.util.NetworkStatus
import app.core.common.shared.support.util.OnboardingViewModelFactory
import app.core.common.shared.support.util.PlacesViewModelFactory
import app.core.common.shared.support.util.ProfileViewModel
import app.core.common.shared.support.util.ResultCallback
import app.core.common.shared.support.util.ResultObserver4
import app.core.common.shared.support.util.StateObserver2
import app.core.common.shared.support.util.TextAppearanceHelper
import app.core.common.shared.support.util.VisibilityObserver
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.CountryCodeHelper

import java.util.Locale

/**
 * Implements NationalityListener so the NationalityBottomSheet, which is opened with this fragment
 * as its listener, can hand its pick back through onNationalitySelected.
 */
class CreateProfileFragment : BaseFragment2(), NationalityListener {

    @BindView(R.id.bt_save)
    lateinit var btSave: AppCompatButton

    @BindView(R.id.btn_login)
    lateinit var btnLogin: AppCompatButton

    @BindView(R.id.bt_otp_sms)
    lateinit var btnSendOTPSMS: AppCompatButton

    @BindView(R.id.bt_otp_whatsapp)
    lateinit var btnSendOTPWhatsApp: AppCompatButton

    lateinit var unbinder: Unbinder

    @BindView(R.id.cb)
    lateinit var cb: AppCompatCheckBox

    @BindView(R.id.checkbox_marketing)
    lateinit var checkboxMarketing: AppCompatCheckBox

    @BindView(R.id.checkbox_tmc)
    lateinit var checkboxTmc: AppCompatCheckBox

    @BindView(R.id.cl_login)
    lateinit var clLogin: ConstraintLayout

    @BindView(R.id.cl_login_button)
    lateinit var clLoginButton: ConstraintLayout

    /**
     * Obtained from the activity's ViewModelStore, so it outlives this fragment's view. It is used
     * for tracking, the current user, loading and result LiveData.
     */
    lateinit var profileViewModel: LoginViewModel

    /**
     * Obtained from this fragment's own viewModelStore. It does field validation, profile creation
     * and exposes the error and form-valid LiveData observed in onCreateView.
     */
    lateinit var createProfileViewModel: ProfileViewModel

    @BindView(R.id.et_dob)
    lateinit var etDob: TextInputEditText

    @BindView(R.id.et_email)
    lateinit var etEmail: TextInputEditText

    @BindView(R.id.et_gender)
    lateinit var etGender: TextInputEditText

    @BindView(R.id.et_mobile_number)
    lateinit var etMobileNumber: TextInputEditText

    @BindView(R.id.et_name)
    lateinit var etName: TextInputEditText

    @BindView(R.id.et_nationality)
    lateinit var etNationality: TextInputEditText

    /**
     * Assigned in onAttach, which throws when the context is not a ProfileHost, so any later click
     * handler can call it without a check.
     */
    lateinit var host: ProfileHost

    /**
     * Set by bindUserData only after its early-return check passes. The edit branch of that method
     * reads it back to decide on the green check drawables.
     */
    @JvmField var userModel: UserModel? = null

    /**
     * True only when the "isForEdit" argument is present and true. It is forwarded to
     * createProfile and, when true, skips fetchUserProfile.
     */
    var isForEdit = false

    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageView

    @BindView(R.id.iv_drop_down)
    lateinit var ivDropDown: AppCompatImageView

    @BindView(R.id.iv_flag)
    lateinit var ivFlag: AppCompatImageView

    /**
     * Set to true whenever the "isForEdit" key is present, even if its value is false. For
     * example, arguments {"isForEdit": false} give isForEdit=false but editMode=true.
     */
    var editMode = false

    /**
     * Set in onCreate when the "screen" argument equals "CheckOutFragment", ignoring case.
     */
    @JvmField var fromCheckout = false

    /**
     * When this list is non-null and non-empty, the change-country sheet receives true for its
     * cart argument.
     */
    @JvmField var cartItems: List<CartTable?>? = null

    /**
     * Read from the "PROFILE_VIA" argument and passed unchanged to createProfile.
     */
    @JvmField var profileVia: String? = null

    @BindView(R.id.ll_country)
    lateinit var llCountryCode: LinearLayout

    /**
     * Read from "VERIFY_LATER". In onViewCreated it swaps the save button for the OTP buttons. In
     * onViewClicked it makes a non-blank mobile number required.
     */
    @JvmField var verifyLater = false

    var screen: String? = null

    /**
     * Assigned in onViewCreated from the stored terms text with "##" removed. submitProfile and
     * onViewClicked read it, and reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var termsText: String

    @BindView(R.id.btn_ll)
    lateinit var sendOTPLL: LinearLayout

    @BindView(R.id.tl_email)
    lateinit var tlEmail: TextInputLayout

    @BindView(R.id.tl_mobile_number)
    lateinit var tlMobileNumber: TextInputLayout

    @BindView(R.id.tl_name)
    lateinit var tlName: TextInputLayout

    @BindView(R.id.tl_nationality)
    lateinit var tlNationality: TextInputLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: LinearLayout

    @BindView(R.id.tv_checkbox_tmc)
    lateinit var tvCheckboxTmc: AppCompatTextView

    @BindView(R.id.tv_country_code)
    lateinit var tvCountryCode: AppCompatTextView

    @BindView(R.id.tv_detail)
    lateinit var tvDetail: AppCompatTextView

    @BindView(R.id.tv_log_me_in)
    lateinit var tvLogMeIn: AppCompatTextView

    @BindView(R.id.tv_or)
    lateinit var tvOr: AppCompatTextView

    @BindView(R.id.tv_t_c)
    lateinit var tvTC: AppCompatTextView

    @BindView(R.id.tv_title)
    lateinit var tvTitle: AppCompatTextView

    /**
     * Written in onViewClicked just before submitProfile or the terms sheet runs, then passed to
     * createProfile as the OTP channel.
     */
    @JvmField var otpMethod = 0

    /**
     * Filled either by the bottom-sheet callback or, in edit mode, from the stored user model. Its
     * code goes to createProfile, and null means none was chosen.
     */
    var nationality: Nationality? = null
    /**
     * Keeps the selected object as well as showing its name, because the object is passed back to
     * NationalityBottomSheet as the preselection the next time it opens.
     */
    override fun onNationalitySelected(nationality: Nationality) {
        this.nationality = nationality
        etNationality.setText(nationality.name)
    }

    /**
     * Persists the new country and resets the config store before setupCountryViews runs, because
     * that method rereads the code, flag and length limit from PrefManager. The mobile field is
     * cleared so a number typed for the previous country is not kept. Fresh country config is then
     * observed through CountryObserver, which receives resetCart.
     */
    fun onCountryChanged(
        validation: CountrySpecificValidation,
        resetCart: Boolean,
    ) {
        AppComponent.getInstance().prefManager.saveCurrentCountry(validation.getCountry())
        AppComponent.getInstance().configStore.reset()
        profileViewModel.trackEvent("ChangeCountry", validation.getCountry())
        setupCountryViews()
        etMobileNumber.setText("")
        profileViewModel.getCountryConfig().observe(viewLifecycleOwner, CountryObserver(
            this, resetCart
        ))
    }

    /**
     * Each OTP button follows its own PrefManager flag, so either one, both or neither can be
     * visible.
     */
    fun updateOtpButtons() {
        btnSendOTPSMS.visibility =
            if (PrefManager.getInstance().isSmsOtpEnabled()) View.VISIBLE else View.GONE
        btnSendOTPWhatsApp.visibility =
            if (PrefManager.getInstance().isWhatsAppOtpEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * Shows progress and makes the save button unclickable, then sends the form to createProfile.
     * Empty gender and DOB fields are sent as null rather than as "". A Handler on the calling
     * thread's looper runs ResetSaveButtonRunnable 1000 ms later. Marketing consent is tracked
     * only when that checkbox is visible, and it is reported as "Yes" or "No".
     */
    fun submitProfile() {
        showProgressDialog()
        btSave.isClickable = false
        checkboxTmc.isChecked = true
        if (checkboxMarketing.visibility == View.VISIBLE) {
            profileViewModel.trackMarketingConsent(
                "CreateProfile",
                if (checkboxMarketing.isChecked) "Yes" else "No"
            )
        }
        createProfileViewModel.createProfile(
            TextFieldUtils.getText(etMobileNumber),
            TextFieldUtils.getText(etEmail),
            TextFieldUtils.getText(etName),
            cb.isChecked,
            isForEdit,
            editMode,
            profileVia,
            otpMethod,
            nationality?.code,
            if (!TextUtils.isEmpty(etGender.text)) etGender.text.toString() else null,
            if (!TextUtils.isEmpty(etDob.text)) etDob.text.toString() else null
        )
        // The "unchecked" LogMeIn event is sent only when cb is visible and unchecked.
        if (cb.visibility == View.VISIBLE && !cb.isChecked) {
            val bundle = Bundle()
            bundle.putString("EventAction", "unchecked")
            AnalyticsEvents.sendEvent(bundle, "LogMeIn", "CreateProfile")
        }
        Handler().postDelayed(
            ResetSaveButtonRunnable(this), 1000
        )
        AnalyticsEvents.sendEvent(
            Bundle(),
            "CreateProfileClicked",
            "CreateProfile"
        )
        // The submitted flag is stored as soon as the request has started, not after a result
        // arrives.
        PrefManager.getInstance().setProfileSubmitted(true)
        // Terms acceptance is tracked with the current termsText under the "LoginViaCart" label.
        if (checkboxTmc.visibility == View.VISIBLE && checkboxTmc.isChecked) {
            profileViewModel.trackTermsAccepted(
                termsText,
                "LoginViaCart"
            )
        }
    }

    /**
     * Configures flag, country-code label, and mobile field filter to
     * match the currently-selected country.
     */
    fun setupCountryViews() {
        // The label shows the stored country code in upper case under the default locale.
        tvCountryCode.text = PrefManager.getCountryCode().uppercase(Locale.getDefault())
        // Glide loads the flag image from a URL built from the stored base URL and flag path.
        Glide
            .with(requireContext())
            .load(
                AppHelper.buildFlagUrl(
                    PrefManager.getFlagBaseUrl(),
                    PrefManager.getFlagPath()
                )
            )
            .into(ivFlag)

        if (activity != null && etMobileNumber != null) {
            // Assigning a new array replaces every existing filter on the mobile field with one
            // max-length filter, whose limit comes from the current country settings.
            etMobileNumber.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    PrefManager.getInstance().getMobileNumberMaxLength()
                )
            )
        }

        updateOtpButtons()
    }

    /**
     * Pre-fills the form when an existing [UserModel] is available.
     * Locks fields that are already verified and updates field-level
     * success drawables.
     */
    fun bindUserData(user: UserModel?) {
        // Returns without changes when there is no user or when both number and email are empty. A
        // model that has only a name is therefore not shown.
        if (user == null || (TextUtils.isEmpty(user.getNumber()) &&
                    TextUtils.isEmpty(user.getEmail()))
        ) return

        userModel = user
        etEmail.setText(user.getEmail())
        etName.setText(user.getName())

        etMobileNumber.setText(user.getPhnNo())
        // Falls back to the default country code when the user's code is null or empty.
        tvCountryCode.text = user.getcCode()?.takeIf { it.isNotEmpty() }
            ?: CountryCodeHelper.getDefaultCountryCode()

        // A verified phone (value 1) locks the number and all three country pickers. The green
        // check is placed at the start for Arabic and at the end otherwise.
        if (user.getPhnVerified() == 1) {
            ivFlag.isClickable = false
            tvCountryCode.isClickable = false
            etMobileNumber.isEnabled = false
            ivDropDown.isClickable = false
            val language = profileViewModel.flowTracker.getLanguage()
            LocaleHelper.getInstance()
            if (language.equals("Ar", ignoreCase = true)) {
                etMobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_green_checkbox, 0, 0, 0
                )
            } else {
                etMobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_green_checkbox, 0
                )
            }
        }

        // Email is locked only when it is non-empty and verified.
        if (!TextUtils.isEmpty(user.getEmail()) && user.getEmailVerified() == 1) {
            etEmail.isEnabled = false
            val language = profileViewModel.flowTracker.getLanguage()
            LocaleHelper.getInstance()
            if (language.equals("Ar", ignoreCase = true)) {
                etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_green_checkbox, 0, 0, 0
                )
            } else {
                etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_green_checkbox, 0
                )
            }
        }

        // In edit mode with verification mode 0, both contact fields and the country pickers are
        // locked, the OTP buttons are hidden and the enabled save button is shown. In this branch
        // the check drawable always goes at the end.
        if (isForEdit && PrefManager.getInstance().getVerificationMode() == 0) {
            ivFlag.isClickable = false
            tvCountryCode.isClickable = false
            ivDropDown.isClickable = false
            etEmail.isEnabled = false
            etMobileNumber.isEnabled = false
            sendOTPLL.visibility = View.GONE
            btSave.visibility = View.VISIBLE
            btSave.isEnabled = true
            if (userModel != null &&
                userModel!!.getPhnVerified() == 1
            ) {
                etMobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_green_checkbox, 0
                )
            }
            if (userModel != null &&
                userModel!!.getEmailVerified() == 1
            ) {
                etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_green_checkbox, 0
                )
            }
        }

        if (isForEdit) {
            // The DOB, the gender (stored under "GENDER", default "") and the nationality come
            // from PrefManager, not from the user argument.
            etDob.setText(createProfileViewModel.appDependencies.dataHolder.prefManager.getUserModel()?.dob)
            etGender.setText(
                createProfileViewModel.appDependencies.dataHolder.prefManager.preferences
                    .getString("GENDER", "")
            )
            nationality = createProfileViewModel.appDependencies.dataHolder.prefManager
                .getUserModel()?.nationality
            etNationality.setText(if (nationality != null) nationality!!.name else null)
            // DOB stays editable only while the stored user model has no DOB.
            etDob.setEnabled(TextUtils.isEmpty(createProfileViewModel.appDependencies.dataHolder.prefManager.getUserModel()?.dob))
        }

        // Runs the same validation as live typing on the pre-filled values, so the error and
        // form-valid observers reflect them straight away.
        createProfileViewModel
            .validateProfileForm(user.getPhnNo(), user.getEmail(), user.getName())
    }

    /**
     * Renders an inline error on the given field's TIL wrapper, but
     * only when the fragment is fully attached.
     */
    fun showFieldError(layout: TextInputLayout?, message: String?) {
        // The error is set only while the fragment has an activity and a view and the layout is
        // non-null. In any other case the call does nothing.
        if (activity != null && view != null && layout != null) {
            layout.setError(message)
        }
    }

    /** Validates the input of the field matching the given view. */
    fun onFieldFocusLost(view: View?) {
        // Trims the field text before validating it. Views other than the three listed text fields
        // are ignored.
        if (view is TextInputEditText) {
            when (view.id) {
                R.id.et_email -> createProfileViewModel
                    .validateEmail(etEmail.text.toString().trim())
                R.id.et_mobile_number -> createProfileViewModel
                    .validatePhone(etMobileNumber.text.toString().trim())
                R.id.et_name -> createProfileViewModel.validateName(etName.text.toString().trim())
                else -> {
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the context as the navigation host. Attaching to any other context throws
        // IllegalStateException.
        if (context is ProfileHost) {
            host = context
        } else {
            throw IllegalStateException("Host must imp")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Keys that are missing leave the field defaults in place. newInstance always writes all
        // three keys, though screen and profileVia may be null.
        if (arguments != null) {
            if (arguments.containsKey("PROFILE_VIA")) {
                profileVia = arguments.getString("PROFILE_VIA")
            }
            if (arguments.containsKey("VERIFY_LATER")) {
                verifyLater = arguments.getBoolean("VERIFY_LATER")
            }
            if (arguments.containsKey("screen")) {
                screen = arguments.getString("screen")
                if (!TextUtils.isEmpty(screen) && screen.equals("CheckOutFragment", ignoreCase = true)) {
                    fromCheckout = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_create_profile, container, false)
        // Binding has to happen before any bound view is touched below.
        unbinder = ButterKnife.bind(this, inflate)
        val arguments = getArguments()
        // Entering edit mode shows the fill-your-details text, hides the save button and shows the
        // OTP buttons.
        if (arguments != null && arguments.containsKey("isForEdit")) {
            isForEdit = arguments.getBoolean("isForEdit")
            TextAppearanceHelper
                .setLocalizedText(
                    ContextResources.FACTORY,
                    App.appContext,
                    R.string.fill_your_details, tvDetail
                )
            TextAppearanceHelper.setLocalizedText(
                ContextResources.FACTORY, App.appContext,
                R.string.fill_your_details, tvTitle
            )
            btSave.visibility = View.GONE
            sendOTPLL.visibility = View.VISIBLE
            editMode = true
        }
        var ed =
            OnboardingViewModelFactory(LoginFlowTracker(AppComponent.getInstance()))
        var pr = PlacesViewModelFactory(LoginFlowTracker(AppComponent.getInstance()))
        // The factory in ed produces the activity-scoped LoginViewModel, and the factory in pr
        // produces the fragment-scoped ProfileViewModel.
        profileViewModel = ViewModelProvider(
            requireActivity(),
            ed
        ).get(LoginViewModel::class.java)
        profileViewModel.setScreenName("CreateProfile")
        createProfileViewModel = ViewModelProvider(
            viewModelStore,
            pr
        ).get(ProfileViewModel::class.java)
        val language = profileViewModel.flowTracker.getLanguage()
        LocaleHelper.getInstance()
        // Arabic aligns the mobile text to the view end. Any other language aligns it to the
        // start.
        etMobileNumber.setTextAlignment(
            if (language.equals("Ar", ignoreCase = true)
            ) View.TEXT_ALIGNMENT_VIEW_END else View.TEXT_ALIGNMENT_VIEW_START
        )
        // Binds the LoginViewModel's current user first. The later call with the stored user model
        // overwrites these fields whenever it passes the early-return check.
        bindUserData(profileViewModel.currentUser)
        // These observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and re-added on the next onCreateView.
        createProfileViewModel
            .stateLiveData.observe(viewLifecycleOwner, StateObserver2(this, 1))
        createProfileViewModel
            .failureLiveData.observe(viewLifecycleOwner, ErrorObserver2(this, 2))
        profileViewModel.loadingLiveData
            .observe(viewLifecycleOwner, LoadingObserver(this, 1))
        profileViewModel.resultLiveData
            .observe(viewLifecycleOwner, ResultObserver4(this, 2))
        createProfileViewModel
            .validationErrorLiveData.observe(viewLifecycleOwner, EmailErrorObserver(this))
        createProfileViewModel
            .phoneErrorLiveData.observe(viewLifecycleOwner, MobileNumberErrorObserver(this))
        createProfileViewModel
            .nameErrorLiveData.observe(viewLifecycleOwner, NameErrorObserver(this))
        createProfileViewModel
            .formValidLiveData.observe(viewLifecycleOwner, SaveButtonStateObserver(this))
        createProfileViewModel
            .guestSignInLiveData.observe(viewLifecycleOwner, CreateProfileVerifiedObserver(this))
        createProfileViewModel
            .editProfileResult.observe(viewLifecycleOwner, CreateProfileResultObserver(this))
        val appComponent = createProfileViewModel.appDependencies.dataHolder
        val isLoggedIn = appComponent.prefManager.isLoggedIn()
        val prefManager = appComponent.prefManager
        bindUserData(
            if (isLoggedIn) prefManager.getUserModel() else prefManager.getUserModel()
        )
        // In edit mode without a login, the terms text, the "log me in" option and the login
        // button are shown.
        if (editMode && !createProfileViewModel
                .appDependencies.dataHolder.prefManager.isLoggedIn()
        ) {
            cb.visibility = View.VISIBLE
            tvTC.visibility = View.VISIBLE
            tvLogMeIn.visibility = View.VISIBLE
            clLoginButton.visibility = View.VISIBLE
            tvOr.visibility = View.VISIBLE
        }
        AppComponent.getInstance().configStore
            .configLiveData.observe(this, VisibilityObserver(
                this, 1
            ))
        // A new profile starts by fetching the user profile. Edit mode relies on the stored data
        // bound above.
        if (!isForEdit) {
            profileViewModel.fetchUserProfile()
        }
        // This is the imported MarketingCheckListener. The terms sheet in onViewClicked uses the
        // same-named class from this package.
        checkboxMarketing.setOnCheckedChangeListener(
            MarketingCheckListener())
        setupCountryViews()
        // The watchers are added after pre-filling, so the setText calls above do not reach them.
        etName.addTextChangedListener(NameTextWatcher(this))
        etEmail.addTextChangedListener(EmailTextWatcher(this))
        etMobileNumber.addTextChangedListener(MobileNumberTextWatcher(
            this
        ))
        etName.inputType = 8337
        var rubik_bold = FontLoader.getFont(
            R.font.rubik_bold,
            ContextResources.FACTORY.create(App.appContext).context
        )
        etName.setTypeface(rubik_bold)
        etName.setOnEditorActionListener(NameEditorActionListener(
            this
        ))
        etEmail.setOnEditorActionListener(
            EmailEditorActionListener(
            this
        ))
        etMobileNumber.setOnEditorActionListener(
            CreateProfileEditorActionListener(this))
        // Blocks the listed characters in the name field and caps its length at the
        // maximum_name_chars integer resource.
        DimensionUtils.restrictCharacters(
            etName,
            "£₩¤♡《》¡¿¦¬§₹•√π÷×¶∆€¥¢°©®™✓[`~!@#_\$%^&*()+=|{}':;\',\\[\\]1234567890.<>/?~！@#￥%……&*（）—+-|{}【】[]‘；：”“’。，、？]\"",
            resources.getInteger(
                R.integer.maximum_name_chars
            )
        )
        DimensionUtils.configure(etName)
        DimensionUtils.configure(etEmail)
        DimensionUtils.configure(etMobileNumber)
        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After unbind, the bound view fields must not be used until the next onCreateView.
        unbinder.unbind()
    }

    @OnClick(
        R.id.bt_otp_sms,
        R.id.bt_otp_whatsapp,
        R.id.bt_save,
        R.id.btn_login,
        R.id.et_dob,
        R.id.et_gender,
        R.id.et_nationality,
        R.id.iv_back,
        R.id.iv_drop_down,
        R.id.iv_flag,
        R.id.tv_country_code,
        R.id.tv_t_c
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.bt_otp_sms, R.id.bt_otp_whatsapp, R.id.bt_save ->
                if (!editMode && !verifyLater ||
                    !StringUtils2.isEmpty(etMobileNumber.text.toString().trim { it <= ' ' })
                ) {
                    // 1 sends the OTP via WhatsApp, 0 via SMS
                    otpMethod = if (view.id == R.id.bt_otp_whatsapp)
                        1
                    else
                        0

                    // Submits straight away only when the terms checkbox is visible and checked.
                    // Otherwise the terms bottom sheet opens with the marketing consent pair,
                    // whose first value is cast to Boolean and second to String; a different type
                    // throws ClassCastException.
                    if (checkboxTmc.getVisibility() == View.VISIBLE &&
                        checkboxTmc.isChecked
                    ) {
                        submitProfile()
                    } else {
                        val marketingMessage = AppHelper
                            .getMarketingConsentMessage(context)
                        DialogUtils2.showTermsBottomSheet(
                            activity,
                            termsText,
                            checkboxMarketing.isChecked,
                            LanguageChecker.isArabic(),
                            marketingMessage.first as Boolean,
                            marketingMessage.second as String,
                            com.sydevan.me.ui.onboarding.profilecreation.MarketingCheckListener(
                                this,
                                marketingMessage
                            )
                        )
                    }
                } else {
                    showFieldError(
                        tlMobileNumber,
                        profileViewModel.getSelectedStoreName()
                    )
                }
            // Passes editMode so the host knows which flow the login started from.
            R.id.btn_login -> host.onLoginClicked(editMode)

            // The picked date comes back through CreateProfileDateSetListener, which holds this
            // fragment.
            R.id.et_dob -> DatePickerHelper
                .showDatePicker(requireActivity(), CreateProfileDateSetListener(
                    this
                ))

            // The picker's result string is written straight into the gender field.
            R.id.et_gender -> AppHelper.showGenderPicker(
                etGender,
                object : ResultCallback {
                    override fun onResult(result: String?) {
                        etGender.setText(result)
                    }
                })

            // Opens with the current selection, or null, and with this fragment as the listener.
            // The sheet is tagged with its simple class name.
            R.id.et_nationality ->
                NationalityBottomSheet(
                    nationality,
                    this)
                    .show(
                        parentFragmentManager,
                        NationalityBottomSheet::class.java.getSimpleName()
                    )

            R.id.iv_back -> host.onBackClicked()

            // All three country views share one action. The event is always tracked, but the sheet
            // opens only when the loaded config has a configModel. Otherwise the click does
            // nothing else.
            R.id.iv_drop_down, R.id.iv_flag, R.id.tv_country_code -> {
                profileViewModel.trackEvent(
                    "ChangeCountryDialogOnCreateProfile",
                    ""
                )
                val cartSync = AppComponent
                    .getInstance().configStore
                if (cartSync.getConfig()
                        ?.configModel != null
                ) {
                    DialogUtils2.showChangeCountrySheet(
                        activity,
                        getString(R.string.select_country),
                        getString(R.string.pickup_des_country_change),
                        getString(R.string.done),
                        CountryListBuilder.build(
                            cartSync
                        ),
                        cartItems != null && cartItems!!.size > 0,
                        true,
                        false,
                        false,
                        CountrySelectionListener(this, 1)
                    )
                }
            }

            // The terms page opens only when NetworkStatus reports a connection. Otherwise the
            // no-internet message is shown.
            R.id.tv_t_c ->
                if (NetworkStatus.isConnected())
                    host.openTermsPage()
                else
                    showMessage(
                        getString(R.string.txt_no_internet)
                    )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so a verifyLater launch hides the save button again even
        // if bindUserData's edit branch had shown it.
        if (verifyLater) {
            btSave.visibility = View.GONE
            sendOTPLL.visibility = View.VISIBLE
        }
        // The listener is set before setChecked, so restoring a stored accepted state that differs
        // from the current one reaches the listener.
        checkboxTmc.setOnCheckedChangeListener(
            CreateProfileTermsCheckListener(this))
        checkboxTmc.setChecked(PrefManager.getInstance().isTermsAccepted())
        // "##" markers are removed before the text is used for spans and tracking.
        termsText = PrefManager
            .getInstance().getTermsText().replace("##", "")
        val spannable = SpannableString(termsText)
        val termsClickableSpan = TermsClickableSpan(this)
        val privacyClickableSpan = PrivacyPolicyClickableSpan(this)
        try {
            // indexOf returns -1 when the word is missing, and setSpan then throws
            // IndexOutOfBoundsException. The catch leaves the text without links. Because both
            // spans share one try block, a failure on the terms span also skips the privacy span.
            val indexOfTerms = termsText.indexOf(
                if (LanguageChecker.isArabic())
                    "الشروط" else "Terms"
            )
            val indexOfPrivacyPolicy = termsText.indexOf(
                if (LanguageChecker.isArabic())
                    "الخصوصية" else "Privacy"
            )
            // Each span covers a fixed number of characters from the match: 18 for the English
            // terms word and 15 for Arabic. If that end falls past the text length, setSpan throws
            // and the catch below handles it.
            spannable.setSpan(
                termsClickableSpan,
                indexOfTerms, if (LanguageChecker.isArabic())
                    indexOfTerms + 15
                else
                    indexOfTerms + 18, 33
            )
            spannable.setSpan(
                privacyClickableSpan, indexOfPrivacyPolicy,
                if (LanguageChecker.isArabic())
                    indexOfPrivacyPolicy + 8
                else indexOfPrivacyPolicy + 14, 33
            )
        } catch (ignored: IndexOutOfBoundsException) {
        }
        // LinkMovementMethod is what lets the ClickableSpans in the text receive taps.
        tvCheckboxTmc.text = spannable
        tvCheckboxTmc
            .setMovementMethod(LinkMovementMethod.getInstance())
        // The marketing checkbox is shown only when the first value of the consent pair is true.
        // Its checked state is restored from PrefManager and its label is taken from the second
        // value.
        if (getContext() != null) {
            val marketingMessage = AppHelper
                .getMarketingConsentMessage(requireContext())
            checkboxMarketing.visibility =
                if (marketingMessage.first as Boolean) View.VISIBLE else View.GONE
            checkboxMarketing.setChecked(PrefManager.getInstance().isMarketingAccepted())
            checkboxMarketing.text = marketingMessage.second
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            profileVia: String?, screen: String?, verifyLater: Boolean,
        ): CreateProfileFragment {
            val bundle = Bundle()
            bundle.putString("PROFILE_VIA", profileVia)
            bundle.putBoolean("VERIFY_LATER", verifyLater)
            bundle.putString("screen", screen)
            val createProfileFragment = CreateProfileFragment()
            createProfileFragment.setArguments(bundle)
            return createProfileFragment
        }
    }

    /**
     * Callback interface that the host activity must implement to
     * handle navigation events from this screen.
     */
    interface ProfileHost : FragmentHost {
        /** Called when the user taps "Log me in" from the create-profile screen. */
        fun onLoginClicked(editMode: Boolean)

        /** Called when the user taps the back arrow. */
        fun onBackClicked()
        fun onUserLoggedIn(user: UserModel?, isForEdit: Boolean)

        fun navigateToOtp(
            editMode: Boolean,
            isPhnVerified: Boolean,
            isEmailVerified: Boolean,
            otp: Boolean,
            phoneNumber: String?,
            email: String?,
            fromCheckOutLogin: Boolean,
            from: String?,
            otpMethod: Int,
        )

        /** Opens the privacy policy. */
        fun openPrivacyPolicy()

        /**
         * Called from onViewClicked only when NetworkStatus reports a connection.
         */
        fun openTermsPage()

        fun onVerifyStateChanged(bySkip: Boolean)
    }
}
