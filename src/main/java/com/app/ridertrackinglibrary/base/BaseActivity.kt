/*
 * Generic base activity whose onCreate goes full-screen, applies the locale and theme from the
 * injected SDKConfig, inflates the subclass's view binding, prepares a reusable progress dialog,
 * and then runs the subclass UI setup before subscribing to the view model's uiModalState. Events
 * from that stream pass through handleUiEvent, which shows or hides the dialog or shows a long
 * toast. The binding is usable only between onCreate and onDestroy.
 */
package com.app.ridertrackinglibrary.base

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.model.repository.settings.SettingsManager
import com.app.ridertrackinglibrary.service.RiderTrackingService
import com.app.ridertrackinglibrary.utils.Utils
import com.app.ridertrackinglibrary.utils.extensions.showLongToast
import com.app.ridertrackinglibrary.utils.extensions.showToast
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig

import org.koin.android.ext.android.inject

import app.core.common.shared.support.util.ProgressDialogHelper

abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    /**
     * Null before onCreate inflates it and after onDestroy clears it; the binding getter throws
     * IllegalStateException in both windows.
     */
    private var _binding: VB? = null

    val binding: VB
        get() = _binding
            ?: throw IllegalStateException("Binding accessed when activity is  destroyed")

    /**
     * Created once in initProgressDialog and reused; until then the safe calls make show and hide
     * do nothing.
     */
    private var dialogView: Dialog? = null

    abstract val viewModel: VM

    /**
     * Koin's inject is lazy, so both dependencies are resolved on first use inside onCreate.
     */
    private val settingsManager by inject<SettingsManager>()
    private val sdkConfig by inject<SDKConfig>()

    private fun initProgressDialog() {
        dialogView = ProgressDialogHelper.create(this)
        // Dismissing right after creation leaves the dialog hidden until showProgressDialog is
        // called.
        dialogView?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeFullScreen()
        applyLocale()
        val theme = sdkConfig.themeMode
        settingsManager.applyTheme(theme)
        // Must be assigned before the next line, because binding.root goes through the throwing
        // getter.
        _binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initProgressDialog()
        // initUserInterface runs before initialiseLiveData, so subclass views are set up before
        // any UI event is handled.
        initUserInterface()
        initialiseLiveData()
    }

    fun applyLocale() {
        settingsManager.setLocale(sdkConfig.localization, this)
    }

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    abstract fun initUserInterface()

    private fun initialiseLiveData() {
        // viewModel is read here, so a subclass must have it available by the end of onCreate.
        viewModel.uiModalState.observeSingleEvent(this) {
            handleUiEvent(this, it)
        }

    }

    private fun makeFullScreen() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }

        // Assigning systemUiVisibility replaces every other system UI flag with the
        // light-status-bar flag alone.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        changeStatusBarColor(Color.BLACK)

    }

    fun sendLocaleUpdateToService() {
        val intent = Intent("com.app.UPDATE_SERVICE")
        // setPackage limits the broadcast to receivers in this app; the action string must match
        // the receiver's filter.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    fun changeStatusBarColor(color: Int) {
        this.window.statusBarColor = color
    }

    companion object {
        @JvmStatic
        fun handleUiEvent(activity: BaseActivity<*, *>, it: UIEvent) {
            handleLiveDataEvent(activity, it)
        }

        private fun handleLiveDataEvent(activity: BaseActivity<*, *>, it: UIEvent) {
            // Each error case hides the dialog before toasting. ApiError falls back to the
            // api_error string when apiErrorResponse or its message is null.
            when (it) {
                is UIEvent.ShowLoading -> activity.showProgressDialog()
                is UIEvent.HideLoading -> activity.hideProgressDialog()
                is UIEvent.NoInternet -> {
                    activity.hideProgressDialog()
                    activity.showToastLong(activity.getString(R.string.no_internet_connection))
                }

                is UIEvent.ShowGenericError -> {
                    activity.hideProgressDialog()
                    activity.showToastLong(activity.getString(R.string.something_went_wrong))
                }


                is UIEvent.ApiError -> {
                    activity.hideProgressDialog()
                    activity.showToastLong(
                        it.apiErrorResponse?.message ?: activity.getString(
                            R.string.api_error
                        )
                    )
                }


            }

        }

    }

    fun showToastLong(message: String) {
        showLongToast(this, message)
    }

    fun showToastShort(message: String) {
        showToast(this, message)
    }


    open fun showProgressDialog() {
        // Skips showing while the activity is finishing or destroyed. Dismissing first means
        // repeated calls leave one dialog showing.
        if (isDestroyed || isFinishing) return

        dialogView?.dismiss()
        dialogView?.show()
    }

    open fun hideProgressDialog() {
        if (dialogView != null && dialogView!!.isShowing) {
            dialogView?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing before the window goes away, then clears the
        // binding so later access throws.
        if (dialogView != null && dialogView!!.isShowing) {
            dialogView?.dismiss()
        }
        _binding = null
    }

    fun stopTrackingService() {
        // Passing null to Utils.keepTrackingData resets the stored tracking data once the service
        // is stopped.
        this.stopService(Intent(this, RiderTrackingService::class.java))
        Utils.keepTrackingData(this, null)
    }
}
