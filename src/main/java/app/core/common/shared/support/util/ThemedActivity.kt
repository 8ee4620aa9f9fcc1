/*
 * Base activity that screens extend. It fixes the theme-dependent primary color at construction,
 * then in onCreate sets up chat and display metrics before calling the subclass's initViews. Most
 * of its fragment helpers first call closeHomeFragment and then add or replace a fragment. They
 * differ in container, animations, back-stack entry and whether the commit may lose state.
 * Progress, failure and logout handling share the progressDialog and forceUpdateShown fields, and
 * logoutUser sets the process-wide loggedOut flag.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.sydevan.me.App
import com.sydevan.me.amrLogin.AmrOnBoardingActivity
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.intototheme.ThemeMode
import com.sydevan.me.ui.home.HomeFragment
import com.sydevan.me.ui.home.LocationPermissionFragment
import com.sydevan.me.ui.onboarding.OnBoardingActivity
import com.sydevan.me.util.DialogUtils2
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.kfc.egypt.R
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.preference.CountryPrefManager
import java.util.Locale

/**
 * Activity class for the application
 */
abstract class ThemedActivity : BaseActivity2() {

    /**
     * Filled in onCreate before initViews runs; because it is lateinit, reading it earlier throws.
     */
    lateinit var displayMetrics: DisplayMetrics
    var progressDialog: Dialog? = null
    var locationDialog: Dialog? = null
    var errorDialog: Dialog? = null
    var infoDialog: Dialog? = null

    var lastTimestamp = 0L
    // primary color resolved for the saved appearance mode, updated by animateToColor
    var primaryColor: Int

    /**
     * Runs at construction, before the activity has a usable context of its own, so it works from
     * App.appContext. The configuration is a copy, which leaves the app context's own
     * configuration unchanged. LIGHT and DARK clear the night bits and set NO or YES, while any
     * other mode keeps the device's current night bits. For example, with DARK saved on a device
     * in light mode, colorPrimary is read from night resources.
     */
    init {
        val factory = ContextResources.FACTORY
        val appContext = App.appContext
        val mode = PrefManager.getInstance().systemAppearance
        val configuration = Configuration(appContext.resources.configuration)
        if (mode == ThemeMode.LIGHT) {
            configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_NO
        } else if (mode == ThemeMode.DARK) {
            configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        }
        val context = appContext.createConfigurationContext(configuration)
        primaryColor = ContextCompat.getColor(
                factory.create(context).context,
                R.color.colorPrimary
        )
    }


    abstract fun initViews()

    fun animateToColor(toColor: Int, lightStatusBar: Boolean) {
        // Asking for the color already held starts no animation.
        if (toColor == primaryColor) return
        // The animation takes primaryColor as its start value, so the assignment must come after
        // this call. Swapped, it would animate from toColor to toColor.
        animateStatusBarColor(toColor, 250, lightStatusBar)
        primaryColor = toColor
    }

    /** Applies the saved appearance (system, light or dark, by name) as the app's night mode. */
    fun applyTheme(theme: String?) {
        // Matching ignores case, so "dark" selects DARK, and null or an unknown name falls back to
        // SYSTEM.
        ThemeModeManager.setThemeMode(ThemeMode.values().firstOrNull { it.name.equals(theme, true) } ?: ThemeMode.SYSTEM)
    }

    fun closeHomeFragment() {
        val fragment =
                supportFragmentManager.findFragmentById(R.id.fl_full_menu_container)
        // Only a HomeFragment in the full-menu container is affected; any other fragment, or none,
        // is left alone.
        if (fragment is HomeFragment) {
            fragment.setExclusiveOffersEnabled(false)
        }
    }

