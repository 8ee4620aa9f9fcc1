/*
 * Routes an app launch from the splash screen. On a rooted device it shows only a blocking exit
 * dialog. Otherwise onCreate builds the view models, resets stored data on a first install, loads
 * an optional splash animation and calls checkLottieAndProceed. That method fetches the loyalty
 * config and then either plays the stored animation inside a time window or goes to
 * proceedToNextScreen. Logged-in users are sent on through onVideoFinished, while other users get
 * a link resolved or a SplashVideoFragment shown. Link lookups feed
 * splashViewModel.resultLiveData, which HomeObserver watches, so nearly every path depends on
 * onCreate having set splashViewModel first.
 */
package com.sydevan.me.ui.onboarding.splash

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.sydevan.me.App
import com.sydevan.me.amrLogin.AmrOnBoardingActivity
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.StaticPageFragment
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.sydevan.me.ui.onboarding.OnBoardingActivity
import com.sydevan.me.util.DialogUtils2
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.solmeno.data.remote.AMRApiManager
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl
import com.solmeno.domain.use_case.login.AmrTermsAndConditionUseCase
import com.solmeno.presentation.viewModel.AmrTermsAndConditionViewModel
import com.kfc.egypt.R
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LottieRepositoryImpl
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase
import com.pelrolia.sdk.domain.use_case.lottie.LottieUseCase
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel
import com.pelrolia.sdk.presentation.lottie.LottieViewModel
import com.torlevex.api.model.DeeplinkAction
import com.torlevex.api.model.base.Result
import com.torlevex.api.repo.DPODAdpRepo
import com.torlevex.api.repo.DeepLinkAdpRepo
import com.torlevex.permissionutil.constants.PermissionConstant
import com.scottyab.rootbeer.RootBeer

import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppViewModelFactory
import app.core.common.shared.support.util.AssetLookup
import app.core.common.shared.support.util.BaseEventBundle
import app.core.common.shared.support.util.DeepLinkCallback
import app.core.common.shared.support.util.DeepLinkObserver
import app.core.common.shared.support.util.DialogButtonListener
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.HomeObserver
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.LanguageViewModel
import app.core.common.shared.support.util.LottieAnimatorListener
import app.core.common.shared.support.util.LottieRepositoryFactory
import app.core.common.shared.support.util.LottieViewModelFactory
import app.core.common.shared.support.util.LoyaltyConfigObserver
import app.core.common.shared.support.util.MenuConfigCallback
import app.core.common.shared.support.util.NavigationObserver
import app.core.common.shared.support.util.NavigationViewModel
import app.core.common.shared.support.util.PermissionChecker
import app.core.common.shared.support.util.ScheduleController
import app.core.common.shared.support.util.ScheduleDataSource
import app.core.common.shared.support.util.SettingsProvider
import app.core.common.shared.support.util.SplashActivityFailureListener
import app.core.common.shared.support.util.SplashNavigator
import app.core.common.shared.support.util.StaticPageNavigator
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.TermsObserver
import app.core.common.shared.support.util.ThemedActivity

/**
 * Implements the host and navigator callbacks, so SplashVideoFragment, StaticPageFragment and the
 * observers registered in onCreate can call back into this activity.
 */
