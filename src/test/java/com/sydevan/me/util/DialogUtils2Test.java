package com.sydevan.me.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Attributes;
import com.torlevex.api.model.base.FailureResponse;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogUtils2Test {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void confirmationButtonsCloseTheSheetAndReachTheirListener() {
        DialogUtils2.ConfirmationListener listener = new DialogUtils2.ConfirmationListener() {
            @Override public void onPositiveBtnClick() { calls.append("positive;"); }
            @Override public void onNegativeBtnClick() { calls.append("negative;"); }
        };
        BottomSheetDialog sheet = DialogUtils2.showClearCartDialog(activity, "Clear it?", listener);
        sheet.findViewById(R.id.btn_dialog_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertTrue(DialogUtils2.isBottomSheetHidden());

        DialogUtils2.showRetryDialog(activity, "Failed", listener).findViewById(R.id.btn_dialog_negative).performClick();
        assertEquals("positive;negative;", calls.toString());
    }

    @Test
    public void termsLinksReportAcceptAndDeclineAndMarketingConsent() {
        DialogUtils2.TermsListener listener = new DialogUtils2.TermsListener() {
            @Override public void onAccept() { calls.append("accept;"); }
            @Override public void onDecline() { calls.append("decline;"); }
            @Override public void onMarketingChanged(boolean isChecked) { calls.append("marketing=").append(isChecked).append(';'); }
            @Override public void onConsentChanged(boolean isChecked) { calls.append("consent;"); }
        };
        BottomSheetDialog sheet = DialogUtils2.showTermsBottomSheet(activity, "Terms", false, false, true, "Offers", listener);
        sheet.findViewById(R.id.cb_marketing).performClick();
        clickLink(sheet.findViewById(R.id.tv_terms_accept));
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        clickLink(DialogUtils2.showTermsBottomSheet(activity, "Terms", false, false, false, "", listener)
                .findViewById(R.id.tv_terms_decline));
        assertEquals("marketing=true;accept;decline;", calls.toString());
    }

    @Test
    public void failureActionsReachTheirListenerAndOtpSheetNamesTheChannel() {
        Attributes[] actions = new Gson().fromJson("[{\"title\":\"Call\",\"action\":\"CALL\"},{\"title\":\"Map\",\"action\":\"MAP\"}]", Attributes[].class);
        FailureResponse failure = new FailureResponse(457, "Closed for prayer", FailureResponse.Status.UNKNOWN_ERROR, Arrays.asList(actions), "Closed");
        Dialog dialog = DialogUtils2.showFailureDialog(failure, activity, "", (attributes, first, ids) ->
                calls.append(attributes.getAction()).append('=').append(first).append(';'), "Test");
        dialog.findViewById(R.id.btn_dialog_negative).performClick();
        assertFalse(dialog.isShowing());

        DialogUtils2.showOtpSelectionSheet(activity, "20", "100", method -> calls.append(method).append(';'))
                .findViewById(R.id.btn_dialog_negative).performClick();
        assertEquals("MAP=false;WHATSAPP;", calls.toString());
    }

    private static void clickLink(TextView view) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }
}
