/*
 * On click, wipes the four code-digit fields, cancels the bottom sheet and asks the checkout
 * fragment's view model to send a fresh payment code. The fragment and view model are reached
 * through the stored presenter, so its fragment must be set when the click arrives.
 */
package com.sydevan.me.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydevan.me.util.DialogUtils2.StubCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.common.shared.support.util.OtpPresenter;

public final class OtpClearClickListener implements View.OnClickListener {

    public final AppCompatEditText firstDigitField;
    public final AppCompatEditText secondDigitField;
    public final AppCompatEditText thirdDigitField;
    public final AppCompatEditText fourthDigitField;
    public final BottomSheetDialog bottomSheet;
    public final StubCallback presenter;

    /**
     * presenter is stored as a StubCallback, but it is always given as an OtpPresenter, so the
     * casts in onClick hold unless it is null.
     */
    public OtpClearClickListener(
            AppCompatEditText firstDigitField,
            AppCompatEditText secondDigitField,
            AppCompatEditText thirdDigitField,
            AppCompatEditText fourthDigitField, BottomSheetDialog bottomSheet,
            OtpPresenter presenter) {
        this.firstDigitField = firstDigitField;
        this.secondDigitField = secondDigitField;
        this.thirdDigitField = thirdDigitField;
        this.fourthDigitField = fourthDigitField;
        this.bottomSheet = bottomSheet;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View v) {
        // Passing null clears each field, so no earlier digits remain once a new code is
        // requested.
        firstDigitField.setText(null);
        secondDigitField.setText(null);
        thirdDigitField.setText(null);
        fourthDigitField.setText(null);
        // After the sheet closes, the steps that follow show a progress dialog, log a verify event
        // tagged with the fragment's payment option, set the fragment's cartCount to 7 and send
        // the code over the view model's current payment channel.
        bottomSheet.cancel();
        ((OtpPresenter) presenter).fragment.showProgressDialog();
        ((OtpPresenter) presenter).fragment
                .presenter
                .trackEvent("OTPVerification", "ClickOnVerify", null, ((OtpPresenter) presenter).fragment.paymentOption);

        ((OtpPresenter) presenter).fragment.cartCount = 7;
        ((OtpPresenter) presenter).fragment.presenter
                .sendPaymentOtp(((OtpPresenter) presenter).fragment.presenter.getPaymentChannel());
    }
}