    fun hideProgressDialog() {
        // The dialog is dismissed but kept, so showProgressDialog can show the same instance
        // again.
        if (!isFinishing && progressDialog != null && progressDialog!!.isShowing && !isDestroyed) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Limits the forced-update dialog to one showing. onActivityResult clears it when request 999
     * returns without RESULT_OK.
     */
    var forceUpdateShown = false

    fun handleFailure(failureResponse: FailureResponse?) {
        // The progress dialog is hidden even when failureResponse is null.
        hideProgressDialog()
        if (failureResponse == null) return
        // 401 logs the user out and 410 shows the forced-update dialog once. Any other code shows
        // the message as a toast, which showToast skips when the message is null or empty.
        when (failureResponse.code) {
            401 -> {
                AnalyticsEvents.trackUserLoggedOut(
                        "AccessTokenBlank",
                        "auto", "Home"
                )
                logoutUser()
            }
            410 -> {
                if (!forceUpdateShown) {
                    forceUpdateShown = true
                    AnalyticsEvents.trackAppUpdateNotification("Force")
                    DialogUtils2.showUpdateDialog(1, this@ThemedActivity)
                }
            }
            else -> showToast(failureResponse.message)
        }
    }

    fun showToast(message: String?) {
        if (message != null && message.isNotEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun addFullMenuFragment(baseFragment: LocationPermissionFragment) {
        val fragmentManager =
                supportFragmentManager

        val fragmentTransaction = fragmentManager.beginTransaction()
        // Only the enter and pop-exit animations are set; the zeros leave exit and pop-enter
        // without animation.
        fragmentTransaction.setCustomAnimations(
                R.anim.enter_animation,
                0,
                0,
                R.anim.exit_animation
        )
        // The tag is always BaseFragment2's simple name, whatever the fragment's class, and no
        // back-stack entry is added.
        fragmentTransaction.add(
                R.id.fl_full_menu_container, baseFragment,
                BaseFragment2::class.java.simpleName
        ).commit()
    }

    fun replaceFragment(container: Int, fragment: BaseFragment2, tag: String) {
        val fragmentManager =
                supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.enter_animation,
                0,
                0,
                R.anim.exit_animation
        )
        // A plain commit throws if the activity has already saved its state; replaceFragmentNow
        // uses commitAllowingStateLoss and no animations instead.
        fragmentTransaction.replace(container, fragment, tag).commit()
    }

    // Replaces the fragment in the given container without animation
    fun replaceFragmentNow(container: Int, fragment: BaseFragment2, tag: String) {
        val fragmentManager =
                supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(container, fragment, tag).commitAllowingStateLoss()
    }

    fun addFragment(fragment: BaseFragment2, tag: String) {
        closeHomeFragment()
        val fragmentManager =
                supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.enter_animation, 0,
                0,
                R.anim.exit_animation
        )
        // The fragment is added over fl_container without a back-stack entry.
        fragmentTransaction.add(R.id.fl_container, fragment, tag).commit()
    }

    // Full Menu container
    fun showFullMenuFragmentStacked(fragment: BaseFragment2, tag: String) {
        closeHomeFragment()
        val fragmentManager =
                supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Unlike the other full-menu helpers, this sets no custom animations, and its commit may
        // lose state.
        fragmentTransaction
                .add(R.id.fl_full_menu_container, fragment, tag)
                .addToBackStack(tag).commitAllowingStateLoss()
    }

    // setting animation and back stack
    fun pushFragment(container: Int, fragment: BaseFragment2, tag: String) {
        closeHomeFragment()
        val fragmentManager =
                supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.enter_animation,
                0,
                0,
                R.anim.exit_animation
        )
        // The tag is used both to find the fragment and as its back-stack entry name.
        fragmentTransaction
                .add(container, fragment, tag)
                .addToBackStack(tag).commit()
    }

