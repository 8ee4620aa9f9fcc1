/*
 * Shows the splash screen, which plays an intro video with ExoPlayer. For users who are not logged
 * in, the layout animates into a welcome panel with language, country, login, skip and terms
 * controls. The hosting activity must implement Host; the fragment reports clicks, language
 * changes, the end of the video and loaded loyalty config through it. LanguageChangeListener and
 * CountrySelectedListener call back into the public label and country methods here. The player is
 * built in onViewCreated, and its state callbacks drive the layout change or the hand-off to the
 * host. A guest sign-in feeds a GuestLoginCallback result into the view model's userLiveData.
 */
package com.sydevan.me.ui.onboarding.splash

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.ui.PlayerView
import com.kfc.egypt.R
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel
import com.torlevex.api.model.onboarding.UserModel
import com.torlevex.preference.CountryPrefManager
import kotlin.Pair
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppViewModelFactory
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CartSyncManager
import app.core.common.shared.support.util.ConfigObserver
import app.core.common.shared.support.util.CountrySelectedListener
import app.core.common.shared.support.util.EventObserver
import app.core.common.shared.support.util.EventSource
import app.core.common.shared.support.util.GuestLoginCallback
import app.core.common.shared.support.util.LanguageCodes
import app.core.common.shared.support.util.LanguageViewModel
import app.core.common.shared.support.util.MessageObserver
import com.google.android.exoplayer2.PlaybackParameters
import androidx.lifecycle.MutableLiveData
import app.core.common.shared.support.util.SettingsProvider
import app.core.common.shared.support.util.StringUtils2
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import app.core.common.shared.support.util.ViewModelObserver
import androidx.lifecycle.ViewModelProvider

class SplashVideoFragment : BaseFragment2(), Player.EventListener {

    @JvmField
    @BindView(R.id.pv)
    var playerView: PlayerView? = null

    @JvmField
    @BindView(R.id.cl_constraint)
    var clConstraint: ConstraintLayout? = null

    /**
     * A new player is created each time the view is created, after any previous one is released.
     */
    var player: SimpleExoPlayer? = null

    var loyaltyConfigViewModel: PelroliaConfigViewModel? = null
    var viewModel: LanguageViewModel? = null
    /**
     * Set when the arguments carry linkType 13 or 17. It stops the delayed onVideoFinished call,
     * because the guest sign-in path takes over instead.
     */
    var deepLinkMode = false
    /**
     * onPlayerStateChanged fires many times while playWhenReady is true. This flag makes sure
     * onVideoFinished is posted at most once.
     */
    private var videoFinishedPosted = false
    var host: Host? = null

    interface Host {
        fun onVideoFinished()
        fun openDeepLink(bundle: Bundle?)
        fun onLoginClicked()
        fun onTermsClicked()
        fun onCountryDialogDone(country: String?, kfc_flag: Boolean)
        fun onLanguageChanged()
        fun onConfigLoaded(it: LoyaltyConfigResponse?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // error() throws IllegalStateException, so attaching to an activity that does not
        // implement Host fails at once.
        if (context is Host) {
            host = context
        } else {
            error("Host must imp")
        }
    }

    @BindView(R.id.tv_login)
    @JvmField
    var tvLogin: AppCompatTextView? = null

    @BindView(R.id.tv_deals_label)
    @JvmField
    var tvDealsLabel: AppCompatTextView? = null

    @BindView(R.id.tv_finger_label)
    @JvmField
    var tvFingerLabel: AppCompatTextView? = null

    @BindView(R.id.tv_easy_label)
    @JvmField
    var tvEasyLabel: AppCompatTextView? = null

    @BindView(R.id.tv_login_des_label)
    @JvmField
    var tvLoginDesLabel: AppCompatTextView? = null

    @BindView(R.id.tv_tandc)
    @JvmField
    var tvTandc: AppCompatTextView? = null

    @BindView(R.id.tv_skip_login)
    @JvmField
    var tvSkipLogin: AppCompatTextView? = null

    @BindView(R.id.rb_english)
    @JvmField
    var rbEnglish: RadioButton? = null

    @BindView(R.id.rb_arabic)
    @JvmField
    var rbArabic: RadioButton? = null

