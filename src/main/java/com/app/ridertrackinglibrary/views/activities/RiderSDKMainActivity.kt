/*
 * Hosts the rider tracking screen in a single fragment container, loading a map fragment for the
 * order id from the launch intent and sending later intents, back presses and picture-in-picture
 * changes to whichever fragment is in that container. A library-wide live tracking flag is
 * switched on in initUserInterface and onResume and off in onDestroy. Back on the top screens,
 * picture-in-picture closing and destruction each report an event to TrackingObserver with an
 * empty first argument. Picture-in-picture starts when the user leaves, unless the
 * delivered-success fragment is showing, and stopping while in that mode finishes the activity.
 */
package com.app.ridertrackinglibrary.views.activities

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.util.Rational
import android.view.LayoutInflater

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.base.BaseActivity
import com.app.ridertrackinglibrary.databinding.ActivityMainRiderSdkBinding
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.app.ridertrackinglibrary.utils.FragmentTransactionUtil
import com.app.ridertrackinglibrary.utils.helper.TrackingObserver
import com.app.ridertrackinglibrary.utils.initializesdk.RiderLibraryInitializer
import com.app.ridertrackinglibrary.viewmodel.RiderSdkMainActivityViewModel
import com.app.ridertrackinglibrary.viewmodel.SharedViewModel
import com.app.ridertrackinglibrary.views.fragments.OrderDeliveredSuccessFragment
import com.app.ridertrackinglibrary.views.fragments.RiderTrackingMapFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RiderSDKMainActivity : BaseActivity<ActivityMainRiderSdkBinding, RiderSdkMainActivityViewModel>() {

    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Holds the last value given to onPictureInPictureModeChanged, so onStop can tell whether the
     * stop happened while in picture-in-picture.
     */
    private var isInPictureInPictureMode: Boolean = false

    override val viewModel by viewModel<RiderSdkMainActivityViewModel>()

    override fun inflateBinding(inflater: LayoutInflater): ActivityMainRiderSdkBinding {
        return ActivityMainRiderSdkBinding.inflate(inflater)
    }

    private fun getCurrentFragment(frameId: Int): Fragment? {
        return supportFragmentManager.findFragmentById(frameId)
    }

    private fun handleBackButtonPressed() {
        // Registered with this activity as lifecycle owner and enabled from the start, so it
        // handles every back press until it disables itself below.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentFragment = getCurrentFragment(R.id.frame_layout_container)
                // Only these two fragments close the screen on back; the listener is told after
                // finish() has been requested.
                if (currentFragment is RiderTrackingMapFragment || currentFragment is OrderDeliveredSuccessFragment) {
                    finish()
                    TrackingObserver.notifyListener("", RedirectionScreenType.BACK_BUTTON_PRESSED)
                } else {
                    // Disabling this callback before re-dispatching hands the press to the next
                    // enabled callback or the default handling; left enabled, it would call itself
                    // again. It is re-enabled afterwards so later presses reach it.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    /**
     * Both callers in this class pass false for the web view flag; the fragment is placed in the
     * container with its own tag.
     */
    private fun loadFragment(orderId: String?, openTrackingWebView: Boolean) {
        val fragment = RiderTrackingMapFragment.newInstance(orderId, openTrackingWebView)
        FragmentTransactionUtil.addOrReplaceFragment(
            supportFragmentManager, R.id.frame_layout_container, fragment, false, fragment.getTag(), false
        )
    }

    private fun pipModeClosed() {
        TrackingObserver.notifyListener("", RedirectionScreenType.PIP_MODE_CLOSED)
    }

    /**
     * Leaving picture-in-picture shows the map fragment's bottom view again; a null or different
     * fragment fails the type check and nothing happens.
     */
    private fun showNonPiPModeViews() {
        getCurrentFragment(R.id.frame_layout_container).let { currentFragment ->
            if (currentFragment is RiderTrackingMapFragment) {
                currentFragment.showBottomView()
            }
        }
    }

    /**
     * In the small window the map fragment's bottom view is hidden.
     */
    private fun showPiPModeViews() {
        getCurrentFragment(R.id.frame_layout_container).let { currentFragment ->
            if (currentFragment is RiderTrackingMapFragment) {
                currentFragment.hideBottomView()
            }
        }
    }

    /**
     * Absent extras and a null intent both give false for the two shared view model flags; a
     * missing order_id is passed on as null.
     */
    override fun initUserInterface() {
        handleBackButtonPressed()
        sharedViewModel = ViewModelProvider(this)[SharedViewModel::class.java]
        sharedViewModel.setIsFromNotificationClick(intent?.getBooleanExtra("is_from_notification", false) ?: false)
        sharedViewModel.setIsFromHomeWidgetClick(intent?.getBooleanExtra("is_from_home_widget", false) ?: false)
        val isDarkModeEnable = intent?.getBooleanExtra("is_dark_mode_enable", false) ?: false
        loadFragment(intent.getStringExtra("order_id"), false)
        RiderLibraryInitializer.setIsRiderTrackingEnabled(true) // Set live tracking flag according to is screen open or not
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyLocale()
    }

    /**
     * The closed event is sent on every destroy, whether or not picture-in-picture was active.
     */
    override fun onDestroy() {
        super.onDestroy()
        RiderLibraryInitializer.setIsRiderTrackingEnabled(false) // Set live tracking flag according to is screen open or not
        pipModeClosed()
    }

    /**
     * The current fragment is read before any new one is loaded, so a fragment created here does
     * not get the settings applied further down.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        pipModeClosed()
        val currentFragment = getCurrentFragment(R.id.frame_layout_container) as? RiderTrackingMapFragment
        val isDarkModeEnable = intent.getBooleanExtra("is_dark_mode_enable", false)
        // restart_pip_activity wins over everything else; otherwise only an intent with order_id
        // and no is_from_notification changes the order. Example: extras {order_id,
        // is_from_notification=true} match neither branch, and only the notification flag is
        // updated below.
        when {
            intent.hasExtra("restart_pip_activity") -> currentFragment?.redirectOrderDelivered()
            !intent.hasExtra("is_from_notification") && intent.hasExtra("order_id") -> {
                // In case of direct intent
                val orderId = intent.getStringExtra("order_id")
                if (currentFragment != null) {
                    currentFragment.resetViewForNewOrderId(orderId)
                } else {
                    loadFragment(orderId, false)
                }
            }
        }
        currentFragment?.apply {
            setFromNotificationClicked(intent.getBooleanExtra("is_from_notification", false))
            // The profile is reloaded only when the extra is present and true; a false value
            // leaves it untouched.
            if (intent.hasExtra("is_profile_updated") && intent.getBooleanExtra("is_profile_updated", false)) {
                setProfileData()
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        this.isInPictureInPictureMode = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            showPiPModeViews()
        } else {
            showNonPiPModeViews()
        }
    }

    override fun onResume() {
        super.onResume()
        RiderLibraryInitializer.setIsRiderTrackingEnabled(true) // Set live tracking flag according to is screen open or not
    }

    /**
     * A stop while flagged as picture-in-picture ends the screen. With a component on the launch
     * intent the whole task is removed, otherwise only this activity is finished.
     */
    override fun onStop() {
        super.onStop()
        if (isInPictureInPictureMode) {
            pipModeClosed()
            if (intent?.component != null) {
                finishAndRemoveTask()
            } else {
                finish()
            }
        }
    }

    /**
     * No picture-in-picture on the delivered-success screen; elsewhere a square 1:1 window is
     * requested before the superclass call.
     */
    override fun onUserLeaveHint() {
        if (getCurrentFragment(R.id.frame_layout_container) is OrderDeliveredSuccessFragment) {
            return
        }
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val aspectRatio = Rational(1, 1)
        val pictureInPictureParams = PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build()
        enterPictureInPictureMode(pictureInPictureParams)
        super.onUserLeaveHint()
    }
}
