/*
 * Reacts to the checkout screen's OTP-send result by opening the OTP verification bottom sheet.
 * onChanged unwraps an Event holding a Result with OtpResponseData and shows the result's message.
 * It builds a sheet only when the fragment has none showing, then stores it on the fragment so the
 * next emission sees it. buildBottomSheet wires the four digit fields, the resend timer and link,
 * the cancel and proceed buttons, and a link that switches the OTP channel. Every action goes
 * through an OtpPresenter that wraps the same fragment.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.BottomSheetCancelListener;
import com.sydevan.me.util.DialogUtils2;
import com.sydevan.me.util.EmptyFieldFocusWatcher;
import com.sydevan.me.util.OtpClearClickListener;
import com.sydevan.me.util.OtpDigitSplitWatcher;
import com.sydevan.me.util.OtpVerifyClickListener;
import com.sydevan.me.util.PinFieldAdvanceWatcher;
import com.sydevan.me.util.PinFieldNavigationWatcher;
import com.sydevan.me.util.ResendCodeTimer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.OtpResponseData;

import java.util.Arrays;
import java.util.List;

/**
 * Observer for OTP send result. Shows the OTP verification bottom sheet.
 */
public final class OtpDialogObserver implements Observer {

    public final CheckOutFragment fragment;

    public OtpDialogObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Event event = (Event) o;
        // The progress dialog is hidden before any early return, so it closes even when the event
        // is ignored.
        fragment.hideProgressDialog();
        if (event == null || event.isAlreadyHandled()) return;

        Result result = (Result) event.getData();
        if (result == null || result.getData() == null) return;

        fragment.showErrorMessage(result.getMsg());

        OtpResponseData data = (OtpResponseData) result.getData();
        if (data == null) return;

        // Without this check a repeated emission would stack a second sheet over the one already
        // showing.
        if (fragment.bottomSheetDialog == null || !fragment.bottomSheetDialog.isShowing()) {
            String otpId = data.getOtpid();
            // The presenter's current payment channel decides the sheet's heading text and which
            // channel-switch link, if any, it offers.
            BottomSheetDialog bottomSheet = buildBottomSheet(fragment.getContext(), otpId, data, fragment.presenter.getPaymentChannel(), new OtpPresenter(fragment));
            bottomSheet.show();
            fragment.bottomSheetDialog = bottomSheet;
        }
    }

    private static BottomSheetDialog buildBottomSheet(
            Context context, String otpId, OtpResponseData userDetails, String paymentChannel, OtpPresenter presenter) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.bottomsheet_otp_verification);
        DialogUtils2.applyDialogBackground(dialog);
        AppCompatEditText et1 = dialog.findViewById(R.id.et1);
        AppCompatEditText et2 = dialog.findViewById(R.id.et2);
        AppCompatEditText et3 = dialog.findViewById(R.id.et3);
        AppCompatEditText et4 = dialog.findViewById(R.id.et4);
        AppCompatButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        AppCompatButton btnProceed = dialog.findViewById(R.id.btn_proceed);
        AppCompatTextView tvTimer = dialog.findViewById(R.id.tv_timer);
        AppCompatTextView tvResend = dialog.findViewById(R.id.tv_resend);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        TextView tvSmsSwitch = dialog.findViewById(R.id.tvSmsSwitch);

        // The number is the country code followed by the phone number, with plus signs removed;
        // for example, code "+1" and number "555" give "1555", which fills the heading.
        String mobileNo = userDetails.getcCode() + userDetails.getPhnNo();
        mobileNo = mobileNo.replace("+", "");

        List<AppCompatEditText> otpFields = Arrays.asList(et1, et2, et3, et4);
        for (AppCompatEditText field : otpFields) DimensionUtils.configure(field);

        // Heading text depends on the OTP channel
        boolean isWhatsApp = "WHATSAPP".equalsIgnoreCase(paymentChannel);
        String headingText = context.getString(
                isWhatsApp ? R.string.otp_sub_heading : R.string.otp_sub_heading_sms, mobileNo);
        tvHeading.setText(AppHelper.buildPhoneSpan(context, headingText, mobileNo, isWhatsApp));

        // The switch link offers WhatsApp on the PHONE channel when WhatsApp OTP is enabled, and
        // offers SMS on the WHATSAPP channel when SMS OTP is enabled. It is hidden for any other
        // combination.
        if ("PHONE".equalsIgnoreCase(paymentChannel) && PrefManager.getInstance().isWhatsAppOtpEnabled()) {
            tvSmsSwitch.setVisibility(View.VISIBLE);
            tvSmsSwitch.setText(Html.fromHtml(App.instance.getString(R.string.get_otp_on_whatsapp), Html.FROM_HTML_MODE_LEGACY));
        } else if ("WHATSAPP".equalsIgnoreCase(paymentChannel)) {
            if (PrefManager.getInstance().isSmsOtpEnabled()) {
                tvSmsSwitch.setVisibility(View.VISIBLE);
                tvSmsSwitch.setText(Html.fromHtml(App.instance.getString(R.string.get_otp_on_sms), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvSmsSwitch.setVisibility(View.GONE);
            }
        } else {
            tvSmsSwitch.setVisibility(View.GONE);
        }

        new ResendCodeTimer(46000, tvTimer, tvResend).start();
        // The resend link's listener gets all four fields, the dialog and the presenter.
        tvResend.setOnClickListener(new OtpClearClickListener(et1, et2, et3, et4, dialog, presenter));

        // Focus starts on the first digit field. Each text watcher is given its field's
        // neighbours, and the key listeners on fields two to four each receive the field before
        // them.
        et1.requestFocus();
        et1.addTextChangedListener(new OtpDigitSplitWatcher(et1, et2, et3, et4));
        et2.addTextChangedListener(new PinFieldAdvanceWatcher(et2, et3, et1));
        et3.addTextChangedListener(new PinFieldNavigationWatcher(et3, et4, et2));
        et4.addTextChangedListener(new EmptyFieldFocusWatcher(et3));
        et2.setOnKeyListener(new BackspaceFocusListener(et2, et1));
        et3.setOnKeyListener(new BackspaceFocusListener(et3, et2));
        et4.setOnKeyListener(new BackspaceFocusListener(et4, et3));

        btnCancel.setOnClickListener(new BottomSheetCancelListener(dialog));
        // Proceed passes the four fields and the otpId from the response to the verify listener.
        btnProceed.setOnClickListener(
                new OtpVerifyClickListener(et1, et2, et3, et4, presenter, otpId));
        // The switch listener receives the current channel so it can request an OTP on the other
        // one.
        tvSmsSwitch.setOnClickListener(new WhatsAppSwitchClickListener(dialog, presenter, paymentChannel));

        return dialog;
    }
}
