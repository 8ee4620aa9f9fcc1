/*
 * Lets the keyboard's Done action on the login screen start the same flow as the select button.
 * Without accepted terms it shows the consent dialog; otherwise it logs an analytics event and
 * requests an OTP for btSelect.
 */
package com.sydevan.me.amrLogin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solmeno.common.events.FirebaseAnalyticsEvents;

import app.core.common.shared.support.util.AppHelper;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {

    public final AmrOnBoardingFragment fragment;

    public LoginEditorActionListener(AmrOnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        AmrOnBoardingFragment fragment = this.fragment;
        // Other keyboard actions than Done are ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The in-progress flag is cleared before either branch runs, so the flow always starts
            // from a not-in-progress state.
            fragment.viewModel.loginInProgress = false;
            if (!fragment.checkboxTmc.isChecked()) {
                fragment.showConsentDialog(fragment.btSelect);
            } else {
                FirebaseAnalyticsEvents.Companion.fireAmrLoginEvent(
                        "AppLoginPage", "GETOTP", "ClickOnAMR_Login", "", AppHelper.getThemeOptionLabel());
                fragment.sendOtpFor(fragment.btSelect);
            }
        }
        // Returning false leaves the action unconsumed, so the platform's default Done handling
        // still runs.
        return false;
    }
}