class SplashActivity : ThemedActivity(), SplashVideoFragment.Host,
    StaticPageFragment.StaticPageHost,
    SplashNavigator, StaticPageNavigator {


    /**
     * Bound only by ButterKnife.bind, which runs only in the non-rooted branch of onCreate. Its id
     * is the container that replaceFragmentNow fills with SplashVideoFragment.
     */
    @BindView(R.id.fl_container)
    lateinit var flContainer: FrameLayout

    /**
     * Stays null on the rooted path. Most methods below dereference it with !!, so they must not
     * run before the non-rooted branch of onCreate has assigned it.
     */
    var splashViewModel: LanguageViewModel? = null

    /**
     * Built with its constructor rather than through ViewModelProvider, so a new instance is made
     * on every onCreate.
     */
    var termsViewModel: AmrTermsAndConditionViewModel? = null

    /**
     * Holds the asset JSON named by the LOTTIE_FILE_NAME preference. When it is empty,
     * checkLottieAndProceed never plays the animation.
     */
    var lottieJson: String? = null
    /**
     * onCreate gives it a failure listener (only when lottieJson is non-empty) and an animator
     * listener.
     */
    @BindView(R.id.lottie_view)
    lateinit var lottieAnimationView: LottieAnimationView
    /**
     * Assigned with findViewById before the root check, so it is valid on both branches. It is
     * made visible only behind the rooted-device dialog.
     */
    lateinit var splashBackground: AppCompatImageView
    var navigationViewModel: NavigationViewModel? = null
    var loyaltyConfigViewModel: PelroliaConfigViewModel? = null
    var lottieViewModel: LottieViewModel? = null
    /**
     * Keeps the full recognised link, query included, from the last handleDeepLink call. It stays
     * empty when no recognised link was handled.
     */
    var deepLinkUrl = ""

    /**
     * Opens HomeActivity with the given URL as its data. When openFromIntent is true,
     * finishAffinity closes this activity and every activity below it in the task; otherwise only
     * this activity finishes, with its exit transition.
     */
    override fun onCountryDialogDone(url: String?, openFromIntent: Boolean) {
        trackSplashView()
        val openHomeActivity = Intent(this, HomeActivity::class.java)
        openHomeActivity.data = Uri.parse(url)
        startActivity(openHomeActivity)
        if (openFromIntent) {
            finishAffinity()
        } else {
            finishAfterTransition()
        }
    }


    /**
     * Sends an identity event for the SPLASH screen carrying the app's user id. Each HomeActivity
     * start made in this class calls it first. It does nothing while splashViewModel is null.
     */
    fun trackSplashView() {
        splashViewModel?.let { vm ->

            val addressSummary = vm.repository.holder.app.getUserId()

            vm.repository.sendIdentityEvent(
                EventScreenName.SPLASH,
                addressSummary,
            )
        }
    }

    /**
     * Chooses the step after the splash. A logged-in user with no active video goes to
     * onVideoFinished. Everyone else gets link handling or the video fragment, plus a menu config
     * refresh when the price config is missing or invalid.
     */
    fun proceedToNextScreen() {
        splashViewModel!!.let { vm ->
            if (vm.session.component.app.sharedPreferences.getBoolean("IS_LOGGED_IN", false) &&
                !vm.isVideoActive
            ) {

                // Handler() posts to the current thread's looper, so reloadSession and
                // onVideoFinished run only after the current call (for example onCreate) has
                // returned.
                Handler().post(object : Runnable {
                    override fun run() {
                        splashViewModel!!.reloadSession()
                        onVideoFinished()
                    }
                })
            } else {

                // The "data" bundle becomes the fragment's arguments only when it holds a
                // deepLinkData key.
                val deepLinkBundle = intent.getBundleExtra("data")
                // With no intent data this is the text "null" (Kotlin's toString on a null value),
                // not an empty string, so neither host check matches and the fragment branch runs.
                val uri = intent.data.toString()
                if (!StringUtils2.isEmpty(uri) &&
                    (uri.contains("egypt.kfc.me") || uri.contains("kfcegypt.go.link"))
                ) {
                    handleDeepLink(uri)
                } else {
                    if (deepLinkBundle != null && deepLinkBundle.containsKey("deepLinkData")) {
                        val fragment: SplashVideoFragment = SplashVideoFragment()
                        fragment.arguments = deepLinkBundle
                        replaceFragmentNow(
                            R.id.fl_container,
                            fragment, "SplashVideoFragment"
                        )

                    } else {
                        replaceFragmentNow(
                            R.id.fl_container,
                            SplashVideoFragment(),
                            "SplashVideoFragment"
                        )
                    }

                }
                // This price config check runs after the link or fragment step, on every
                // non-logged-in path.
                val priceConfig = vm.session.getPriceConfig()
                if (priceConfig == null || !vm.session.isPriceConfigValid(priceConfig))
                {

                    // Store id 0 is sent when no saved address exists. The store's id takes
                    // priority over the address's: a saved store id 12 and address store id 7
                    // gives 12.
                    var storeId = 0

                    val lastAddress = vm.session.holder.app.getSavedAddress()
                    if (lastAddress != null && lastAddress.getStore() != null) {
                        storeId = lastAddress.getStore().getStoreId()
                    } else if (lastAddress != null && lastAddress.getAddress() != null) {
                        storeId = lastAddress.getAddress().getStoreId()
                    }

                    // The request is asynchronous; MenuConfigCallback receives the result with the
                    // view model.
                    DPODAdpRepo(vm.session.holder.apiClient).hitMenuConfigApi(
                        storeId,
                        vm.session.getOrderTypeFor(lastAddress),
                        MenuConfigCallback(vm)
                    )
                }
            }
        }
    }


    /**
     * Only URLs on the two recognised hosts get the analytics event, the reattach check and query
     * stripping. Every URL then has one trailing slash trimmed and is resolved through
     * DeepLinkAdpRepo.
     */
    fun handleDeepLink(deepLinkUrl: String) {
        var deepLinkUrl = deepLinkUrl
        var reattachUrl: String? = null

        if (deepLinkUrl.contains("egypt.kfc.me") || deepLinkUrl.contains("kfcegypt.go.link")) {
            this.deepLinkUrl = deepLinkUrl

            val bundle = BaseEventBundle.create(
                "EventCategory",
                "app_open"
            )
            // The logged action is capped at 100 characters: a 130-character link logs only its
            // first 100.
            if(deepLinkUrl.length>100){
                bundle.putString(
                    "EventAction",
                   deepLinkUrl.substring(0,100)
                )
            }else{
                bundle.putString(
                    "EventAction",
                    deepLinkUrl
                )
            }


            AnalyticsEvents.sendEvent(
                bundle,
                "App_Indexing",
                "Splash"
            )
            val uri = Uri.parse(deepLinkUrl)
            // reattachUrl keeps the full URL, query included, only when reattachParams equals
            // "true" ignoring case. DeepLinkObserver receives it, or null otherwise.
            if (uri.getQueryParameter("reattachParams") != null && !StringUtils2.isEmpty(
                    uri.getQueryParameter("reattachParams")
                )
            ) {
                val reattachParams: String? = uri.getQueryParameter("reattachParams")
                if (reattachParams != null) {
                    if (reattachParams.equals("true", ignoreCase = true)) {
                        reattachUrl = deepLinkUrl
                    }
                }
            }

            // Drop the query string before resolving the deep link
            if (deepLinkUrl.contains("?")) {
                deepLinkUrl = deepLinkUrl.substring(0, deepLinkUrl.indexOf("?"))
            }
        }
        val deeplinkActionAPIUrl: String
        deeplinkActionAPIUrl =
            if (deepLinkUrl.substring(deepLinkUrl.length - 1).equals("/", ignoreCase = true)) {
                deepLinkUrl.substring(0, deepLinkUrl.lastIndexOf("/"))
            } else {
                deepLinkUrl
            }
        val vm = splashViewModel!!
        val resultLiveData = vm.resultLiveData
        val session = vm.session
        // A fresh LiveData is created on each call. DeepLinkCallback fills it, and addSource
        // forwards its value into resultLiveData through DeepLinkObserver, where the HomeObserver
        // registered in onCreate sees it.
        val deepLinkLiveData = MutableLiveData<Result<String>>()
        DeepLinkAdpRepo(session.component.apiClient).getDeeplinkUrl(
            deeplinkActionAPIUrl,
            DeepLinkCallback(deepLinkLiveData)
        )
        resultLiveData.addSource(deepLinkLiveData, DeepLinkObserver(vm, reattachUrl))
    }


    /**
     * Starts the asynchronous loyalty config call and then, in the same call, decides whether to
     * play the stored splash animation or move straight on with proceedToNextScreen.
     */
    fun checkLottieAndProceed() {
        splashViewModel!!.let { vm ->
            vm.session.refreshConfig()
            loyaltyConfigViewModel!!.callConfigApi(
                "kfc",
                vm.repository.getCountry()
            ).observe(this, Observer {
                // A null config skips everything, including onConfigLoaded. A missing localized
                // config for the current language, or a null lottieViewModel, also ends the
                // observer early.
                it?.let { config ->
                    config.getLocalizedConfig(PrefManager.getLanguage()) ?: return@Observer
                    lottieViewModel ?: return@Observer
                    // Only loyalty users prefetch the welcome pop-up animation. That needs pop-up
                    // data, a non-empty lottieKey and a media type of LOTTIE in any case.
                    if (loyaltyConfigViewModel!!.isLoyaltyUser()) {
                        if (config.getLocalizedConfig(PrefManager.getLanguage())
                                .welcomePopUpData != null
                        ) {
                            if (!StringUtils2.isEmpty(
                                    config.getLocalizedConfig(PrefManager.getLanguage())
                                        .welcomePopUpData!!.lottieKey
                                )
                            ) {
                                if (config.getLocalizedConfig(PrefManager.getLanguage())
                                        .welcomePopUpData!!.mediaType.equals(
                                        "LOTTIE",
                                        true
                                    )
                                ) {
                                    lottieViewModel!!.callLottieApi(
                                        config.getLocalizedConfig(PrefManager.getLanguage())
                                            .welcomePopUpData!!.lottieKey!!,
                                        App.appContext
                                    )
                                }
                            }
                        }
                    }
                    onConfigLoaded(config)
                }
            })


            // EID lottie
            if (System.currentTimeMillis() > vm.session.component.app.sharedPreferences.getLong(
                    "EID_LOTTIE_START_TIME",
                    1596052800000
                )
                && System.currentTimeMillis() < vm.session.component.app.sharedPreferences.getLong(
                    "EID_LOTTIE_END_TIME",
                    1596398399000
                )
            ) {
                // Inside the window set by EID_LOTTIE_START_TIME and EID_LOTTIE_END_TIME, a zero
                // shown time means the animation was never shown, so no frequency check applies.
                val splashShownTime =
                    vm.session.component.app.sharedPreferences.getLong("EID_SPLASH_SHOWN_TIME", 0L)
                if (splashShownTime > 0) {
                    // Once 24 hours have passed since the last showing, the counter resets to 0
                    // and the animation may play again.
                    if (DimensionUtils.hasHoursPassed(
                            24,
                            splashShownTime
                        )
                    ) {
                        vm.session.component.app.sharedPreferences.edit()
                            .putInt("LOTTIE_FREQUENCY", 0).apply()
                    } else if (vm.session.component.app.sharedPreferences.getInt(
                            "LOTTIE_FREQUENCY",
                            0
                        ) >= vm.session.component.app.sharedPreferences.getInt(
                            "LOTTIE_FREQ_DAYS",
                            1
                        )
                    ) {
                        // Within 24 hours, reaching LOTTIE_FREQ_DAYS (default 1) skips the
                        // animation. For example, one showing 5 hours ago gives 1 ≥ 1, so the flow
                        // goes straight on.
                        proceedToNextScreen()
                        return
                    }
                }

                if (!StringUtils2.isEmpty(lottieJson)) {
                    // apply updates the in-memory preferences at once, so after a reset the
                    // increment below reads 0 and stores 1.
                    vm.session.component.app.sharedPreferences.edit()
                        .putLong("EID_SPLASH_SHOWN_TIME", System.currentTimeMillis()).apply()
                    vm.session.component.app.sharedPreferences.edit().putInt(
                        "LOTTIE_FREQUENCY",
                        vm.session.component.app.sharedPreferences.getInt("LOTTIE_FREQUENCY", 0) + 1
                    ).apply()
                    // This returns without calling proceedToNextScreen.
                    lottieAnimationView.playAnimation()
                    return
                }
            }
            // This is reached outside the window, or when lottieJson is empty.
            proceedToNextScreen()
        }
    }

    /**
     * The AMR flag in PrefManager chooses AmrOnBoardingActivity or OnBoardingActivity. The splash
     * then finishes with its transition.
     */
    override fun onLoginClicked() {
        startActivity(
            if (PrefManager.getInstance().isAmrEnabled()) Intent(this, AmrOnBoardingActivity::class.java) else Intent(this, OnBoardingActivity::class.java),

            )
        finishAfterTransition()
    }

    /**
     * Loyalty terms are used only when both loyalty flags are true. They are fetched with the
     * "TERMS" type and shown by TermsObserver under the terms title. Otherwise navigationViewModel
     * emits TERMS_CONDITION to the NavigationObserver registered in onCreate.
     */
    override fun onTermsClicked() {
        showProgressDialog()
        splashViewModel!!.let { vm ->
            var loyaltyEnabled = vm.isLoyaltyRewardsEnabled() && vm.isLoyaltyEnabled()
            if (loyaltyEnabled) {
                val typStr: String = getString(R.string.terms_amp_conditions)
                hideProgressDialog()
                termsViewModel!!.amrTermsAndConditionApi(
                    "TERMS"
                )
                    .observe(
                        this,
                        TermsObserver(this, typStr)
                    )
            } else {
                navigationViewModel!!.openScreen(

                    "TERMS_CONDITION"

                )
            }
        }
    }


    fun onSplashClicked() {
    }

    /**
     * Picks the exit from the intent's data. A recognised link host goes to handleDeepLink, which
     * does not finish here. Any other URI opens HomeActivity with a MENU action if it contains
     * "menu", else HOME. With no URI, HomeActivity opens, carrying any reorder request.
     */
    override fun onVideoFinished() {
        val intent = intent
        if (intent != null && intent.data != null) {
            val uri = intent.data
            if (uri != null) {
                val uriStr = uri.toString()
                if (uriStr.contains("egypt.kfc.me") || uriStr.contains("kfcegypt.go.link")) {
                    handleDeepLink(uriStr)
                } else {
                    trackSplashView()
                    val deeplinkAction = DeeplinkAction()
                    if (uriStr.contains("menu")) {
                        deeplinkAction.setAction("MENU")
                        startActivity(
                            Intent(this, HomeActivity::class.java).putExtra(
                                "redirect_action",
                                deeplinkAction
                            )
                        )
                    } else {
                        deeplinkAction.setAction("HOME")
                        startActivity(
                            Intent(this, HomeActivity::class.java).putExtra(
                                "redirect_action",
                                deeplinkAction
                            )
                        )

                    }
                    finishAfterTransition()
                }
            }
        } else {
            trackSplashView()
            val intentActionReorder = Intent(this, HomeActivity::class.java)

            // The reorder action and data are copied only when the action equals REORDER_ACTION in
            // any case and the REORDER_DATA extra is present. Otherwise a plain HomeActivity
            // intent is sent.
            if (intent != null && intent.action != null && intent.action!!.equals(
                    "REORDER_ACTION",
                    ignoreCase = true
                ) && intent.extras != null && intent.extras!!.containsKey(
                    "REORDER_DATA"
                )

            ) {
                intentActionReorder.action = "REORDER_ACTION"
                intentActionReorder.putExtra("REORDER_DATA", intent.extras!!.getString("REORDER_DATA"))
            }
            startActivity(intentActionReorder)
            finishAfterTransition()

        }
    }

    /**
     * The root check comes first. On a rooted device only the exit dialog is set up, so none of
     * the view models, bindings or observers exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        splashBackground = findViewById<AppCompatImageView>(R.id.iv_splash_bg)!!


         // RootBeer's isRooted runs its set of device checks at once on this thread.
         val isDeviceRooted = RootBeer(this).isRooted

        if (isDeviceRooted) {

            splashBackground.visibility = View.VISIBLE

            val headerMessage: String = getString(R.string.oops)
            val dialogMessage: String = getString(R.string.rooted_device_msg)


                val positiveButtonName: String = getString(R.string.exit)


                val listener = object :
                    DialogUtils2.ConfirmationListener {
                    override fun onPositiveBtnClick() {

                        finish()

                    }

                    override fun onNegativeBtnClick() {
                        finish()
                    }
                }
                // The dialog can be cancelled neither by touch nor by back, so its button, whose
                // listener calls finish, is the only way out.
                val dialog = Dialog(this@SplashActivity)
                dialog.setContentView(R.layout.dialog_rooted_view)
                dialog.window!!.attributes.windowAnimations =
                    R.style.MyAlertDialogTheme
                DialogUtils2.setupDialogWindow(dialog)
                val tv_dialog_header =
                    dialog.findViewById<AppCompatTextView>(R.id.tv_dialog_header)!!
                val tv_msg = dialog.findViewById<AppCompatTextView>(R.id.tv_dialog_msg)!!
                val btn_positive =
                    dialog.findViewById<AppCompatTextView>(R.id.btn_positive)!!
                DialogUtils2.setupLayoutDirection(dialog.findViewById<RelativeLayout>(R.id.dialog_parent_view))
                tv_dialog_header.text = headerMessage
                tv_msg.text = dialogMessage
                btn_positive.text = positiveButtonName
                btn_positive.setOnClickListener(DialogButtonListener(dialog, listener))
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show()


        } else {
            splashBackground.visibility = View.GONE
            // Lays content out behind the system bars in immersive mode while the splash is shown.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
            ButterKnife.bind(this)
            val component = AppComponent.getInstance()

            val settingsProvider = SettingsProvider(component)
            // The view models come from ViewModelProvider with factories, so they are scoped to
            // this activity.
            splashViewModel = ViewModelProvider(
                this, AppViewModelFactory(settingsProvider)
            )[LanguageViewModel::class.java]
            val component_1 = AppComponent.getInstance()
            val scheduleDataSource =
                ScheduleDataSource(component_1)
            val controller = ScheduleController(scheduleDataSource)
            ViewModelProvider(this, controller)[HomeViewModel::class.java]
            val component_2 = AppComponent.getInstance()
            val lottieRepositoryFactory =
                LottieRepositoryFactory(component_2)
            navigationViewModel =
                ViewModelProvider(
                    this,
                    LottieViewModelFactory(lottieRepositoryFactory)
                )[NavigationViewModel::class.java]

            // The AMR and loyalty services are read from singleton API managers. A null service
            // throws at the !!.
            val amrApiManager = AMRApiManager.Instance
            val amrTermsAndCondition =
                SolmeNoLoginFlowRepositoryImpl(amrApiManager.getAMRApiManagerInstance().aMRPelroliaService!!)
            termsViewModel =
                AmrTermsAndConditionViewModel(AmrTermsAndConditionUseCase(amrTermsAndCondition))


            val apiManager = ApiManager.Instance
            val loyaltyConfigRepository =
                LoyaltyConfigRepositoryImpl(apiManager.apiManagerInstance.pelroliaService!!)
            loyaltyConfigViewModel =
                PelroliaConfigViewModel(ConfigUseCase(loyaltyConfigRepository))

            val lottieRepository =
                LottieRepositoryImpl(apiManager.apiManagerInstance.pelroliaService!!)
            lottieViewModel = LottieViewModel(LottieUseCase(lottieRepository))

            // The setup order matters: the session is initialised and the result and navigation
            // observers are registered before checkLottieAndProceed. That way link results from
            // handleDeepLink reach HomeObserver.
            splashViewModel!!.let { vm ->
                vm.session.component.app.setOrderId("")
                vm.setScreenName(
                    "Splash"

                )
                vm.session.holder.sessionManager.initialize()
                vm.resultLiveData.observe(this, HomeObserver(this))
                navigationViewModel!!.navigationEvent.observe(
                    this,
                    NavigationObserver(this)
                )

                // First launch after install: reset stored data and record the version
                if (PrefManager.getInstance().sharedPreferences.getInt("app_version", -1) == -1) {
                    // After this block app_version is no longer -1, so the reset, the logout event
                    // and the logged-out flag run only once per stored data set.
                    PrefManager.getInstance().clearData()
                    AnalyticsEvents.trackUserLoggedOut("UserLoggedOut", "auto", "Splash")
                    PrefManager.getInstance().sharedPreferences.edit().putInt("app_version", 55).apply()
                    PrefManager.getInstance().setLoggedIn(false)
                }
                // The A/B tests place the user by this installation's id
                FirebaseInstallations.getInstance(FirebaseApp.getInstance(CheckOutFragment.FIRESTORE_APP_NAME)).id
                    .addOnSuccessListener { PrefManager.getInstance().setFirebaseInstallationId(it) }
                // The asset name comes from the LOTTIE_FILE_NAME preference through
                // DimensionUtils.toFileName. An empty result leaves the animation view without
                // content.
                lottieJson = AssetLookup.readJson(
                        DimensionUtils.toFileName(PrefManager.getInstance().sharedPreferences.getString("LOTTIE_FILE_NAME", "")),
                        App.appContext
                )
                if (!StringUtils2.isEmpty(lottieJson)) {
                    lottieAnimationView.setFailureListener(SplashActivityFailureListener(this))
                    lottieAnimationView.setAnimationFromJson(
                        lottieJson,
                        DimensionUtils.toFileName(PrefManager.getInstance().sharedPreferences.getString("LOTTIE_FILE_NAME", ""))
                    )
                }
                // This listener is added even when no animation was loaded.
                lottieAnimationView.addAnimatorListener(LottieAnimatorListener(this))
                PrefManager.getLanguage()
                showLanguage(PrefManager.getLanguage())

                // checkLottieAndProceed may call proceedToNextScreen synchronously, so it runs
                // before loadInitialData and refreshLanguage.
                checkLottieAndProceed()
                vm.loadInitialData()
                vm.repository.refreshLanguage()
                // The notification permission is a runtime permission only from API 33. Below
                // that, no request is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted(
                            this,
                            PermissionConstant.PermissionType.NOTIFICATION
                        )
                    ) {
                        PermissionChecker.request(
                            this,
                            PermissionConstant.PermissionType.NOTIFICATION,
                            103
                        )
                    }
                }
            }
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task and removes what is
     * above it. finishAffinity then closes this activity and those below it.
     */
    override fun openDeepLink(deepPickUpHome: Bundle?) {
        trackSplashView()
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("deepPickUpHome", deepPickUpHome)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finishAffinity()
    }


    /**
     * Reloads language and config. The loyalty config is fetched again only for a logged-in user
     * with a config view model, and LoyaltyConfigObserver handles the result.
     */
    override fun onLanguageChanged() {
        splashViewModel!!.let { vm ->
            vm.repository.refreshLanguage()
            vm.session.refreshConfig()
            if (vm.session.isUserLoggedIn() && loyaltyConfigViewModel != null) {
                loyaltyConfigViewModel!!.callConfigApi(
                    "kfc",
                    vm.repository.getCountry()
                ).observe(this, LoyaltyConfigObserver(this))
            }

            vm.loadInitialData()
        }
    }

    /**
     * When the home widget's media type is LOTTIE in any case for the session's language code,
     * each non-empty logged-in and non-logged-in image key is prefetched through lottieViewModel.
     */
    override fun onConfigLoaded(config: LoyaltyConfigResponse?) {
        // Checking that its Not Null
        if (config != null &&
            config.getLocalizedConfig(splashViewModel!!.session.getLanguageCode()) != null &&
            config.getLocalizedConfig(splashViewModel!!.session.getLanguageCode()).homeWidgetImage != null &&
            !StringUtils2.isEmpty(config.getLocalizedConfig(splashViewModel!!.session.getLanguageCode()).homeWidgetImage!!.mediaType) &&
            config.getLocalizedConfig(splashViewModel!!.session.getLanguageCode()).homeWidgetImage!!.mediaType.equals(
                "LOTTIE",
                true
            )
        ) {
            val loggedInImg =
                config.getLocalizedConfig(splashViewModel!!.session.getLanguageCode()).homeWidgetImage!!.loggedInImg
            if (lottieViewModel != null && !StringUtils2.isEmpty(loggedInImg)) {
                lottieViewModel?.callLottieApi(loggedInImg!!, App.appContext)
            }
            val nonLoggedInImg =
                config.getLocalizedConfig(splashViewModel!!.session.getLanguageCode()).homeWidgetImage!!.nonLoggedInImg
            if (lottieViewModel != null && !StringUtils2.isEmpty(nonLoggedInImg)) {
                lottieViewModel?.callLottieApi(nonLoggedInImg!!, App.appContext)
            }
        }
    }

    /**
     * Forwards the state only to a fragment tagged StaticPageFragment that is of that type.
     * Otherwise nothing happens.
     */
    override fun onProgressStateChanged(id: Int) {
        when (val fragment: Fragment? =
            supportFragmentManager.findFragmentByTag(
                "StaticPageFragment"
            )) {
            is StaticPageFragment -> {
                fragment.onProgressStateChanged(id)
            }
        }
    }

    /**
     * Pops the top back-stack entry. With an empty back stack nothing is popped.
     */
    override fun navigateBack() {
        val fragmentManager: FragmentManager = supportFragmentManager
        fragmentManager.popBackStack()
    }

    override fun onPaymentResult(fragmentTag: String?, result: Boolean) {}

    override fun initViews() {}

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