    @BindView(R.id.rg_choose_lang)
    @JvmField
    var rgChooseLang: RadioGroup? = null

    @BindView(R.id.tv_country_code)
    @JvmField
    var tvCountryCode: AppCompatTextView? = null

    @BindView(R.id.tv_change_country)
    @JvmField
    var tvChangeLangauge: AppCompatTextView? = null

    @BindView(R.id.iv_logo)
    @JvmField
    var ivLogo: AppCompatImageView? = null

    @BindView(R.id.iv_flag)
    @JvmField
    var ivCountyFlag: AppCompatImageView? = null

    @BindView(R.id.rl_container)
    @JvmField
    var rlContainer: RelativeLayout? = null

    @BindView(R.id.iv_lines)
    @JvmField
    var ivLines: AppCompatImageView? = null

    @BindView(R.id.tv_choose_lang_label)
    @JvmField
    var tvChooseLangLabel: AppCompatTextView? = null

    @BindView(R.id.tv_choose_lang_ar_label)
    @JvmField
    var tvChooseLangArLabel: AppCompatTextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_splash_video, container, false)

        ButterKnife.bind(this, view)
        return view
    }

    /**
     * A previous player is released when the view is rebuilt; the last one at fragment destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            AppViewModelFactory(SettingsProvider(AppComponent.getInstance()))
        ).get(LanguageViewModel::class.java)
        viewModel!!.setScreen("Splash")
        viewModel!!.setSource("Splash")
        loyaltyConfigViewModel = PelroliaConfigViewModel(
            ConfigUseCase(
                LoyaltyConfigRepositoryImpl(
                    ApiManager.Instance.apiManagerInstance.pelroliaService!!
                )
            )
        )
        // This runs before the radio group gets its listener at the step below. Setting the
        // initial check therefore relabels the screen without starting a language switch or
        // notifying the host.
        selectLanguage(viewModel!!.session.getAppLanguage())
        viewModel!!.userLiveData.observe(viewLifecycleOwner, EventObserver(this, 4))
        viewModel!!.resultLiveData.observe(viewLifecycleOwner, MessageObserver(this, 7))

        viewModel!!.session.component.events.liveData.observe(viewLifecycleOwner, EventSource(this, 8))

        player?.release()
        player = SimpleExoPlayer.Builder(activity!!).build()
        val uri =
            Uri.parse("rawresource:///2131886082")
        val mediaSource =
            MediaItem.fromUri(uri)
        player!!.addMediaItem(mediaSource)
        player!!.prepare()

        playerView!!.player = player
        player!!.playWhenReady = true

        player!!.addListener(this)

        // A stored language that is empty but not null is replaced with "Ar". A null value skips
        // this step.
        if (CountryPrefManager.getInstance().getAppLanguage() != null && CountryPrefManager.getInstance().getAppLanguage()!!.isEmpty())
            viewModel!!.changeLanguage("Ar")
        rgChooseLang!!.setOnCheckedChangeListener(LanguageChangeListener(this))
        updateCountryInfo()

        // A deep link of type 13 or 17 skips the welcome choices and starts a guest sign-in
        // straight away.
        if (arguments != null && arguments!!.containsKey("linkType") &&
            (13 == arguments!!.getInt("linkType") || arguments!!.getInt(
                "linkType"
            ) == 17)
        ) {
            deepLinkMode = true
            signInAsGuest()
        }
    }

    @OnClick(
        R.id.tv_login,
        R.id.tv_skip_login,
        R.id.tv_tandc,
        R.id.tv_change_country
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_login -> host!!.onLoginClicked()
            R.id.tv_skip_login -> signInAsGuest()
            R.id.tv_tandc -> host!!.onTermsClicked()
            R.id.tv_change_country -> {
                CartSyncManager.trackCountryChange(
                    "ChangeCountryDialogOnWelcome",
                    "",
                    viewModel!!.session.getCountry(),
                    "",
                    false
                )
                // The change-country sheet needs the country validation list from the loaded
                // config. Without a config or its configModel, the click is tracked and then
                // ignored.
                if (AppComponent.getInstance().configHolder.config() == null ||
                    AppComponent.getInstance()
                        .configHolder.config().configModel == null
                ) return
                DialogUtils2.showChangeCountrySheet(activity,
                    getString(R.string.welcome_to_kfc),
                    getString(R.string.now_you_can_order_in_the_following_countries_using_this_app_please_select_the_country_where_you_want_to_place_the_order),
                    getString(R.string.done),
                    AppComponent.getInstance()
                        .configHolder.config().configModel.contrySpecificValidation,
                    false,
                    false,
                    false,
                    false,
                    CountrySelectedListener(this)
                )
            }
        }
    }

    /**
     * Codes that match neither language leave the radio buttons and labels unchanged. The false
     * argument keeps the host from being notified during setup.
     */
    fun selectLanguage(language: String) {
        if (language.equals(LanguageCodes.getInstance().english, ignoreCase = true)) {
            rbEnglish!!.isChecked = true
            applyEnglishLabels(false)
        } else if (language.equals(LanguageCodes.getInstance().arabic, ignoreCase = true)) {
            rbArabic!!.isChecked = true
            applyArabicLabels(false)
        }
    }

    fun changeCountry(country: String?) {
        // This is read before the new country is saved below, so the tracking event records the
        // value as it was before this change.
        val countrySelected = viewModel!!.holder.getCountry()
        CartSyncManager.trackCountryChange(
            "ChangeCountryDialogOnWelcome",
            "Done",
            countrySelected,
            country,
            false
        )
        PrefManager.getInstance().setIsLastCountrySaved(true)
        AppComponent.getInstance().apiManager.saveCurrentCountry(country)
        // The order matters: the country is saved first, then its config is stored and the session
        // data cleared. Only then are the code and flag redrawn from the saved values.
        viewModel!!.saveCountryConfig()
        viewModel!!.session.clearSessionData()
        updateCountryInfo()
        if (viewModel!!.session.isLoyaltyEnabled())
            // When loyalty is enabled, the loyalty config is fetched for the country the holder
            // reports after the save, and the result goes to ConfigObserver.
            loyaltyConfigViewModel!!.callConfigApi(
                "kfc",
                viewModel!!.holder.getCountry()
            ).observe(this, ConfigObserver(this, 7))
    }

    fun updateCountryInfo() {
        // The let block ignores its receiver, so the text always comes from the static
        // PrefManager.getCountry().
        tvCountryCode!!.text = AppComponent.getInstance().apiManager.let { PrefManager.getCountry() }
        // Glide loads the flag image from a URL built from the saved country code and flag base
        // URL into the flag view.
        Glide.with(requireContext()).load(
            StringUtils2.buildFlagUrl(
                AppComponent.getInstance().apiManager.let { PrefManager.getCountryCode() },
                AppComponent.getInstance().apiManager.let { PrefManager.getFlagBaseUrl() }
            )
        )
            .into((ivCountyFlag)!!)
    }



    /**
     * The _en string resources are used directly, whatever the device locale. notifyVideo is true
     * only from LanguageChangeListener, so only user-made choices reach host.onLanguageChanged.
     */
    fun applyEnglishLabels(notifyVideo: Boolean) {
        tvLogin!!.text = getString(R.string.login_en)
        tvDealsLabel!!.text = getString(R.string.great_deals_amp_offer_en)
        tvFingerLabel!!.text = getString(R.string.finger_nlicking_good_en)
        tvEasyLabel!!.text = getString(R.string.easy_ordering_en)
        tvLoginDesLabel!!.text = getString(R.string.login_to_unlock_nawesome_new_features_en)
        tvTandc!!.setText(R.string.terms_condition_en)
        tvSkipLogin!!.setText(R.string.skip_login_en)
        tvChangeLangauge!!.setText(R.string.change_en)
        tvChooseLangLabel!!.visibility = View.VISIBLE
        tvChooseLangArLabel!!.visibility = View.GONE
        if (notifyVideo) host!!.onLanguageChanged()
        updateCountryInfo()
    }

    /**
     * This is the Arabic counterpart of applyEnglishLabels: it uses the _ar strings and the
     * opposite label visibility.
     */
    fun applyArabicLabels(notifyVideo: Boolean) {
        tvLogin!!.text = getString(R.string.login_ar)
        tvDealsLabel!!.text = getString(R.string.great_deals_amp_offer_ar)
        tvFingerLabel!!.text = getString(R.string.finger_nlicking_good_ar)
        tvEasyLabel!!.text = getString(R.string.easy_ordering_ar)
        tvLoginDesLabel!!.text = getString(R.string.login_to_unlock_nawesome_new_features_ar)
        tvTandc!!.setText(R.string.terms_condition_ar)
        tvSkipLogin!!.setText(R.string.skip_login_ar)
        tvChangeLangauge!!.setText(R.string.change_ar)
        tvChooseLangLabel!!.visibility = View.GONE
        tvChooseLangArLabel!!.visibility = View.VISIBLE
        if (notifyVideo) host!!.onLanguageChanged()
        updateCountryInfo()
    }

    /**
     * While playWhenReady is true and the IS_LOGGED_IN preference is false, the constraints from
     * fragment_splash_video2 are applied with a ChangeBounds transition. The transition waits 2000
     * ms, runs for 2000 ms and overshoots with tension 1.0. Logged-in users instead get the lines
     * hidden and a single onVideoFinished call 4000 ms later, unless the screen is in deep-link
     * mode.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playWhenReady) {
            if (!viewModel!!.session.component.prefManager.prefs.getBoolean("IS_LOGGED_IN", false)) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity, R.layout.fragment_splash_video2)
                val changeBoundsTransition: Transition = ChangeBounds()
                changeBoundsTransition.interpolator = OvershootInterpolator(1.0f)
                changeBoundsTransition.duration = 2000
                changeBoundsTransition.startDelay = 2000
                TransitionManager.beginDelayedTransition(
                    clConstraint!!, changeBoundsTransition
                )
                constraintSet.applyTo(clConstraint!!)
                // Re-syncs the radio buttons and labels with the session language after the layout
                // has switched to the welcome constraints.
                selectLanguage(viewModel!!.session.getAppLanguage())
            } else {
                ivLines!!.visibility = View.GONE
                if (!deepLinkMode && !videoFinishedPosted) {
                    videoFinishedPosted = true
                    Handler().postDelayed({ host!!.onVideoFinished() }, 4000)
                }
            }
        }
        // Replay from 8.92 s once the video has ended
        if (playbackState == Player.STATE_ENDED) {
            player!!.seekTo(8920)
        }
    }

    /**
     * The remaining Player.EventListener callbacks are left empty, so these events, including
     * player errors, have no effect on this screen.
     */
    override fun onPositionDiscontinuity(state: Int) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }

    override fun onPlayerError(error: ExoPlaybackException) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}
    override fun onTimelineChanged(timeCount: Timeline, manifest: Any?, reason: Int) {}
    override fun onShuffleModeEnabledChanged(isEnabled: Boolean) {}
    override fun onSeekProcessed() {}
    override fun onRepeatModeChanged(shuffleModeEnabled: Int) {}
    /**
     * The username is fixed to "guest", so loginMethod is always "guest". The sign-out and
     * sign_in_start events are tracked before the request is sent.
     */
    fun signInAsGuest() {
        showProgressDialog()
        val model = viewModel!!
        val session = model.session
        val username = "guest"
        AnalyticsTracker.trackUserLoggedOut(username, "Splash")
        val loginMethod = if (StringUtils2.isBlank(username)) "" else username
        TreasureDataManager.trackEvent(
            8, "sign_in_start", "splash",
            hashMapOf(
                Pair("login_method", loginMethod),
                Pair("event_action", "SignInStart"),
                Pair("event_category", "sign_in")
            )
        )
        val userLiveData = model.userLiveData
        // GuestLoginCallback writes the login result into guestResult. Adding it as a source of
        // userLiveData passes that result through ViewModelObserver to the view model, whose
        // userLiveData onViewCreated already observes with EventObserver.
        val guestResult = MutableLiveData<UserModel>()
        val callback = GuestLoginCallback(session, guestResult, 2)
        session.apiService.guestLogin(callback)
        userLiveData.addSource(guestResult, ViewModelObserver(model, 4))
    }
}
