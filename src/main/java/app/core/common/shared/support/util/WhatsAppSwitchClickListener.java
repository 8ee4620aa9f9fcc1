package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.DialogUtils2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Handles the "Get OTP on WhatsApp/SMS" switch link in the OTP dialog.
 */
public final class WhatsAppSwitchClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final DialogUtils2.OtpListener otpPresenter;
    public final String paymentChannel;

    public WhatsAppSwitchClickListener(BottomSheetDialog dialog, OtpPresenter otpPresenter, String paymentChannel) {
        this.dialog = dialog;
        this.otpPresenter = otpPresenter;
        this.paymentChannel = paymentChannel;
    }

    @Override
    public final void onClick(View v) {
        // The sheet is dismissed first, so the observer finds no showing sheet and builds a fresh
        // one for the new OTP.
        dialog.dismiss();
        // Switch between the phone and WhatsApp channels and request a new OTP.
        String newPaymentChannel = "PHONE";
        if ("PHONE".equalsIgnoreCase(paymentChannel)) {
            newPaymentChannel = "WHATSAPP";
        }
        CheckOutFragment fragment = ((OtpPresenter) otpPresenter).fragment;
        fragment.showProgressDialog();
        CheckoutViewModel presenter = fragment.presenter;
        // The channel is stored before sendPaymentOtp so the rebuilt sheet's heading and switch link use
        // the new channel.
        presenter.setPaymentChannel(newPaymentChannel);
        presenter.sendPaymentOtp(newPaymentChannel);
    }
}
