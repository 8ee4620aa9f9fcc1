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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;

import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.cartModel.FreeItems;
import com.torlevex.api.model.DeliveryBreakupModel;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.base.Attributes;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.checkoutapi.Amount;
import com.torlevex.api.model.config.CountrySpecificValidation;
import com.torlevex.api.model.others.Identifier;
import com.torlevex.api.model.promotions.Deal;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.common.shared.support.util.OkGotItClickListener;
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

    public interface CountryValidationListener {
        void onCountrySelected(CountrySpecificValidation countryValidation);
    }

    /** The cart's surprise coupon offer. */
    public interface InertCallback {
        void applyCoupon(Deal deal);

        void declineSurpriseCoupon();
    }

    public interface AttributeSelectionListener {
        void onAttributesSelected(Attributes attributes, boolean selected, List<Identifier> identifiers);
    }

    /** The add-on list's listener. */
    public interface PlainCallback {
    }

    public interface PermissionResultListener {
        void onPermissionResult(int requestCode);

        void onPermissionChanged(int requestCode, boolean isGranted);
    }

    public interface OtpSelectionListener {
        /** method is "PHONE" or "WHATSAPP". */
        void onOtpSelected(String method);
    }

    public interface FreeItemListener {
        void onFreeItemSelected(ProductDbDto item);

        void onDismissed();
    }

    public interface DismissableDialogListener {
        void onPositiveBtnClick();
    }

    /** The checkout screen's OTP presenter. */
    public interface StubCallback {
    }

    /** A callback the payment sheet's links hold. */
    public interface VoidCallback {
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

    /** A confirmation sheet that the back key and an outside touch close only when cancelable. */
    public static BottomSheetDialog showStaticMinimumAmountDialog(Activity activity, String title, String message,
                                                                  String positiveText, String negativeText,
                                                                  boolean cancelable, ConfirmationListener listener) {
        BottomSheetDialog sheet = createConfirmationDialog(activity, listener, title, message, positiveText, negativeText);
        sheet.setCancelable(cancelable);
        return sheet;
    }

    public static BottomSheetDialog showMenuChangeDialog(Activity activity, String title, String message,
                                                         String confirmText, String cancelText,
                                                         boolean cancelable, ConfirmationListener listener) {
        return showStaticMinimumAmountDialog(activity, title, message, confirmText, cancelText, cancelable, listener);
    }

    public static BottomSheetDialog showMinimumAmountFragmentDialog(Activity activity, String message,
                                                                    ConfirmationListener listener) {
        return createConfirmationDialog(activity, listener, null, message,
                activity.getString(R.string.base_dialog_proceed), activity.getString(R.string.base_dialog_cancel));
    }

    public static BottomSheetDialog showPriceChangeDialog(Activity activity, ConfirmationListener listener, String title,
                                                          String message, String confirmText, String cancelText) {
        return createConfirmationDialog(activity, listener, title, message, confirmText, cancelText);
    }

    public static BottomSheetDialog showErrorDialog(Activity activity, String title, String message, String buttonText,
                                                    ConfirmationListener listener) {
        return createConfirmationDialog(activity, listener, title, message, buttonText, null);
    }

    public static BottomSheetDialog createCartValidationDialog(Activity activity, String title, String message,
                                                               String buttonText, ConfirmationListener listener) {
        BottomSheetDialog sheet = createConfirmationDialog(activity, listener, title, message, buttonText, null);
        sheet.setCancelable(false);
        return sheet;
    }

    public static BottomSheetDialog showMultiCountryNotEnabledSheet(Context context, ConfirmationListener listener,
                                                                    String title, String message, String subMessage,
                                                                    String buttonText) {
        return createConfirmationDialog(context, listener, title, joinLines(message, subMessage), buttonText, null);
    }

    public static BottomSheetDialog showNonServiceablePickupSheet(Activity activity, ConfirmationListener listener,
                                                                  String title, String message, String subMessage,
                                                                  String buttonText) {
        return showMultiCountryNotEnabledSheet(activity, listener, title, message, subMessage, buttonText);
    }

    public static BottomSheetDialog showLocationSettingsDialog(Activity activity, ConfirmationListener listener,
                                                               String orderType, String screen) {
        return showLocationBottomSheet(activity, listener, orderType, screen);
    }

    /** Asks whether to pick a store from the list of nearby stores. */
    public static BottomSheetDialog showStoreSelectionDialog(Activity activity, ConfirmationListener listener,
                                                             String orderType, String screen) {
        return createConfirmationDialog(activity, listener, null, activity.getString(R.string.base_dialog_select_store),
                activity.getString(R.string.base_dialog_ok), activity.getString(R.string.base_dialog_cancel));
    }

    /** Tells the store that the customer has arrived to collect the order. */
    public static BottomSheetDialog showClickCollectDialog(Activity activity, ConfirmationListener listener) {
        return createConfirmationDialog(activity, listener, null, activity.getString(R.string.base_dialog_click_collect),
                activity.getString(R.string.base_dialog_im_here), activity.getString(R.string.base_dialog_cancel));
    }

    /** After a rating: a good one is asked for a store review, a poor one is thanked. */
    public static BottomSheetDialog showRatingDialog(Activity activity, ConfirmationListener listener, boolean goodRating) {
        return createConfirmationDialog(activity, listener, activity.getString(R.string.base_dialog_rating_title),
                activity.getString(goodRating ? R.string.base_dialog_rate_app : R.string.base_dialog_rating_sorry),
                activity.getString(goodRating ? R.string.base_dialog_rate_now : R.string.base_dialog_ok),
                activity.getString(R.string.base_dialog_not_now));
    }

    public static BottomSheetDialog showProductUnavailableDialog(Context context, String message, ProductDbDto product,
                                                                 String screen) {
        return createConfirmationDialog(context, null, product == null ? null : product.getName(), message,
                context.getString(R.string.base_dialog_got_it), null);
    }

    public static BottomSheetDialog showLtoDealExpiredDialog(Context context, ConfirmationListener listener,
                                                             ProductDbDto product, String message) {
        BottomSheetDialog sheet = createConfirmationDialog(context, listener, product == null ? null : product.getName(), message,
                context.getString(R.string.base_dialog_got_it), null);
        sheet.findViewById(R.id.btn_dialog_positive).setOnClickListener(new OkGotItClickListener(listener, message, product, sheet));
        return sheet;
    }

    /** A scanned kiosk or table: the store and the message, laid out in the language's direction. */
    public static BottomSheetDialog showKioskSuccessSheet(Context context, String storeName, String country,
                                                          String language, String message, ConfirmationListener listener) {
        BottomSheetDialog sheet = createConfirmationDialog(context, listener, storeName, message,
                context.getString(R.string.base_dialog_ok), null);
        sheet.findViewById(R.id.tv_dialog_title).getRootView().setLayoutDirection(
                "ar".equalsIgnoreCase(language) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        return sheet;
    }

    public static BottomSheetDialog showTempMenuChangeSheet(Activity activity, ConfirmationListener listener,
                                                            String currentStore, String newStore,
                                                            String oldMenuLabel, String newMenuLabel) {
        return createConfirmationDialog(activity, listener, null,
                activity.getString(R.string.base_dialog_menu_change, currentStore, oldMenuLabel, newStore, newMenuLabel),
                activity.getString(R.string.base_dialog_proceed), activity.getString(R.string.base_dialog_cancel));
    }

    public static BottomSheetDialog showDealConfirmDialog(Activity activity, SavedAddress address, boolean isVoucher,
                                                          float amount, boolean isProgressive, Deal deal,
                                                          ConfirmationListener listener) {
        return createConfirmationDialog(activity, listener, deal == null ? null : deal.getRuleName(),
                activity.getString(R.string.base_dialog_offer_confirm), activity.getString(R.string.base_dialog_apply),
                activity.getString(R.string.base_dialog_cancel));
    }

    public static BottomSheetDialog showVoucherConfirmDialog(Activity activity, SavedAddress address,
                                                             ConfirmationListener listener) {
        return showDealConfirmDialog(activity, address, true, 0f, false, null, listener);
    }

    /** Asks whether the code for the number goes by SMS ("PHONE") or WhatsApp ("WHATSAPP"). */
    public static BottomSheetDialog showOtpSelectionSheet(Context context, String countryCode, String number,
                                                          OtpSelectionListener listener) {
        return createConfirmationDialog(context, new ConfirmationListener() {
            @Override
            public void onPositiveBtnClick() {
                listener.onOtpSelected("PHONE");
            }

            @Override
            public void onNegativeBtnClick() {
                listener.onOtpSelected("WHATSAPP");
            }
        }, countryCode + " " + number, context.getString(R.string.base_dialog_otp_channel),
                context.getString(R.string.base_dialog_sms), context.getString(R.string.base_dialog_whatsapp));
    }

    /** A failure with its actions: the first and second attributes are the two buttons. */
    public static Dialog showFailureDialog(FailureResponse failure, Activity activity, String orderNumber,
                                           AttributeSelectionListener listener, String screen) {
        return showAttributesDialog(new Dialog(activity), failure, activity, listener);
    }

    public static Dialog showFridayPrayerDialog(Dialog dialog, FailureResponse failure, Activity activity,
                                                AttributeSelectionListener listener) {
        return showAttributesDialog(dialog, failure, activity, listener);
    }

    public static Dialog showAttributesDialog(Dialog dialog, FailureResponse failure, Activity activity,
                                              AttributeSelectionListener listener) {
        dialog.setContentView(R.layout.base_dialog_confirmation);
        setupDialogWindow(dialog);
        setText(dialog.findViewById(R.id.tv_dialog_title), failure.getHeading());
        setText(dialog.findViewById(R.id.tv_dialog_message), failure.getMessage());
        List<Attributes> attributes = failure.getAttributesList();
        int[] buttons = {R.id.btn_dialog_positive, R.id.btn_dialog_negative};
        for (int i = 0; i < buttons.length; i++) {
            Attributes attribute = attributes != null && attributes.size() > i ? attributes.get(i) : null;
            TextView button = dialog.findViewById(buttons[i]);
            setText(button, attribute == null ? null : attribute.getTitle());
            boolean first = i == 0;
            button.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onAttributesSelected(attribute, first, Collections.emptyList());
            });
        }
        DialogUtils2.dialog = dialog;
        dialog.show();
        return dialog;
    }

    public static PopupWindow showDeliveryMessage(TextView anchor, String message) {
        return showInfoPopup(anchor, message);
    }

    public static PopupWindow showDpodPopup(TextView anchor, String info) {
        return showInfoPopup(anchor, info);
    }

    public static PopupWindow showDeliveryBreakup(TextView anchor, String message, List<DeliveryBreakupModel> breakup,
                                                  String language) {
        PopupWindow popup = showInfoPopup(anchor, breakupText(message, breakup, ""));
        popup.getContentView().setLayoutDirection(
                "ar".equalsIgnoreCase(language) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        return popup;
    }

    public static PopupWindow showDpodBreakupPopup(TextView anchor, String info, List<DeliveryBreakupModel> breakup,
                                                   String currency) {
        return showInfoPopup(anchor, breakupText(info, breakup, currency));
    }

    /** The taxes that make up an amount, each under its mapped title. */
    public static PopupWindow showTaxesPopup(View anchor, List<com.torlevex.api.model.Amount> taxes, Map<String, String> titles, String title,
                                             boolean isArabic, String screen) {
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        for (com.torlevex.api.model.Amount tax : taxes) {
            String name = titles.get(tax.getType());
            text.append('\n').append(name != null ? name : tax.getTitle() != null ? tax.getTitle() : tax.getType())
                    .append(": ").append(String.format(Locale.ENGLISH, "%.2f", tax.getAmount()));
        }
        return showInfoPopup(anchor, text.toString().trim());
    }

    public static PopupWindow showLoyaltyInfoPopup(View anchor, String description,
                                                   PopupWindow.OnDismissListener listener) {
        PopupWindow popup = showInfoPopup(anchor, description);
        popup.setOnDismissListener(listener);
        return popup;
    }

    /** Gives the view the dialog's width. */
    public static void styleDialogContainer(View container) {
        setDialogWidth(container);
    }

    private static PopupWindow showInfoPopup(View anchor, CharSequence text) {
        dismissPopup();
        View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.base_popup_info, null);
        ((TextView) content.findViewById(R.id.tv_popup_text)).setText(text);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
        popupWindow = popup;
        return popup;
    }

    private static String breakupText(String heading, List<DeliveryBreakupModel> rows, String currency) {
        StringBuilder text = new StringBuilder(heading == null ? "" : heading);
        if (rows != null) {
            for (DeliveryBreakupModel row : rows) {
                text.append('\n').append(row.getTitle()).append(": ")
                        .append(String.format(Locale.ENGLISH, "%s %.2f", currency == null ? "" : currency, row.getAmount()).trim());
            }
        }
        return text.toString().trim();
    }

    private static String joinLines(String first, String second) {
        return TextUtils.isEmpty(second) ? first : TextUtils.isEmpty(first) ? second : first + "\n" + second;
    }

    /**
     * The country sheet: one choice per country, the app's current country checked; done hands the
     * checked country to the listener. The flags (cart items held, opened from the profile, from the
     * splash, from the location screen) leave the sheet the same.
     */
    public static BottomSheetDialog showChangeCountrySheet(Activity activity, String title, String message, String doneText,
                                                           List<CountrySpecificValidation> countries, boolean hasCartItems,
                                                           boolean fromProfile, boolean fromSplash, boolean fromLocation,
                                                           CountryValidationListener listener) {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.setContentView(R.layout.dialog_change_country);
        setText(sheet.findViewById(R.id.tv_dialog_title), title);
        setText(sheet.findViewById(R.id.tv_dialog_message), message);
        RadioGroup group = sheet.findViewById(R.id.rg_countries);
        String current = PrefManager.getCountryCode();
        if (countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                RadioButton button = new RadioButton(activity);
                button.setId(View.generateViewId());
                button.setTag(countries.get(i));
                button.setText(countries.get(i).getFullCountryName());
                group.addView(button);
                if (countries.get(i).getCountry() != null && countries.get(i).getCountry().equalsIgnoreCase(current)) {
                    group.check(button.getId());
                }
            }
        }
        TextView done = sheet.findViewById(R.id.btn_dialog_positive);
        setText(done, doneText);
        done.setOnClickListener(v -> {
            sheet.dismiss();
            View checked = group.findViewById(group.getCheckedRadioButtonId());
            if (listener != null && checked != null) {
                listener.onCountrySelected((CountrySpecificValidation) checked.getTag());
            }
        });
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

    /**
     * The lightning-pay offer: its first action enables lightning pay ("ENABLE"), its second or a
     * dismissal leaves it for later.
     */
    public static BottomSheetDialog showLightningPayDialog(Activity activity,
                                                           com.torlevex.api.model.config.lightningpaypopup.LightningPopup popup,
                                                           String source, LightningPayListener listener,
                                                           String screenName) {
        List<com.torlevex.api.model.config.lightningpaypopup.LightningPopup.Action> actions = popup == null ? null : popup.getAction();
        String enable = actions != null && actions.size() > 0 ? actions.get(0).getTitle() : "ENABLE";
        String later = actions != null && actions.size() > 1 ? actions.get(1).getTitle() : "LATER";
        return createConfirmationDialog(activity, new ConfirmationListener() {
            @Override
            public void onPositiveBtnClick() {
                listener.onActionSelected("ENABLE");
            }

            @Override
            public void onNegativeBtnClick() {
                listener.onNegativeBtnClick();
            }
        }, popup == null ? null : popup.getHeading(), popup == null ? source : popup.getDescription(), enable, later);
    }

    /**
     * The free items a coupon offers, one choice each, the item picked before checked; the button
     * hands the checked item to the listener. Any way of closing the sheet then reports the
     * dismissal. The flag (opened again from the cart) leaves the sheet the same.
     */
    public static BottomSheetDialog showFreeItemBottomSheet(Activity activity, FreeItems selected, FreeItems offered,
                                                            boolean reopened, FreeItemListener listener) {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.setContentView(R.layout.dialog_free_items);
        RadioGroup group = sheet.findViewById(R.id.rg_free_items);
        int selectedId = selected == null || selected.isEmpty() ? -1 : selected.getFreeItemDbDtoList().get(0).getId();
        if (offered != null && offered.getFreeItemDbDtoList() != null) {
            for (ProductDbDto item : offered.getFreeItemDbDtoList()) {
                RadioButton button = new RadioButton(activity);
                button.setId(View.generateViewId());
                button.setTag(item);
                button.setText(item.getName());
                group.addView(button);
                if (item.getId() == selectedId) {
                    group.check(button.getId());
                }
            }
        }
        sheet.findViewById(R.id.btn_dialog_positive).setOnClickListener(v -> {
            View checked = group.findViewById(group.getCheckedRadioButtonId());
            if (checked != null) {
                listener.onFreeItemSelected((ProductDbDto) checked.getTag());
            }
            sheet.dismiss();
        });
        sheet.setOnDismissListener(d -> listener.onDismissed());
        bottomSheet = sheet;
        sheet.show();
        return sheet;
    }

    /** The country picker's tick animation (assets/tick_mark.json), or null when the app ships none. */
    public static String readTickMarkJson(Context context) {
        try (java.io.InputStream in = context.getAssets().open("tick_mark.json")) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The country picker's colours, by role, as "#RRGGBB" from the app's colour resources. */
    public static HashMap<String, String> buildStyleMap() {
        Context context = com.sydevan.me.App.appContext;
        HashMap<String, String> style = new HashMap<>();
        style.put("selectedColor", String.format("#%06X", 0xFFFFFF & androidx.core.content.ContextCompat.getColor(context, R.color.redColorOne)));
        style.put("textColor", String.format("#%06X", 0xFFFFFF & androidx.core.content.ContextCompat.getColor(context, R.color.c_393F52_8391A3)));
        return style;
    }

    /** The surprise coupon's offer: apply it now, or decline it for later. */
    public static BottomSheetDialog showSurpriseCouponDialog(Context context, Deal deal, InertCallback callback) {
        String language = PrefManager.getLanguage();
        String title = deal.getSurpriseDialogTitle() != null ? deal.getSurpriseDialogTitle().getText(language) : deal.getRuleName();
        String message = deal.getSurpriseDialogMessage() != null ? deal.getSurpriseDialogMessage().getText(language) : deal.getShortDesc();
        return createConfirmationDialog(context, new ConfirmationListener() {
            @Override
            public void onPositiveBtnClick() {
                callback.applyCoupon(deal);
            }

            @Override
            public void onNegativeBtnClick() {
                callback.declineSurpriseCoupon();
            }
        }, title, message, context.getString(R.string.apply), context.getString(R.string.no_thanks));
    }
    /**
     * The pre-order window of a day, from its first to its last slot (epoch millis) every timeSlot
     * minutes: ordering for later answers the first slot's time, ordering now answers null.
     */
    public static BottomSheetDialog showPreOrderDialog(Activity activity, long date, long startTime, long endTime,
                                                       int timeSlot, boolean isDineIn, DialogResultListener listener) {
        java.text.DateFormat time = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
        String message = activity.getString(R.string.location_pre_order_window,
                java.text.DateFormat.getDateInstance().format(new java.util.Date(date)),
                time.format(new java.util.Date(startTime)), time.format(new java.util.Date(endTime)), timeSlot);
        return showPreOrderSheet(activity, activity.getString(isDineIn ? R.string.location_pre_order_dine_in
                : R.string.location_pre_order_pickup), message, startTime, listener);
    }

    /** The pickup pre-order: the time chosen earlier, else the order service's default, or now. */
    public static BottomSheetDialog showPickupPreOrderDialog(Activity activity, DialogResultListener listener,
                                                             Long selectedDate, Long selectedTime,
                                                             long defaultDate, long defaultTime) {
        long at = selectedTime != null ? selectedTime : defaultTime;
        String message = java.text.DateFormat.getDateInstance().format(new java.util.Date(selectedDate != null ? selectedDate : defaultDate))
                + " " + java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(new java.util.Date(at));
        return showPreOrderSheet(activity, activity.getString(R.string.location_pre_order_pickup), message, at, listener);
    }

    private static BottomSheetDialog showPreOrderSheet(Activity activity, String title, String message, long time,
                                                       DialogResultListener listener) {
        return createConfirmationDialog(activity, new ConfirmationListener() {
            @Override
            public void onPositiveBtnClick() {
                listener.onResult(String.valueOf(time));
            }

            @Override
            public void onNegativeBtnClick() {
                listener.onResult(null);
            }
        }, title, message, activity.getString(R.string.location_order_later), activity.getString(R.string.location_order_now));
    }

    /**
     * The country sheet offered where the app's country is not served: the country suggested for
     * the user's place comes first. The screen names the caller for its events.
     */
    public static BottomSheetDialog showChangeCountryDialog(Activity activity, String title, String message,
                                                            List<CountrySpecificValidation> countries, CountrySpecificValidation suggested,
                                                            CountryValidationListener listener, String screen) {
        List<CountrySpecificValidation> ordered = new java.util.ArrayList<>(countries);
        if (suggested != null && ordered.remove(suggested)) ordered.add(0, suggested);
        return showChangeCountrySheet(activity, title, message, activity.getString(R.string.done), ordered, false, false, false, true, listener);
    }
}
