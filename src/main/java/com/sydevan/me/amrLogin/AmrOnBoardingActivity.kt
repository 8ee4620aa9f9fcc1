/*
 * Runs the login and onboarding flow inside one fragment container, R.id.fl_container, and acts as
 * the host that its fragments call back into. onCreate reads the launch extras, mainly "screen",
 * and uses them to pick the first fragment: a profile form or the onboarding screen. It also
 * builds the view models and, on the plain path, asks for a saved credential. Login then runs
 * through onUserLoggedIn and saveCredentialAndProceed to finishOnboardingFlow, which opens home,
 * starts HomeActivity or hands a result back to the caller. The fields screen, isFromProfile,
 * onboarding and profileVia are written by the fragment callbacks and read later when the result
 * or next screen is chosen, so the order of those callbacks decides the outcome.
 */
package com.sydevan.me.amrLogin

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.HomeFragment
import com.sydevan.me.ui.home.StaticPageFragment
import com.sydevan.me.ui.home.profile.ProfileFragment
import com.sydevan.me.ui.onboarding.ChooseCountryAndLanguageFragment
import com.sydevan.me.ui.onboarding.otp.EmailVerificationFragment
import com.solmeno.data.remote.AMRApiManager
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl
import com.solmeno.domain.use_case.login.AmrTermsAndConditionUseCase
import com.solmeno.presentation.viewModel.AmrTermsAndConditionViewModel
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.kfc.egypt.R
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import com.torlevex.api.model.onboarding.OTPRequestModel
import com.torlevex.api.model.onboarding.UserModel

import app.core.common.shared.support.util.AddNumberObserver
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.CartSyncManager
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.CountryCodeHelper
import app.core.common.shared.support.util.RemoteConfigReader
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.CredentialRequestListener
import app.core.common.shared.support.util.CredentialSaveListener
import app.core.common.shared.support.util.GoogleSilentSignInListener
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.LottieRepositoryFactory
import app.core.common.shared.support.util.LottieViewModelFactory
import app.core.common.shared.support.util.NavigationViewModel
import app.core.common.shared.support.util.PartnerBrandsPageFragment
import app.core.common.shared.support.util.ScheduleController
import app.core.common.shared.support.util.ScheduleDataSource
import app.core.common.shared.support.util.SmsBroadcastReceiver
import app.core.common.shared.support.util.SmsRetrievedObserver
import app.core.common.shared.support.util.SplashNavigator
import app.core.common.shared.support.util.StaticPageNavigator
import app.core.common.shared.support.util.StaticPageObserver
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.TermsObserver
import app.core.common.shared.support.util.ThemedActivity

/**
 * Result codes set here: 101 from returnResultToCaller, 102 and 103 from finishOnboardingFlow, 102
 * from onLoginStatusChanged and 1122 from onBackPressed on the checkout path.
 */
