package com.sydevan.me.ui.home

import android.content.IntentFilter
import android.os.Bundle
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.CountryCodeHelper
import app.core.common.shared.support.util.RemoteConfigReader
import app.core.common.shared.support.util.SmsBroadcastReceiver
import app.core.common.shared.support.util.ThemedActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment
import com.kfc.egypt.R

/**
 * The app's main screen after onboarding: hosts HomeFragment in the full-menu container and the
 * screens pushed over it.
 */
class HomeActivity : ThemedActivity() {

    /** The SMS receiver of an OTP screen opened over the home screen; the OTP screen unregisters it. */
    var sessionManager: SmsBroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            replaceFragmentNow(R.id.fl_full_menu_container, HomeFragment(), "HomeFragment")
        }
    }

    override fun initViews() {
        setContentView(R.layout.activity_home)
        initChatSupport()
    }

    /** Listens for the OTP SMS while an OTP screen is open over the home screen; its 4-digit code fills that screen. */
    fun startSmsRetriever3() {
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener(CountryCodeHelper())
        task.addOnFailureListener(RemoteConfigReader())
        if (sessionManager == null) {
            val receiver = SmsBroadcastReceiver()
            sessionManager = receiver
            receiver.message.observe(this) { message ->
                val code = message?.let { Regex("\\d{4}").find(it)?.value } ?: return@observe
                when (val fragment = supportFragmentManager.findFragmentById(R.id.fl_full_menu_container)) {
                    is OTPVerificationAmrFragment -> fragment.autoFillOtp(code)
                    is OTPVerificationFragment -> fragment.fillOtpFields(code)
                }
            }
            AppHelper.registerReceiverCompat(this, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
        }
    }
}
