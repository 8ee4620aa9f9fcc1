/*
 * Runs the sign-in, code-verification and profile-creation flow inside one container view, and
 * picks the first fragment from the "screen" extra the caller sent. The fragments report back
 * through the listener interfaces the activity implements. After a login, handleLoginSuccess may
 * save a credential, and navigateAfterOnboarding then either returns a result code to the caller
 * or opens HomeActivity. The callbacks write the fields screen, resultFlag and onboardingFlag
 * before returnResult reads them, so navigateToOtp or onUserLoggedIn must run before the result is
 * built. The "kfcare" or "notiCentre" extra is passed on to every intent that leaves.
 */
package com.sydevan.me.ui.onboarding

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent

import androidx.fragment.app.Fragment

import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.HomeFragment
import com.sydevan.me.ui.home.StaticPageFragment
import com.sydevan.me.ui.home.profile.ProfileFragment
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment
import com.sydevan.me.ui.onboarding.otp.EmailVerificationFragment
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import com.torlevex.api.model.onboarding.OTPRequestModel
import com.torlevex.api.model.onboarding.UserModel

import com.kfc.egypt.R

import app.core.common.shared.support.util.CredentialSaveListener
import app.core.common.shared.support.util.ThemedActivity
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ScheduleController
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseEventBundle
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.SmsMessageObserver
import app.core.common.shared.support.util.CartSyncManager
import app.core.common.shared.support.util.LottieViewModelFactory
import app.core.common.shared.support.util.SplashNavigator
import app.core.common.shared.support.util.LottieRepositoryFactory
import app.core.common.shared.support.util.NavigationViewModel
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.DimensionUtils
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.CountryCodeHelper
import app.core.common.shared.support.util.RemoteConfigReader
import app.core.common.shared.support.util.StaticPageObserver
import app.core.common.shared.support.util.StaticPageNavigator
import app.core.common.shared.support.util.ScheduleDataSource
import app.core.common.shared.support.util.AddNumberObserver
import app.core.common.shared.support.util.CredentialRequestListener
import app.core.common.shared.support.util.SmsBroadcastReceiver
import app.core.common.shared.support.util.HomeViewModel

/**
 * Fragments are found either by the container id fl_container or by the tag they were added with.
 * A lookup that misses leaves that callback doing nothing.
 */