class AmrOnBoardingActivity : ThemedActivity() , PartnerBrandsPageFragment.PartnerBrandsPagesHost,
    ChooseCountryAndLanguageFragment.CountryLanguageListener, AmrOnBoardingFragment.OnboardingHost,
    OTPVerificationAmrFragment.OnOtpActionListener, CreateProfileAmrFragment.CreateProfileHost,
    StaticPageFragment.StaticPageHost,EmailVerificationFragment.EmailVerificationListener,StaticPageNavigator,SplashNavigator {
    /**
     * Holds the language the caller had at launch. When it is non-empty and differs from
     * PrefManager's selected language, finishOnboardingFlow and onBackPressed reopen home instead
     * of returning.
     */
    var currentLanguage: String? = null

    /**
     * Built in onCreate with the save dialog forced on. It is used both for the saved-credential
     * request at launch and to save the user's credential after login.
     */
    var credentialsClient: CredentialsClient? = null
    /**
     * Set on the first startSmsRetriever2 call and then kept, so the null check there registers
     * only one receiver however many OTP screens are opened.
     */
    var smsReceiver: SmsBroadcastReceiver? = null

    /**
     * Read from "forEdit". Only the CheckOutFragment start branch passes it on to
     * CreateProfileAmrFragment.
     */
    var forEdit: Boolean = false
    /**
     * Sent back as the "data" extra by returnResultToCaller; with screen "ProfileFragment" it also
     * selects result 102. It is set from openProfile, from isFromFCM in onUserLoggedIn, or from
     * privacyOpened on back.
     */
    var isFromProfile: Boolean = false
    /**
     * Set from the openOnboarding flag of the OTP navigation calls. It is sent as the "ONBOARDING"
     * extra and must be true for navigateBack's checkout branch.
     */
    var onboarding: Boolean = false
    /**
     * Starts as the "PROFILE_VIA" extra. showOtpLogin overwrites it with "OTP", and onUserLoggedIn
     * passes it on to the profile screen.
     */
    var profileVia: String? = null

    /**
     * All three view models are lateinit and assigned in onCreate, so any callback that reads them
     * before onCreate finishes would throw.
     */
    lateinit var configViewModel: HomeViewModel
    lateinit var termsViewModel: NavigationViewModel
    lateinit var termsAndConditionViewModel: AmrTermsAndConditionViewModel

    companion object {
        /**
         * Passed as the last argument to the TermsObserver made in fetchTermsPage.
         */
        const val DEFAULT_INT = 0
    }

    /**
     * onActivityResult answers this request code by finishing the onboarding flow, whatever the
     * result code is.
     */
    val credentialRequestCode = 1001
    /**
     * Name of the calling screen, taken from the "screen" extra and compared case-insensitively.
     * It picks the first fragment in onCreate and later decides whether the flow returns a result
     * or starts HomeActivity.
     */
    var screen: String? = null
    var verifyLater: Boolean = false

    /**
     * Registers an AmrBackStackListener with this activity's fragment manager, so every back-stack
     * change is reported to it.
     */
    override fun initViews() {
        supportFragmentManager.addOnBackStackChangedListener(
            AmrBackStackListener(this@AmrOnBoardingActivity)
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced only on API levels above 34, that is 35 and newer. Lower levels are
        // left unchanged here.
        if (Build.VERSION.SDK_INT > 34) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_on_boarding)
        // The client must exist before the saved-credential request below and before
        // saveCredentialAndProceed tries to save.
        credentialsClient = Credentials.getClient(
            this@AmrOnBoardingActivity, CredentialsOptions.Builder()
                .forceEnableSaveDialog().build()
        )

        // The extras are read before any fragment is added, because the start branch and the
        // fragments' arguments depend on them.
        if (intent != null) {
            screen = intent.getStringExtra("screen")
            forEdit = intent.getBooleanExtra("forEdit", false)
            currentLanguage = intent.getStringExtra("current_language")
            profileVia = intent.getStringExtra("PROFILE_VIA")
            if (intent.hasExtra("VERIFY_LATER")) {
                verifyLater = intent.getBooleanExtra("VERIFY_LATER", false)
            }
        }

        // The checkout start builds its arguments by hand and includes "isForEdit". The
        // ProfileFragment, HomeFragment and SideMenuBaseFragment starts go through newInstance,
        // which is given no edit flag.
        if (screen != null && screen.equals("CheckOutFragment", ignoreCase = true)) {
            addFragment(
              CreateProfileAmrFragment()
                .apply {
                    arguments = Bundle().apply {
                        putBoolean("isForEdit", forEdit)
                        putString("PROFILE_VIA", profileVia)
                        putBoolean("VERIFY_LATER", verifyLater)
                        putString("screen", screen)
                    }
                }, "CreateProfileAmrFragment"
            )

        } else if (screen != null && screen.equals("ProfileFragment", ignoreCase = true)) {
            addFragment(
                CreateProfileAmrFragment.newInstance(
                    profileVia,
                    screen, verifyLater
                ), "CreateProfileAmrFragment"
            )
        } else if (screen != null && (screen.equals("HomeFragment", ignoreCase = true) || screen.equals("SideMenuBaseFragment", ignoreCase = true))) {
            addFragment(
                CreateProfileAmrFragment.newInstance(
                    profileVia,
                    screen, verifyLater
                ), "CreateProfileAmrFragment"
            )
        } else {
            // "kfcare" is checked before "notiCentre", so when both extras are present only
            // "kfcare" reaches the fragment. openHome, finishOnboardingFlow and
            // returnResultToCaller keep the same precedence.
            if (intent != null && intent.hasExtra("kfcare")) {
                var source = screen
                var kfcArce = intent.getBooleanExtra("kfcare",false)
                val bundle = Bundle().apply {
                    putString("source", source)
                    putBoolean("kfcare", kfcArce)
                }
                addFragment(
                    AmrOnBoardingFragment().apply {
                        arguments = bundle
                    }, "AmrOnBoardingFragment"
                )
            }else if (intent != null && intent.hasExtra("notiCentre")) {
                var source = screen
                var notiCentre = intent.getBooleanExtra("notiCentre",false)
                val bundle = Bundle().apply {
                    putString("source", source)
                    putBoolean("notiCentre", notiCentre)
                }
                addFragment(
                    AmrOnBoardingFragment().apply {
                        arguments = bundle
                    }, "AmrOnBoardingFragment"
                )
            } else {
                // Without either extra the fragment only receives "source", which is null when the
                // intent has no "screen".
                val bundle = Bundle().apply {
                    putString("source", screen)
                }
                addFragment(
                    AmrOnBoardingFragment().apply {
                        arguments = bundle
                    }, "AmrOnBoardingFragment"
                )
            }
            // The saved-credential lookup runs only on the plain onboarding path and only when
            // loggedOut is unset. Its outcome is handled by CredentialRequestListener.
            if (!ThemedActivity.loggedOut) {
                val request = CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .setAccountTypes(IdentityProviders.GOOGLE)
                    .build()
                credentialsClient!!.request(request).addOnCompleteListener(
                    CredentialRequestListener(this@AmrOnBoardingActivity)
                )
            }
        }

        // Both view models come from ViewModelProvider with their factories, so they are kept for
        // this activity across configuration changes.
        configViewModel = ViewModelProvider(
            this,
            ScheduleController(ScheduleDataSource(AppComponent.getInstance()))
        )[HomeViewModel::class.java]
        termsViewModel = ViewModelProvider(
            this,
            LottieViewModelFactory(
                LottieRepositoryFactory(
                    AppComponent.getInstance()
                )
            )
        )[NavigationViewModel::class.java]

        // termsAndConditionViewModel is built by hand rather than through ViewModelProvider, so
        // each new activity instance gets a fresh one. The !! makes onCreate throw when the
        // service is null.
        val apiManager = AMRApiManager.Instance.getAMRApiManagerInstance()
        val repository = SolmeNoLoginFlowRepositoryImpl(apiManager.aMRPelroliaService!!)
        val useCase = AmrTermsAndConditionUseCase(repository)
        termsAndConditionViewModel = AmrTermsAndConditionViewModel(useCase)

        // loadStaticPage results from openTermsPage and openStaticTermsPage arrive through this one
        // observer, which lives as long as the activity.
        termsViewModel.staticPage.observe(
            this@AmrOnBoardingActivity,
            StaticPageObserver(this@AmrOnBoardingActivity)
        )
    }

    /**
     * With AMR enabled the privacy text comes from the terms API through fetchTermsPage. Otherwise
     * a StaticPageFragment loads the configured URL. The white tint is skipped when the activity
     * is no longer alive.
     */
    override fun openPrivacyPolicy() {
        showProgressDialog()
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.FACTORY.from(this@AmrOnBoardingActivity).context, R.color.white), false)
        }
        if (configViewModel.isAmrEnabled()) {
            fetchTermsPage("PRIVACY", getString(R.string.privacy_policy))
        } else {
            pushFragment(
                R.id.fl_container,
                StaticPageFragment.newInstance(
                    getString(R.string.privacy_policy),
                    configViewModel.getPrivacyPolicyUrl()
                ), "StaticPageFragment"
            )
        }
    }

    /**
     * Unlike openPrivacyPolicy, this always takes the API path, whatever isAmrEnabled returns.
     */
    override fun openPrivacyPolicyWalla() {
        showProgressDialog()
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.FACTORY.from(this@AmrOnBoardingActivity).context, R.color.white), false)
        }

        fetchTermsPage("PRIVACY", getString(R.string.privacy_policy))
    }

    /**
     * Always shows the configured privacy URL in a StaticPageFragment and never checks
     * isAmrEnabled.
     */
    override fun showPrivacyPolicyPage() {
        showProgressDialog()
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.FACTORY.from(this@AmrOnBoardingActivity).context, R.color.white), false)
        }
        pushFragment(
            R.id.fl_container,
            StaticPageFragment.newInstance(
                getString(R.string.privacy_policy),
                configViewModel.getPrivacyPolicyUrl()
            ), "StaticPageFragment"
        )
    }


    /**
     * With AMR enabled the terms come from the API under the localized title. Otherwise
     * loadStaticPage("TERMS_CONDITION") is started, and its result reaches the StaticPageObserver
     * registered in onCreate.
     */
    override fun openTermsPage() {
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.FACTORY.from(this@AmrOnBoardingActivity).context, R.color.white), false)
        }
        showProgressDialog()
        if (configViewModel.isAmrEnabled()) {
            fetchTermsPage("TERMS", getString(R.string.terms_amp_conditions))
        } else {
            termsViewModel.loadStaticPage("TERMS_CONDITION")
        }
    }

    /**
     * Always uses the API path, with no isAmrEnabled check.
     */
    override fun openTermsAndConditionsWalla() {
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.FACTORY.from(this@AmrOnBoardingActivity).context, R.color.white), false)
        }

        showProgressDialog()

        fetchTermsPage("TERMS", getString(R.string.terms_amp_conditions))
    }


    /**
     * For example, openTermsPage with AMR enabled calls fetchTermsPage("TERMS", terms title): the
     * dialog the caller just showed is hidden at once, and the observer receives the title. Each
     * call attaches a new TermsObserver, bound to this activity's lifecycle, to the LiveData the
     * API call returns.
     */
    fun fetchTermsPage(page: String, title: String) {
        hideProgressDialog()
        termsAndConditionViewModel.amrTermsAndConditionApi(page)
            .observe(this, TermsObserver(this,title, DEFAULT_INT))
    }

    /**
     * The analytics profile takes the stored user before the branch, on both the null-user and
     * saved-user paths.
     */
    fun saveCredentialAndProceed(savedUser: UserModel?, isFromFCM: Boolean) {
        screen?.equals("CheckOutFragment", ignoreCase = true)
        CartSyncManager(
            AppComponent.getInstance()
        ).trackUserAnalytics()
        // With no user there is nothing to save. isFromFCM picks openHome, which clears the task,
        // or finishOnboardingFlow, which follows the caller's screen.
        if (savedUser == null) {
            if (isFromFCM) {
                openHome()
            } else {
                finishOnboardingFlow()
            }
        } else {
            // Google users are stored by email under the Google account type. Others get the ID
            // "<countryCode> - <phnNo>": for example "+20" and "1012345678" give "+20 -
            // 1012345678", which handleRetrievedCredential splits back on " - ".
            val credential: Credential = if (savedUser.medium.equals("GOOGLE", ignoreCase = true)) {
                Credential.Builder(savedUser.email)
                    .setName(savedUser.name)
                    .setAccountType(IdentityProviders.GOOGLE)
                    .build()
            } else {
                Credential.Builder("${savedUser.countryCode} - ${savedUser.phnNo}")
                    .setName(savedUser.name)
                    .build()
            }

            // The outcome of the save goes to CredentialSaveListener. The elvis branch runs only
            // when credentialsClient is null, so the flow still finishes without a client.
            credentialsClient?.save(credential)
                ?.addOnCompleteListener(CredentialSaveListener(this@AmrOnBoardingActivity))
                ?: finishOnboardingFlow()
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity already in the task, this one
     * included, so no finish call follows. HomeActivity is told this is a login through
     * "is_login".
     */
    fun openHome() {
        val homeIntent = Intent(this@AmrOnBoardingActivity, HomeActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("is_login", true)
        }
        if (intent != null && intent.hasExtra("kfcare")) {
            homeIntent.putExtra("kfcare", intent.getBooleanExtra("kfcare",false))
        }else if (intent != null && intent.hasExtra("notiCentre")){
            homeIntent.putExtra("notiCentre", intent.getBooleanExtra("notiCentre",false))
        }
        startActivity(homeIntent)
    }

    /**
     * A language change wins over everything else. Next, callers from HomeActivity or
     * CheckOutFragment get result 101. Any other screen marks onboarding done and then sets result
     * 102 or 103 or starts HomeActivity.
     */
    fun finishOnboardingFlow() {
        // A changed language restarts the app from home
        if (!StringUtils2.isEmpty(currentLanguage) && currentLanguage != PrefManager.getInstance().getSelectedLanguage()) {
            openHome()
        }else{
            if (screen != null && screen.equals("HomeActivity", ignoreCase = true)){
                returnResultToCaller()
            }else if (screen != null && screen.equals("CheckOutFragment", ignoreCase = true)){
                returnResultToCaller()
            } else {
                // Only this path records onboarding as completed; the app is logged in from here, as
                // after the main flow.
                PrefManager.getInstance().setOnboardingCompleted(true)
                PrefManager.getInstance().setLoggedIn(true)
                val homeIntent = Intent(this@AmrOnBoardingActivity, HomeActivity::class.java).apply {
                    // Only this path sends "source" 1 to HomeActivity; openHome does not.
                    putExtra("source", 1)
                    putExtra("is_login", true)
                }
                if (intent != null && intent.hasExtra("kfcare")) {
                    homeIntent.putExtra("kfcare", intent.getBooleanExtra("kfcare",false))
                }else if (intent != null && intent.hasExtra("notiCentre")){
                    homeIntent.putExtra("notiCentre", intent.getBooleanExtra("notiCentre",false))
                }

                // For example, screen "ProfileFragment" with isFromProfile false matches neither
                // result branch and starts HomeActivity, as a null screen does.
                if (screen != null && screen.equals("ProfileFragment", ignoreCase = true) && isFromProfile) {
                    setResult(102, homeIntent)
                } else if (screen != null && (screen.equals("HomeFragment", ignoreCase = true) || screen.equals("SideMenuBaseFragment",  ignoreCase = true))) {
                    setResult(103, homeIntent)
                } else {
                    startActivity(homeIntent)
                }
                finishAfterTransition()
            }
            finishAfterTransition()
        }
    }

    /**
     * On each ACTION_DOWN while the profile form is in the container, the form is told about the
     * focused view before the touch is dispatched. currentFocus is therefore still the field that
     * had focus before this tap.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment is CreateProfileAmrFragment && ev.action == MotionEvent.ACTION_DOWN) {
            fragment.onFieldFocusLost(currentFocus)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Acts only when a HomeFragment is registered under the tag "HomeFragment"; otherwise the
     * request is dropped. The observer is bound to that fragment's lifecycle.
     */
    override fun onAddNumberRequested(
        loyaltyAddNumberRequest: LoyaltyAddNumberRequest
    ) {
        val currentFragment =
            supportFragmentManager.findFragmentByTag("HomeFragment")
        if (currentFragment is HomeFragment) {
            currentFragment.memberViewModel.callAddNumberApi(loyaltyAddNumberRequest).observe(
                currentFragment,
                AddNumberObserver(currentFragment, 2)
            )
        }
    }

    /**
     * Passing a null user with isFromFCM true makes saveCredentialAndProceed go straight to
     * openHome.
     */
    override fun onLoginScreenRequested() {
        saveCredentialAndProceed(null, true)
    }


    override fun onLoginCallback(accountExist: String, isFromFCM: Boolean) {
    }

    /**
     * Each call pushes a new AmrOnBoardingFragment holding only "data", so it gets no "source".
     * profileVia becomes "OTP" for the profile screen opened after login.
     */
    override fun showOtpLogin(data: Boolean) {
        profileVia = "OTP"
        val bundle = Bundle().apply {
            putBoolean("data", data)
        }
        pushFragment(
            R.id.fl_container,
            AmrOnBoardingFragment().apply {
                arguments = bundle
            }, "AmrOnBoardingFragment"
        )
    }

    override fun showLoginOptionDialog(showLoginOption: Boolean) = showOtpLogin(showLoginOption)

    /**
     * Hides the keyboard and tints red before choosing between the checkout exit and the normal
     * back path.
     */
    override fun navigateBack() {
        DimensionUtils.hideKeyboard(this)
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.FACTORY.from(this@AmrOnBoardingActivity).context, R.color.red), false)
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        // Kotlin's nullable String.equals returns false for a null screen, so this branch needs a
        // screen of "CheckOutFragment", the onboarding fragment on top and onboarding set.
        if (fragment is AmrOnBoardingFragment && screen.equals("CheckOutFragment", ignoreCase = true) && onboarding) {

            val privacyOpened = fragment.privacyOpened
            if (privacyOpened) {
                // privacyOpened is true here, so the "data" extra sent back with result 101 is
                // true. The activity then finishes, as onBackPressed does.
                isFromProfile = privacyOpened
                returnResultToCaller()
                finishAfterTransition()

            } else {
                // Without the privacy page the whole back stack is popped, leaving the fragment
                // added in onCreate.
                supportFragmentManager.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )

            }

        } else {
            // With nothing to pop the activity finishes. Otherwise it pops back to and including
            // the entry named "AmrOnBoardingFragment" and puts a fresh AmrOnBoardingFragment with
            // no arguments in the container.
            if (supportFragmentManager.backStackEntryCount == 0) {
                finishAfterTransition()
            } else {
                supportFragmentManager.popBackStack("AmrOnBoardingFragment",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE)
                replaceFragment(
                    R.id.fl_container, AmrOnBoardingFragment(),
                    "AmrOnBoardingFragment"
                )
            }
        }
    }

    override fun onUserLoggedIn(savedUser: UserModel?, isFromFCM: Boolean) {
        // A first login whose profile is not filled in yet (profile step 0) fills it in first, as
        // the main flow does; the saved profile comes back here.
        if (savedUser != null && savedUser.profileStep == 0) {
            openCreateProfile(profileVia)
            return
        }
        // isFromFCM is stored in isFromProfile rather than passed on. saveCredentialAndProceed
        // receives false, so a null user ends in finishOnboardingFlow, never openHome.
        isFromProfile = isFromFCM
        saveCredentialAndProceed(savedUser, false)
    }

    /**
     * isFromMobileVerification is sent as "IS_FROM_EMAIL" and openLogin as "IS_FROM_CHECKOUT".
     * openProfile and openOnboarding are only kept in fields for the later result. The SMS
     * retriever starts after the OTP screen is pushed.
     */
    override fun onLoginResult(
        openLogin: Boolean,
        openProfile: Boolean,
        openOnboarding: Boolean,
        isFromMobileVerification: Boolean,
        otpId: String?,
        email: String?,
        isVerifyLater: Boolean,
        profileVia: String?, isFromWhatsapp: Int
    ) {
        isFromProfile = openProfile
        onboarding = openOnboarding
        animateToColor(ContextCompat.getColor(ContextResources.FACTORY.from(this@AmrOnBoardingActivity).context, R.color.white), false)
        val bundle = Bundle().apply {
            putBoolean("IS_FROM_EMAIL", isFromMobileVerification)
            putInt("IS_FROM_WHATSAPP", isFromWhatsapp)
            putString("OTP_ID", otpId)
            putString("EMAIL", email)
            putBoolean("IS_FROM_CHECKOUT", openLogin)
            putString("PROFILE_VIA", profileVia)
            putBoolean("VERIFY_LATER", isVerifyLater)
        }
        pushFragment(
            R.id.fl_container,
            OTPVerificationAmrFragment().apply {
                arguments = bundle
            }, "OTPVerificationAmrFragment"
        )

        startSmsRetriever2()
    }
    /**
     * Builds the same arguments as onLoginResult, plus "phone_number". It always sets
     * "IS_FROM_CHECKOUT_FASTER_LOGIN" to true.
     */
    override fun openVerifyOtp(
        openLogin: Boolean,
        openProfile: Boolean,
        openOnboarding: Boolean,
        isFromMobileVerification: Boolean,
        otpId: String?,
        email: String?,
        isVerifyLater: Boolean,
        profileVia: String?, isFromWhatsapp: Int,
        phnNo: String?,
    ) {
        isFromProfile = openProfile
        onboarding = openOnboarding
        animateToColor(ContextCompat.getColor(ContextResources.FACTORY.from(this@AmrOnBoardingActivity).context, R.color.white), false)
        val bundle = Bundle().apply {
            putBoolean("IS_FROM_EMAIL", isFromMobileVerification)
            putInt("IS_FROM_WHATSAPP", isFromWhatsapp)
            putString("OTP_ID", otpId)
            putString("EMAIL", email)
            putString("phone_number", phnNo)
            putBoolean("IS_FROM_CHECKOUT", openLogin)
            putBoolean("IS_FROM_CHECKOUT_FASTER_LOGIN", true)

            putString("PROFILE_VIA", profileVia)
            putBoolean("VERIFY_LATER", isVerifyLater)
        }
        pushFragment(
            R.id.fl_container,
            OTPVerificationAmrFragment().apply {
                arguments = bundle
            }, "OTPVerificationAmrFragment"
        )

        startSmsRetriever2()
    }
    /**
     * onBackPressed runs first, so the current screen goes through the back logic before the email
     * verification screen is pushed with the request and message.
     */
    override fun onResendOtp(otpRequestModel: OTPRequestModel, message : String?) {
        onBackPressed()
        pushFragment(
            R.id.fl_container,
            EmailVerificationFragment.newInstance(otpRequestModel, message), "EmailVerificationFragment"
        )
    }

    /**
     * The arguments map by position: cartItemFlag fills openProfile and so decides isFromProfile,
     * while isOnBoardingFlag becomes openOnboarding.
     */
    override fun navigateToOtp(isFromCheckOut: Boolean, cartItemFlag: Boolean, isOnBoardingFlag: Boolean, isFromEmail: Boolean,
                               oTPID: String?, email: String?, verifyLater: Boolean, profileVia: String?, isFromWhatsapp: Int) =
        onLoginResult(isFromCheckOut, cartItemFlag, isOnBoardingFlag, isFromEmail, oTPID, email, verifyLater, profileVia, isFromWhatsapp)

    override fun onBackClicked() = navigateBack()

    override fun onError(message: String) = showToast(message)

    override fun onPaymentResult(message: String?, isSuccess: Boolean) = showToast(message)

    /**
     * Result 102 is set with no data. The activity finishes only when isLoginScreen is false;
     * otherwise the result waits for a later finish.
     */
    override fun onLoginStatusChanged(isLoginScreen: Boolean) {
        setResult(102)
        if (!isLoginScreen) {
            finishAfterTransition()
        }
    }


    /**
     * Matches openTermsPage's non-AMR branch but never checks isAmrEnabled. The page arrives
     * through the observer set up in onCreate.
     */
    override fun openStaticTermsPage() {
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.FACTORY.from(this@AmrOnBoardingActivity).context, R.color.white), false)
        }
        showProgressDialog()
        termsViewModel.loadStaticPage("TERMS_CONDITION")
    }

    /**
     * When the "AddNumberFragment" tag is present, onPageAction runs first; it only tints if the
     * onboarding fragment is in the container. A ProfileFragment found by tag is then refreshed
     * with the given flag.
     */
    override fun onPhoneVerified(phoneNumber: String, isFromProfile: Boolean) {
        val alertFragment =
            supportFragmentManager.findFragmentByTag("AddNumberFragment")
        if (alertFragment != null) {
            onPageAction()
        }
        val fragment = supportFragmentManager.findFragmentByTag("ProfileFragment")
        if (fragment is ProfileFragment) {
            fragment.refreshAndObserve(isFromProfile)

        }
    }

    /**
     * The container's onboarding fragment sees every result first, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment is AmrOnBoardingFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }

        when (requestCode) {
            credentialRequestCode -> {
                finishOnboardingFlow()
            }
            // Only results carrying a Credential extra under this key are handled. The progress
            // dialog shown here is hidden later by handleRetrievedCredential or the fragment.
            1002 -> {
                data?.let {
                    if (it.hasExtra("com.google.android.gms.credentials.Credential")) {
                        showProgressDialog()
                        handleRetrievedCredential(it.getParcelableExtra("com.google.android.gms.credentials.Credential"))
                    }
                }
            }
        }
    }

    /**
     * Does the work only when AmrOnBoardingFragment is in the container; otherwise it just hides
     * the activity's dialog. A null credential hides the fragment's dialog.
     */
    fun handleRetrievedCredential(credential: Credential?) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment is AmrOnBoardingFragment) {

            if (credential == null) {
                fragment.hideProgressDialog()
            } else {
                if (credential.accountType != null && credential.accountType == IdentityProviders.GOOGLE) {
                    val options =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .build()
                    // Google credentials go through a silent sign-in, which asks for email. The
                    // result goes to GoogleSilentSignInListener with the fragment.
                    GoogleSignIn.getClient(fragment.activity, options).silentSignIn()
                        .addOnCompleteListener(GoogleSilentSignInListener(fragment))
                } else {
                    // Phone credentials are stored as "<country code> - <number>"
                    val credentialIdValues = credential.id.split(" - ").dropLastWhile { it.isEmpty() }
                    // Exactly two parts are needed; dropLastWhile only removes trailing empty
                    // parts. For example, "+20 - 10123456789" with a mobile length of 10 fills in
                    // "1012345678". An ID with no " - " gives one part and only hides the dialog.
                    if (credentialIdValues.size == 2) {
                        val phone =
                            if (credentialIdValues[1].length > PrefManager.getInstance().getMobileNumberLength())
                                credentialIdValues[1].substring(0, PrefManager.getInstance().getMobileNumberLength())
                            else credentialIdValues[1]

                        fragment.etMobileNumber.setText(phone)
                        fragment.viewModel.loginAccounts = false
                        // loginAccounts is cleared before the OTP is sent. The number is read back
                        // from the field after setText, trimmed, with an empty second argument.
                        fragment.sendOtp(fragment.etMobileNumber.text.toString().trim(), "")
                    } else {
                        fragment.hideProgressDialog()
                    }
                }
            }
        } else {
            hideProgressDialog()
        }
    }

    /**
     * Hides the keyboard, then decides by the fragment in the container. The onboarding fragment
     * returns, exits or reopens home; the profile form goes through navigateBack; any other
     * fragment gets the default handling.
     */
    override fun onBackPressed() {
        DimensionUtils.hideKeyboard(this)
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment is AmrOnBoardingFragment) {
            val privacyOpened = fragment.privacyOpened
            // Once the privacy page has been opened, the caller gets result 101 with "data" true,
            // whatever the screen.
            if (privacyOpened) {
                isFromProfile = privacyOpened
                returnResultToCaller()
                finishAfterTransition()
            } else if (screen != null && screen.equals("CheckOutFragment", ignoreCase = true)) {
                // A checkout caller gets result 1122 only when nothing is on the back stack, and
                // then plain finish() is used; otherwise the whole stack is popped.
                if (supportFragmentManager.backStackEntryCount == 0) {
                    setResult(1122)
                    finish()
                } else {
                    supportFragmentManager.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            } else {
                if (!StringUtils2.isEmpty(currentLanguage) && currentLanguage != PrefManager.getInstance().getSelectedLanguage()) {
                    openHome()
                } else {
                    finishAfterTransition()
                }
            }
        } else if (fragment is CreateProfileAmrFragment) {
            // navigateBack runs in both cases, and after finishAfterTransition when the back stack
            // is empty.
            if (supportFragmentManager.backStackEntryCount == 0) {
                finishAfterTransition()
            }
            navigateBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPageAction() {
        DimensionUtils.hideKeyboard(this)
        // Pending transactions are run first, so findFragmentById sees fragments that were just
        // committed but not yet applied.
        supportFragmentManager.executePendingTransactions()
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment != null && fragment is AmrOnBoardingFragment) {
            if (isActivityAlive) {
                animateToColor(
                    ContextCompat.getColor(
                        ContextResources.FACTORY.from(
                            this@AmrOnBoardingActivity
                        ).context, R.color.red
                    ), false
                )
            }
        }
    }

    /**
     * Adds, rather than pushes, a new onboarding fragment carrying the caller's screen as
     * "source", as onCreate's default path does.
     */
    override fun showOnboardingFragment() {
        val bundle = Bundle().apply {
            putString("source", screen)
        }
        addFragment(
            AmrOnBoardingFragment().apply {
                arguments = bundle
            }, "AmrOnBoardingFragment"
        )
    }

    /**
     * verifyLater is always passed as false here, whatever the field holds.
     */
    override fun openCreateProfile(via: String?) {
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.FACTORY.from(this@AmrOnBoardingActivity).context, R.color.white), false)
        }
        pushFragment(
            R.id.fl_container,
            CreateProfileAmrFragment.newInstance(via, screen, false), "AmrOnBoardingFragment"
        )
    }

    /**
     * A new SMS retriever is started on every call, with CountryCodeHelper and RemoteConfigReader
     * as its success and failure listeners. The receiver and its observer are set up only once.
     */
    fun startSmsRetriever2() {
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener(CountryCodeHelper())
        task.addOnFailureListener(RemoteConfigReader())
        if (smsReceiver == null) {
            val receiver = SmsBroadcastReceiver()
            smsReceiver = receiver
            receiver.message.observe(this@AmrOnBoardingActivity, SmsRetrievedObserver(this@AmrOnBoardingActivity, 0))
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // The filter listens for SmsRetriever.SMS_RETRIEVED_ACTION, and messages reach
            // SmsRetrievedObserver through the receiver's LiveData while this activity is alive.
            AppHelper.registerReceiverCompat(this@AmrOnBoardingActivity, receiver, intentFilter)
        }
    }

    /**
     * Sets result 101 but does not finish. Every caller in this activity finishes straight after.
     * Extras follow the kfcare-before-notiCentre precedence.
     */
    fun returnResultToCaller () {
        val resultIntent = Intent().apply {
            putExtra("data", isFromProfile)
            putExtra("ONBOARDING", onboarding)
        }
        if (intent != null && intent.hasExtra("kfcare")) {
            resultIntent.putExtra("kfcare", intent.getBooleanExtra("kfcare",false))
        }else if (intent != null && intent.hasExtra("notiCentre")){
            resultIntent.putExtra("notiCentre", intent.getBooleanExtra("notiCentre",false))
        }
        setResult(101, resultIntent)
    }

    override fun openPartnerBrands() {
        val bundle = Bundle().apply {
            putString("title", getString(R.string.amr_partner_brands_title))
        }

        // The tag is the class's simple name.
        pushFragment(
            R.id.fl_container, PartnerBrandsPageFragment().apply {
                arguments = bundle
            }, PartnerBrandsPageFragment::class.java.simpleName
        )
    }
    /**
     * Forwards progress to the StaticPageFragment under the tag used when the privacy pages push
     * it. With no such fragment nothing happens.
     */
    override fun onProgressStateChanged(progress: Int) {
        val currentFragment = supportFragmentManager.findFragmentByTag("StaticPageFragment")
        if (currentFragment is StaticPageFragment) {
            currentFragment.onProgressStateChanged(progress)
        }
    }

}
