package com.sydevan.me.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;

import java.util.HashMap;
import java.util.Locale;

import app.core.common.shared.support.util.NegativeDismissClickListener;

/**
 * The app's dialogs and bottom sheets, and the listeners that their buttons report to.
 */
public final class DialogUtils2 {

    public static Dialog dialog;
    public static BottomSheetDialog bottomSheet;
    public static PopupWindow popupWindow;

    private DialogUtils2() {
    }

    public interface ConfirmationListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    public interface TermsListener {
        void onAccept();

        void onDecline();

        void onMarketingChanged(boolean isChecked);

        void onConsentChanged(boolean isChecked);
    }

    public interface LightningPayListener {
        void onActionSelected(String action);

        void onNegativeBtnClick();
    }

    public interface AddOnListener {
        void onAddOnsSelected(HashMap addOnsResult);

        void onProceed();

        void onAddOnsCancelled();
    }

    public interface DialogResultListener {
        void onResult(String selectedDateTime);
    }

    /** The checkout screen's OTP presenter. */
    public interface StubCallback {
    }

    /** The checkout screen's OTP channel presenter. */
    public interface OtpListener {
    }

    /** Dims what lies behind the dialog. */
    public static void applyDialogBackground(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.6f);
        }
    }

    /** A full-width window with a clear background, so the layout draws its own card. */
    public static void setupDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            applyDialogBackground(dialog);
        }
    }

    /** Lays the view out in the direction of the current locale's script. */
    public static void setupLayoutDirection(View view) {
        view.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }

    /** Makes the view 85% as wide as the screen. */
    public static void setDialogWidth(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (view.getResources().getDisplayMetrics().widthPixels * 0.85f);
        view.setLayoutParams(params);
    }

    public static boolean isBottomSheetHidden() {
        return bottomSheet == null || !bottomSheet.isShowing();
    }

    public static void dismissBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    public static void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * A sheet with a title, a message and up to two buttons. The positive button closes the sheet
     * and then calls onPositiveBtnClick; the negative one calls onNegativeBtnClick and then closes
     * it. An empty button text hides that button.
     */
    public static BottomSheetDialog createConfirmationDialog(Context context, ConfirmationListener listener,
                                                             String title, String message,
                                                             String positiveText, String negativeText) {
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        sheet.setContentView(R.layout.base_dialog_confirmation);
        setText(sheet.findViewById(R.id.tv_dialog_title), title);
        setText(sheet.findViewById(R.id.tv_dialog_message), message);
        TextView positive = sheet.findViewById(R.id.btn_dialog_positive);
        TextView negative = sheet.findViewById(R.id.btn_dialog_negative);
        setText(positive, positiveText);
        setText(negative, negativeText);
        positive.setOnClickListener(v -> {
            sheet.dismiss();
            if (listener != null) {
                listener.onPositiveBtnClick();
            }
        });
        if (listener != null) {
            negative.setOnClickListener(new NegativeDismissClickListener(listener, sheet));
        } else {
            negative.setOnClickListener(new BottomSheetDismissListener(sheet));
        }
        bottomSheet = sheet;
        sheet.show();
        return sheet;
    }

    public static BottomSheetDialog showAlertDialog(Context context, String title, String message) {
        return createConfirmationDialog(context, null, title, message, context.getString(R.string.base_dialog_ok), null);
    }

    public static BottomSheetDialog showEmptyCartDialog(Context context, String message, ConfirmationListener listener) {
        return createConfirmationDialog(context, listener, null, message,
                context.getString(R.string.base_dialog_ok), null);
    }

    public static BottomSheetDialog showClearCartDialog(Context context, String message, ConfirmationListener listener) {
        return createConfirmationDialog(context, listener, null, message,
                context.getString(R.string.base_dialog_clear_cart), context.getString(R.string.base_dialog_cancel));
    }

    public static BottomSheetDialog showRetryDialog(Context context, String message, ConfirmationListener listener) {
        return createConfirmationDialog(context, listener, null, message,
                context.getString(R.string.base_dialog_retry), context.getString(R.string.base_dialog_cancel));
    }

    public static BottomSheetDialog showNumberExistsDialog(Context context, String countryCode, String number,
                                                           ConfirmationListener listener) {
        return createConfirmationDialog(context, listener, "+" + countryCode + " " + number,
                context.getString(R.string.base_dialog_number_exists),
                context.getString(R.string.base_dialog_ok), context.getString(R.string.base_dialog_cancel));
    }

    /** Asks for the location permission; the listener requests it or goes on without. */
    public static BottomSheetDialog showLocationPermissionDialog(Activity activity, ConfirmationListener listener,
                                                                 String orderType, String screen) {
        return createConfirmationDialog(activity, listener, activity.getString(R.string.base_dialog_location_title),
                activity.getString(R.string.base_dialog_location_permission), activity.getString(R.string.base_dialog_allow),
                activity.getString(R.string.base_dialog_not_now));
    }

    /** Asks to turn location services on; the listener opens the settings or goes on without. */
    public static BottomSheetDialog showLocationBottomSheet(Activity activity, ConfirmationListener listener,
                                                            String orderType, String screen) {
        return createConfirmationDialog(activity, listener, activity.getString(R.string.base_dialog_location_title),
                activity.getString(R.string.base_dialog_location_settings), activity.getString(R.string.base_dialog_turn_on),
                activity.getString(R.string.base_dialog_not_now));
    }

    /**
     * Asks for an app update. Type 1 is a forced update: the sheet can't be closed and has no
     * cancel button. The store page opens with request code 999.
     */
    public static BottomSheetDialog showUpdateDialog(int type, Activity activity) {
        boolean force = type == 1;
        BottomSheetDialog sheet = createConfirmationDialog(activity, new ConfirmationListener() {
            @Override
            public void onPositiveBtnClick() {
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                try {
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 999);
                } catch (ActivityNotFoundException e) {
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())), 999);
                }
            }

            @Override
            public void onNegativeBtnClick() {
            }
        }, activity.getString(R.string.base_dialog_update_title), activity.getString(R.string.base_dialog_update_message),
                activity.getString(R.string.base_dialog_update), force ? null : activity.getString(R.string.base_dialog_cancel));
        sheet.setCancelable(!force);
        return sheet;
    }

    /**
     * The terms sheet: the terms text, an optional marketing consent box, and accept and decline
     * links that close the sheet and report to the listener.
     */
    public static BottomSheetDialog showTermsBottomSheet(FragmentActivity activity, String termsText,
                                                         boolean marketingChecked, boolean isArabic,
                                                         boolean showMarketing, String marketingMessage,
                                                         TermsListener listener) {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.setContentView(R.layout.base_sheet_terms);
        View root = sheet.findViewById(R.id.cl_terms_root);
        root.setLayoutDirection(isArabic ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        setText(sheet.findViewById(R.id.tv_terms), termsText);
        CheckBox marketing = sheet.findViewById(R.id.cb_marketing);
        marketing.setVisibility(showMarketing ? View.VISIBLE : View.GONE);
        marketing.setText(marketingMessage);
        marketing.setChecked(marketingChecked);
        marketing.setOnCheckedChangeListener((button, isChecked) -> listener.onMarketingChanged(isChecked));
        setLink(sheet.findViewById(R.id.tv_terms_accept), activity.getString(R.string.base_dialog_accept),
                new PrimaryLinkSpan(activity, listener, sheet));
        setLink(sheet.findViewById(R.id.tv_terms_decline), activity.getString(R.string.base_dialog_decline),
                new SecondaryLinkSpan(activity, listener, sheet));
        bottomSheet = sheet;
        sheet.show();
        return sheet;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static void setLink(TextView view, String text, Object span) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
