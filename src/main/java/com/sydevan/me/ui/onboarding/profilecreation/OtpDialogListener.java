/*
 * Handles the OTP confirmation dialog. Confirming shows progress and asks the login view model to
 * send a phone OTP for the entered number; declining clears the number and unlocks the number
 * field and country picker for a new entry.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.onboarding.OTPRequestModel;

import app.core.common.shared.support.util.CountryCodeHelper;
import app.core.common.shared.support.util.LoginViewModel;
import app.core.common.shared.support.util.TextFieldUtils;

public final class OtpDialogListener implements DialogUtils2.ConfirmationListener {
      public final CreateProfileFragment fragment;
      public OtpDialogListener(CreateProfileFragment fragment) {
         this.fragment = fragment;
      }
      @Override
      public final void onPositiveBtnClick() {
         CreateProfileFragment fragment = this.fragment;
         fragment.showProgressDialog();
         LoginViewModel viewModel = fragment.profileViewModel;
         // The verify-later flags on both the view model and the fragment are cleared before the
         // request, so neither still reads true when the OTP flow continues.
         viewModel.triggeredFromVerifyLater = false;
         fragment.verifyLater = false;
         OTPRequestModel request = new OTPRequestModel(TextFieldUtils.getText(fragment.etMobileNumber), CountryCodeHelper.getCountryCode(), PrefManager.getInstance().getLanguage(), "PHONE", fragment.profileVia, "", fragment.otpMethod);
         viewModel.requestOtp(request, "CreateProfile", false);
      }
      @Override
      public final void onNegativeBtnClick() {
         CreateProfileFragment fragment = this.fragment;
         fragment.etMobileNumber.setText("");
         fragment.etMobileNumber.setEnabled(true);
         fragment.ivFlag.setClickable(true);
         fragment.tvCountryCode.setClickable(true);
         fragment.ivDropDown.setClickable(true);
         // Zero resource ids remove any compound drawables from the number field.
         fragment.etMobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      }
   }
