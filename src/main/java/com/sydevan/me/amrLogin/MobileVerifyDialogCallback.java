/*
 * Answers the dialog shown when the entered mobile number already exists. The negative button
 * unlocks the number field and country picker for a fresh entry, and the positive button requests
 * a phone OTP for the entered number through the onboarding view model.
 */
package com.sydevan.me.amrLogin;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.onboarding.OTPRequestModel;

import app.core.common.shared.support.util.CountryCodeHelper;
import app.core.common.shared.support.util.TextFieldUtils;

public final class MobileVerifyDialogCallback implements DialogUtils2.ConfirmationListener {
    public final CreateProfileAmrFragment fragment;

    public MobileVerifyDialogCallback(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegativeBtnClick() {
        // Empties and re-enables the field and makes the flag, code and drop-down clickable again,
        // so that both country and number can be picked anew.
        fragment.etMobileNumber.setText("");
        fragment.etMobileNumber.setEnabled(true);
        fragment.ivFlag.setClickable(true);
        fragment.tvCountryCode.setClickable(true);
        fragment.ivDropDown.setClickable(true);
        // All zeros remove any icon at the field's start, top, end or bottom.
        fragment.etMobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    public void onPositiveBtnClick() {
        fragment.showProgressDialog();

        // Both flags are reset before the request; ProfileResultObserver later passes otpRequested
        // and verifyLater on to the host's login result.
        fragment.onboardingViewModel.otpRequested = false;
        fragment.verifyLater = false;

        String mobileNumber = TextFieldUtils.getText(fragment.etMobileNumber);
        // Holds the number, the code from CountryCodeHelper, the stored selected code, the fixed
        // "PHONE" type, the fragment's profileVia and otpChannel, and an empty sixth value.
        OTPRequestModel otpRequestModel = new OTPRequestModel(
                mobileNumber,
                CountryCodeHelper.getCountryCode(),
                PrefManager.getInstance().getSelectedCountryCode(),
                "PHONE",
                fragment.profileVia,
                "",
                fragment.otpChannel
        );

        fragment.onboardingViewModel.requestOtp(otpRequestModel, "CreateProfile", false);
    }
}