class OnBoardingActivity : ThemedActivity(),
    ChooseCountryAndLanguageFragment.LanguageListener,
    OnBoardingFragment.OnBoardingHost,
    OTPVerificationFragment.OtpListener,
    CreateProfileFragment.ProfileHost,
    StaticPageFragment.StaticPageHost,
    EmailVerificationFragment.EmailVerificationListener,
    StaticPageNavigator,
    SplashNavigator {
    /**
     * Compared case-insensitively throughout. A null value matches no name, because String?.equals
     * with a null receiver and a non-null argument returns false. So null always takes the else
     * branches.
     */
    private var screen: String? = null
    private var credentialsClient: CredentialsClient? = null
    private var forEdit = false
    /**
     * If non-empty and different from PrefManager.getLanguage(), leaving the flow goes through
     * openHome, which restarts the home task.
     */
    private var currentLanguage: String? = null
    /**
     * onActivityResult continues navigation when this code comes back. Code 1002 is handled
     * separately as a picked credential.
     */
    private val credentialRequestCode = 1001
    /**
     * Written by onUserLoggedIn, navigateToOtp and the back handlers. Read as the "data" extra in
     * returnResult and as the condition for result code 102 in navigateAfterOnboarding.
     */
    private var resultFlag = false
    /**
     * Set only in navigateToOtp. Returned as the "ONBOARDING" extra, and it gates the checkout
     * branch of onBackClicked.
     */
    private var onboardingFlag = false
    /**
     * Created and registered once, in startSmsListener. The null check there keeps repeated code
     * screens from registering a second receiver.
     */
    var smsReceiver: SmsBroadcastReceiver? = null
    private var staticPageViewModel: HomeViewModel? = null
    private var termsViewModel: NavigationViewModel? = null
    private var profileVia: String? = null
    /**
     * Keeps false unless the caller sent "VERIFY_LATER".
     */
    private var verifyLater: Boolean = false

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_on_boarding)

        val options = CredentialsOptions.Builder()
            .forceEnableSaveDialog()
            .build()
        // One client serves both the credential request in onCreate and the save in
        // handleLoginSuccess.
        credentialsClient = Credentials.getClient(this, options)

        intent?.let {
            screen = it.getStringExtra(
                "screen"
            )
            forEdit = it.getBooleanExtra(
                "forEdit",
                false
            )
            currentLanguage = it.getStringExtra(
                "current_language"
            )

            profileVia = it.getStringExtra("PROFILE_VIA")
            if(it.hasExtra("VERIFY_LATER")) {
                verifyLater =
                    it.getBooleanExtra("VERIFY_LATER", false)
            }
        }

        when {
            // ignoreCase is true, so "checkoutfragment" also matches. This branch builds the
            // arguments by hand, including "isForEdit" and "screen", while the two profile
            // branches below use newInstance.
            screen.equals("CheckOutFragment", true) -> {
                val bundle = Bundle()
                bundle.putBoolean("isForEdit", forEdit)
                bundle.putString("PROFILE_VIA", profileVia)
                bundle.putBoolean("VERIFY_LATER", verifyLater)
                bundle.putString("screen", screen)
                addFragment(CreateProfileFragment().apply { arguments = bundle }, "CreateProfileFragment")
            }
            // Opens the same fragment as the next branch. In navigateAfterOnboarding, however,
            // ProfileFragment yields result 102 only when resultFlag is set, while HomeFragment
            // and SideMenuBaseFragment always yield 103.
            screen.equals("ProfileFragment", true) -> {
                addFragment(
                    CreateProfileFragment.newInstance(profileVia, screen, verifyLater),
                    "CreateProfileFragment"
                )
            }
            screen.equals("HomeFragment", true) ||
                    screen.equals("SideMenuBaseFragment", true) -> {
                addFragment(
                    CreateProfileFragment.newInstance(profileVia, screen, verifyLater),
                    "CreateProfileFragment"
                )
            }
            else -> {
                // Any other screen, null included, opens the sign-in fragment. "kfcare" is checked
                // before "notiCentre", so when both extras are present only "kfcare" is passed on.
                // The same order holds in openHome, returnResult and navigateAfterOnboarding.
                if(this.intent!=null&&this.intent.hasExtra("kfcare")){
                    val source = screen
                    val kfCare = this.intent.getBooleanExtra("kfcare",false)
                    val bundle = Bundle()
                    bundle.putString("source", source)
                    bundle.putBoolean("kfcare", kfCare)
                    addFragment(OnBoardingFragment().apply { arguments = bundle }, "OnBoardingFragment")
                }else if(this.intent!=null&&this.intent.hasExtra("notiCentre")){
                    val source = screen
                    val notiCentre = this.intent.getBooleanExtra("notiCentre",false)
                    val bundle = Bundle()
                    bundle.putString("source", source)
                    bundle.putBoolean("notiCentre", notiCentre)
                    addFragment(OnBoardingFragment().apply { arguments = bundle }, "OnBoardingFragment")
                }else{
                    // With neither extra present, the fragment receives only the "source" value.
                    val bundle = BaseEventBundle.create("source", screen)
                    addFragment(OnBoardingFragment().apply { arguments = bundle }, "OnBoardingFragment")
                }


                // Asks for a saved Google or password credential only on this sign-in path, and
                // only when loggedOut is false. CredentialRequestListener handles the completion.
                if (!loggedOut) {
                    val request = CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .setAccountTypes("https://accounts.google.com")
                        .build()

                    credentialsClient?.request(request)?.addOnCompleteListener(CredentialRequestListener(this))
                }
            }
        }
        // openPrivacyPolicy dereferences this with !!, so it depends on onCreate having reached
        // this point.
        staticPageViewModel =
            ViewModelProvider(
                this,
                ScheduleController(ScheduleDataSource(AppComponent.getInstance()))
            )[HomeViewModel::class.java]

        termsViewModel =
            ViewModelProvider(
                this,
                LottieViewModelFactory(LottieRepositoryFactory(AppComponent.getInstance()))
            )[NavigationViewModel::class.java]

        // The terms page requested in openTermsPage arrives through this observer, bound to this
        // activity's lifecycle.
        termsViewModel?.staticPage?.observe(this, StaticPageObserver(this, 1))
    }

    /**
     * NEW_TASK with CLEAR_TASK makes HomeActivity the only activity left in the task. No result is
     * set for the caller.
     */
    private fun openHome() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("is_login", true)
        if(this.intent!=null&&this.intent.hasExtra("kfcare")){
            intent.putExtra(
                "kfcare",
                this.intent.getBooleanExtra("kfcare",false)
            )
        }else if(this.intent!=null&&this.intent.hasExtra("notiCentre")){
            intent.putExtra(
                "notiCentre",
                this.intent.getBooleanExtra("notiCentre",false)
            )
        }
        startActivity(intent)
    }

    /**
     * A null model with the skip flag makes handleLoginSuccess call openHome after tracking
     * analytics.
     */
    override fun onSkipLogin() {
        handleLoginSuccess(null, true)
    }

    /**
     * The request is sent only if a HomeFragment is attached under the tag "HomeFragment", and is
     * otherwise dropped. The observer follows that fragment's lifecycle.
     */
    override fun onAddNumberRequest(addNumberRequest: LoyaltyAddNumberRequest) {
        val fragNumber = supportFragmentManager.findFragmentByTag("HomeFragment")
        if (fragNumber is HomeFragment) {
            fragNumber.memberViewModel.callAddNumberApi(addNumberRequest)
                .observe(fragNumber, AddNumberObserver(fragNumber, 2))
        }
    }

    /**
     * Pushes a new sign-in fragment onto the back stack rather than replacing it, so back returns
     * to the previous screen. The isOnboarding flag travels as "data".
     */
    override fun onLoginClicked(isOnboarding: Boolean) {
        profileVia = "OTP"
        val bundle = Bundle()
        bundle.putBoolean(
            "data",
            isOnboarding
        )
        val onBoarding = OnBoardingFragment()
        onBoarding.arguments = bundle
        pushFragment(R.id.fl_container, onBoarding, "OnBoardingFragment")
    }

    /**
     * On every ACTION_DOWN while CreateProfileFragment is shown, it is told that the focused view
     * lost focus before normal dispatch. The event is always passed on afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment is CreateProfileFragment && event.action == MotionEvent.ACTION_DOWN) {
            fragment.onFieldFocusLost(currentFocus)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Sets result code 101 but does not finish. Every caller calls finishAfterTransition itself.
     */
    private fun returnResult() {
        val returnIntent = Intent()
        returnIntent.putExtra(
            "data",
            resultFlag
        )
        returnIntent.putExtra(
            "ONBOARDING",
            onboardingFlag
        )
        if(this.intent!=null&&this.intent.hasExtra("kfcare")){
            returnIntent.putExtra(
                "kfcare",
                this.intent.getBooleanExtra("kfcare",false)
            )
        }else if(this.intent!=null&&this.intent.hasExtra("notiCentre")){
            returnIntent.putExtra(
                "notiCentre",
                this.intent.getBooleanExtra("notiCentre",false)
            )
        }
        setResult(101, returnIntent)
    }

    /**
     * Example: currentLanguage "ar" with a stored language "en" calls openHome and stops.
     * Otherwise a HomeActivity or CheckOutFragment caller gets result 101. Every other caller is
     * marked logged in and gets a home intent with source 1: ProfileFragment with resultFlag gives
     * 102, HomeFragment or SideMenuBaseFragment gives 103, and anything else starts HomeActivity
     * directly.
     */
    fun navigateAfterOnboarding() {
        if (!StringUtils2.isNullOrEmpty(currentLanguage) && currentLanguage != PrefManager.getLanguage()) {
            openHome()
            return
        }
        when {
            screen != null && screen.equals("HomeActivity", true) -> returnResult()
            screen != null && screen.equals("CheckOutFragment", true) -> returnResult()
            else -> {
                // The logged-in flag is written only on this path, not when a result code 101 is
                // returned.
                PrefManager.getInstance().setLoggedIn(true)
                val intent = Intent(this, HomeActivity::class.java)
                intent.putExtra("source", 1)
                intent.putExtra("is_login", true)
                if(this.intent!=null&&this.intent.hasExtra("kfcare")){
                    intent.putExtra(
                        "kfcare",
                        this.intent.getBooleanExtra("kfcare",false)
                    )
                }else if(this.intent!=null&&this.intent.hasExtra("notiCentre")){
                    intent.putExtra(
                        "notiCentre",
                        this.intent.getBooleanExtra("notiCentre",false)
                    )
                }
                // ProfileFragment with resultFlag false reaches neither result branch and starts
                // HomeActivity.
                if (screen != null && screen.equals("ProfileFragment", true) && resultFlag) {
                    setResult(102, intent)
                } else if (screen !=null && (
                            screen.equals("HomeFragment", true)||
                                    screen.equals("SideMenuBaseFragment", true))) {
                    setResult(103, intent)
                } else {
                    startActivity(intent)
                }
                finishAfterTransition()

            }
        }
        finishAfterTransition()
    }

    /**
     * showNumberDialog is kept in resultFlag, so it later decides the "data" extra and the 102
     * result.
     */
    override fun onUserLoggedIn(model: UserModel?, showNumberDialog: Boolean) {
        resultFlag = showNumberDialog
        handleLoginSuccess(model, false)
    }

    private fun handleLoginSuccess(model: UserModel?, skipClicked: Boolean) {
        if (screen != null && screen.equals("CheckOutFragment", true)) {

        }

        // Analytics run for every outcome, skipped logins included.
        val manager = CartSyncManager(AppComponent.getInstance())
        // The analytics profile takes the stored user for every login outcome, before any navigation.
        manager.trackUserAnalytics()

        // A null model has nothing to save, so it goes straight to navigation.
        if (model == null) {
            if (skipClicked) {
                openHome()
            } else {
                navigateAfterOnboarding()
            }
            return
        }

        // A Google login uses the email as the id with the Google account type. Any other medium
        // joins country code and number with " - ", so "+1" and "5550100" give "+1 - 5550100".
        val credential: Credential? = if (model.medium.equals("GOOGLE", true)) {
            Credential.Builder(model.email)
                .setName(model.name)
                .setAccountType("https://accounts.google.com")
                .build()
        } else {
            Credential.Builder(model.countryCode + " - " + model.phnNo)
                .setName(model.name)
                .build()
        }
        if (credential != null && credentialsClient != null) {
            // CredentialSaveListener handles the completion. Navigation then continues through
            // onActivityResult with code 1001 or through the listener.
            credentialsClient?.save(credential)?.addOnCompleteListener(CredentialSaveListener(this))
        } else {
            navigateAfterOnboarding()
        }
    }

    /**
     * The flags are stored before the code screen is pushed, so a later returnResult or
     * onBackClicked sees the values for this attempt.
     */
    override fun navigateToOtp(isFromCheckOut: Boolean, cartItemFlag: Boolean, isOnBoardingFlag: Boolean,
                               isFromEmail: Boolean, oTPID: String?, email: String?, verifyLater: Boolean, profileVia: String?, isFromWhatsapp: Int
    ) {
        resultFlag = cartItemFlag
        onboardingFlag = isOnBoardingFlag
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.from(this).context, R.color.statusBarColor), false)
        }
        val bundle = Bundle()
        bundle.putBoolean("IS_FROM_EMAIL", isFromEmail)
        bundle.putInt("IS_FROM_WHATSAPP", isFromWhatsapp)
        bundle.putString("OTP_ID", oTPID)
        bundle.putString("EMAIL", email)
        bundle.putBoolean(
            "IS_FROM_CHECKOUT",
            isFromCheckOut
        )
        bundle.putString(
            "PROFILE_VIA",
            profileVia
        )
        bundle.putBoolean("VERIFY_LATER", verifyLater)
        // Pushed onto the back stack, so onOtpVerified can pop it with navigateBack.
        pushFragment(R.id.fl_container, OTPVerificationFragment().apply { arguments = bundle }, "OTPVerificationFragment")


        // Started after the push, so a code that arrives by SMS can reach the screen now showing.
        startSmsListener()
    }

    /**
     * First pops AddNumberFragment if it is attached, then asks a ProfileFragment found by tag to
     * refresh. Either step may find nothing.
     */
    override fun onNumberVerified(numberId: String?, isForEdit: Boolean) {
        if (supportFragmentManager.findFragmentByTag("AddNumberFragment") != null) {
            navigateBack()
        }
        val fragmentProfile = supportFragmentManager.findFragmentByTag("ProfileFragment")
        if (fragmentProfile is ProfileFragment) {
            fragmentProfile.refreshAndObserve(isForEdit)
        }
    }

    /** A verified number leaves the code screen. */
    override fun onOtpVerified() {
        navigateBack()
    }

    fun startSmsListener() {
        // Get an instance of SmsRetrieverClient, used to start listening for a matching SMS message.
        val client=SmsRetriever.getClient(this)

        // Each call starts a new retriever task, even when the receiver already exists.
        val task = client.startSmsRetriever()

        // Listen for success/failure of the start Task.
        task.addOnSuccessListener(CountryCodeHelper())

        task.addOnFailureListener(RemoteConfigReader())

        if (smsReceiver == null) {
            smsReceiver = SmsBroadcastReceiver()

            // Observe the message LiveData of the SMS receiver
            smsReceiver?.message?.observe(this, SmsMessageObserver(this, 3))

            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            AppHelper.registerReceiverCompat(this, smsReceiver, intentFilter)
        }
    }

    override fun initViews() {}

    /**
     * The payment outcome is only shown as a toast. isSuccess is not read.
     */
    override fun onPaymentResult(message: String?, isSuccess: Boolean) {
        showToast(message)
    }

    override fun onLanguageSelected(languageCode: String?,
                                    restartRequired: Boolean) {
    }

    /**
     * Adds a fresh sign-in fragment carrying only "source"; unlike onCreate, it passes on neither
     * extra.
     */
    override fun showOnBoardingFragment() {
        val bundle = BaseEventBundle.create("source", screen)
        val onBoarding = OnBoardingFragment()
        onBoarding.arguments = bundle
        addFragment(onBoarding, "OnBoardingFragment")
    }

    /**
     * The keyboard is hidden first. For the sign-in fragment, a pending view-model result wins. A
     * checkout caller with an empty back stack gets result 1122. Otherwise popBackStack(null, 0)
     * removes only the top entry. Other callers leave through openHome when the language changed,
     * or finish.
     */
    override fun onBackPressed() {
        DimensionUtils.hideKeyboard(this)
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment is OnBoardingFragment) {
            if (fragment.loginViewModel.shouldReturnResult) {
                resultFlag = fragment.loginViewModel.shouldReturnResult
                returnResult()
                finishAfterTransition()
            } else if (screen != null && screen.equals("CheckOutFragment", true)) {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    setResult(1122)
                    finish()
                } else {
                    supportFragmentManager.popBackStack(null, 0)
                }
            } else {
                if (!StringUtils2.isNullOrEmpty(currentLanguage) && currentLanguage != PrefManager.getLanguage()) {
                    openHome()
                } else {
                    finishAfterTransition()
                }
            }
        } else if (fragment is CreateProfileFragment) {
            if (supportFragmentManager.backStackEntryCount == 0) {
                finishAfterTransition()
            }
            onBackClicked()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The status bar returns to red. On a checkout sign-in reached through the code screen, a
     * pending result finishes the activity and otherwise the top entry is popped. An empty back
     * stack finishes.
     */
    override fun onBackClicked() {
        DimensionUtils.hideKeyboard(this)
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.from(this).context,
                R.color.red
            ), false)
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment is OnBoardingFragment && screen.equals("CheckOutFragment", true) && onboardingFlag) {
            if (fragment.loginViewModel.shouldReturnResult) {
                resultFlag = fragment.loginViewModel.shouldReturnResult
                returnResult()
                finishAfterTransition()
            } else {
                supportFragmentManager.popBackStack(null, 0)
            }
        } else if (supportFragmentManager.backStackEntryCount == 0) {
            finishAfterTransition()
        } else {
            // Flag 0 pops the entries above the last one named "OnBoardingFragment" and keeps that
            // entry; nothing is popped if no entry has that name. The container then gets a new
            // sign-in fragment with no arguments.
            supportFragmentManager.popBackStack("OnBoardingFragment", 0)
            replaceFragment(R.id.fl_container, OnBoardingFragment(), "OnBoardingFragment")
        }
    }

    /**
     * Every result is forwarded to a shown sign-in fragment first. Code 1001 continues navigation
     * whatever resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment is OnBoardingFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == credentialRequestCode) {
            navigateAfterOnboarding()
        } else if (requestCode == 1002 && data != null && data.hasExtra("com.google.android.gms.credentials.Credential")) {
            showProgressDialog()

            // Credential picked by the user, hand it to the on-boarding screen
            val credential: Credential? = data.getParcelableExtra("com.google.android.gms.credentials.Credential")
            // The fragment is looked up again after forwarding. If the sign-in fragment is no
            // longer shown, nothing will consume the credential, so the progress dialog is hidden
            // here.
            fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
            if (fragment is OnBoardingFragment) {
                fragment.handleCredential(credential)
            } else {
                hideProgressDialog()
            }
        }
    }

    override fun openPrivacyPolicy() {
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.from(this).context,
                R.color.statusBarColor
            ), false)
        }
        // The page title comes from resources and the URL from staticPageViewModel. The page is
        // pushed so back returns to the previous screen.
        pushFragment(R.id.fl_container, StaticPageFragment.newInstance(
            getString(R.string.privacy_policy),
            staticPageViewModel!!.getPrivacyPolicyUrl()), "StaticPageFragment")
    }

    /**
     * Goes back one step through onBackPressed before pushing the email screen, so it replaces the
     * current screen rather than stacking on it.
     */
    override fun onEmailAlreadyExists(oTPData: OTPRequestModel?, email: String?) {
        this.onBackPressed()
        pushFragment(R.id.fl_container, EmailVerificationFragment.newInstance(oTPData, email), "EmailVerificationFragment")
    }

    /**
     * Result 102 is always set. The activity finishes only when state is false.
     */
    override fun onVerifyStateChanged(state: Boolean) {
        setResult(102)
        if(!state) {
            finishAfterTransition()
        }
    }

    /**
     * Only a StaticPageFragment attached under that tag receives the event.
     */
    override fun onProgressStateChanged(fragmentEvent: Int) {
        val fragmentProfile =
            supportFragmentManager.findFragmentByTag("StaticPageFragment")
        if (fragmentProfile is StaticPageFragment) {
            fragmentProfile.onProgressStateChanged(fragmentEvent)
        }
    }

    /**
     * The progress dialog opens here. The page itself arrives through the StaticPageObserver
     * registered in onCreate.
     */
    override fun openTermsPage() {
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.from(this).context,
                R.color.statusBarColor
            ), false)
        }
        showProgressDialog()
        termsViewModel?.loadStaticPage("TERMS_CONDITION")
    }

    override fun navigateBack() {
        DimensionUtils.hideKeyboard(this)
        // The immediate pop makes the next lookup see the new top fragment. A deferred pop would
        // still find the old one.
        supportFragmentManager.popBackStackImmediate()
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment is OnBoardingFragment && isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.from(this).context,
                R.color.red
            ), false)
        }
    }

    override fun showMessage(message: String?) {
        if (isActivityAlive) {
            animateToColor(ContextCompat.getColor(ContextResources.from(this).context,
                R.color.statusBarColor
            ), false)
        }
        // message goes where the other calls pass profileVia, with verifyLater false.
        pushFragment(R.id.fl_container, CreateProfileFragment.newInstance(message, screen, false), "OnBoardingFragment")
    }

    companion object {
        const val initState=0
    }
}