    // setting animation and back stack
    fun pushFullMenuFragment(fragment: Fragment, tag: String) {
        // Unlike its siblings, this accepts any Fragment, not only BaseFragment2.
        closeHomeFragment()
        val fragmentManager =
                supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.enter_animation,
                0,
                0,
                R.anim.exit_animation
        )
        fragmentTransaction
                .add(R.id.fl_full_menu_container, fragment, tag)
                .addToBackStack(tag).commit()
    }

    fun commitFullMenuFragment(fragment: BaseFragment2, tag: String) {
        closeHomeFragment()
        val fragmentManager =
                supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.enter_animation,
                0,
                0,
                R.anim.exit_animation
        )
        fragmentTransaction
                .add(R.id.fl_full_menu_container, fragment, tag)
                .addToBackStack(tag).commitAllowingStateLoss()
    }

    fun commitFullMenuFragmentNow(fragment: BaseFragment2, tag: String) {
        // Takes the same steps as commitFullMenuFragment, including commitAllowingStateLoss.
        closeHomeFragment()
        val fragmentManager =
                supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.enter_animation,
                0,
                0,
                R.anim.exit_animation
        )
        fragmentTransaction
                .add(R.id.fl_full_menu_container, fragment, tag)
                .addToBackStack(tag).commitAllowingStateLoss()
    }

    val isActivityAlive: Boolean
        get() = !isFinishing && !isDestroyed

    fun showProgressDialog() {
        // The dialog is created once and kept; later calls only reshow it when it is hidden.
        if (progressDialog == null) {
            progressDialog = ProgressDialogHelper.show(this)
        } else if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    /**
     * Declared final, so subclasses cannot override restore handling; it only delegates to the
     * parent.
     */
    public final override fun onRestoreInstanceState(savedInstanceState: Bundle) =
            super.onRestoreInstanceState(savedInstanceState)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for request 999 lets a later 410 show the update dialog
        // again.
        if (requestCode == 999 && resultCode != Activity.RESULT_OK) {
            forceUpdateShown = false
        }
    }

    fun animateStatusBarColor(
            toColor: Int,
            duration: Int,
            lightStatusBar: Boolean
    ) {
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), primaryColor, toColor)
        colorAnimation.addUpdateListener(StatusBarColorUpdateListener(this, lightStatusBar))
        colorAnimation.duration = duration.toLong()
        colorAnimation.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Chat is set up and displayMetrics filled before initViews, so a subclass's initViews can
        // rely on both.
        initChatInstance(PrefManager.getLanguage())
        displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)


        initViews()
    }

    /**
     * The lock is this activity instance. The shared InstanceHolder is created on the first call
     * and initialized again on every call with the given language.
     */
    @Synchronized
    fun initChatInstance(language: String?) {
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = InstanceHolder()
        }
        InstanceHolder.instance!!.initialize(this, App.appContext, language)
    }

    /** Applies the stored language ("En"/"Ar") to this activity's resources. */
    fun showLanguage(language: String) {
        // Lowercasing turns a stored "Ar" into the "ar" locale.
        val locale = Locale(language.lowercase(Locale.ROOT))
        // This sets the default locale for the whole process, then updates this activity's
        // resource configuration in place.
        Locale.setDefault(locale)
        resources.configuration.setLocale(locale)
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }

    fun initChatSupport() {
        // Any exception is swallowed, so fields assigned before it stay assigned and TokenVerifier
        // may not start.
        try {
            val chat = PrefManager.getInstance().chat
            if (chat != null && chat.enable) {
                // Blank values leave the previously set DateFormatter2 value in place.
                if (!StringUtils2.isBlank(chat.easySupportBaseUrl)) {
                    DateFormatter2.baseUrl = chat.easySupportBaseUrl
                }
                if (!StringUtils2.isBlank(chat.easySupportAccessToken)) {
                    DateFormatter2.accessToken = chat.easySupportAccessToken
                }
                if (!StringUtils2.isBlank(chat.easySupportBotId)) {
                    DateFormatter2.botId = chat.easySupportBotId
                }
                DateFormatter2.language = PrefManager.getLanguage()
                        .lowercase(Locale.getDefault())
                TokenVerifier.start(this)
            }
        } catch (ignored: Exception) {
        }
    }

    fun openChatDialog(language: String?, sessionId: String?) {
        // Language is overwritten even with null. Session metadata is replaced only for a
        // non-blank sessionId, so "abc" becomes {"mobile_session_id":"abc"}; otherwise the earlier
        // metadata remains.
        DateFormatter2.language = language
        if (!StringUtils2.isBlank(sessionId)) {
            val jsonObject = hashMapOf("mobile_session_id" to sessionId)
            DateFormatter2.sessionMetadata = Gson().toJson(jsonObject)
        }
        // Without a valid token, no dialog is shown, only a toast.
        if (DateFormatter2.isTokenValid) {
            val chatDialog = ChatDialogFragment()
            val args = Bundle()
            args.putString("title", "ChatDialog")
            chatDialog.arguments = args
            chatDialog.show(supportFragmentManager, "chats")
        } else {
            Toast.makeText(this, "Something went wrong. Please verify access token.", Toast.LENGTH_SHORT).show()
        }
    }

    fun logoutUser() {
        // loggedOut lives in the companion, so it is shared by every instance, and nothing in this
        // class clears it.
        loggedOut = true
        CountryPrefManager.getInstance().saveAccessToken("")
        LocationViewModel.locationRequested = false
        LocationViewModel.locationResolved = false
        val intent = if (PrefManager.getInstance().isAmrLoginEnabled()) {
            Intent(this, AmrOnBoardingActivity::class.java)
        } else {
            Intent(this, OnBoardingActivity::class.java)
        }
        // CLEAR_TASK together with NEW_TASK removes the activities of the current task, so
        // onboarding starts in a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finishAfterTransition()
        // Preferences are written after the switch to onboarding has been started, and the
        // userInfo flag is saved with apply, which writes asynchronously.
        PrefManager.getInstance().setLoggedIn(false)
        PrefManager.getInstance().sharedPreferences.edit().putBoolean("userInfo", false)
                .apply()
        PrefManager.getInstance().setSessionValid(false)
    }

    /**
     * Open, so subclasses can replace this snackbar; the action's URI is built from this package's
     * name.
     */
    open fun showLocationSettingSnackbar(view: View) {
        val snackbar =
                Snackbar.make(view, "LOCATION Permission is required for better experience", Snackbar.LENGTH_LONG)
        val opt = getString(R.string.settings)
        // opens this app's system settings page
        val listener =  View.OnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }

        snackbar.setAction(opt, listener)
        snackbar.show()
    }

    companion object {
        @JvmField
        var loggedOut = false
    }
}
