package app.core.common.shared.support.util;

import android.text.TextUtils;
import android.util.Log;

import com.sydevan.me.data.preference.PrefManager;

import com.kfc.egypt.R;
import com.sydevan.me.App;
import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.db.entity.menu.Customization;
import com.torlevex.api.db.entity.menu.CustomizationDetailData;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.menu.BundleProductOptions;

import java.util.List;
import java.util.Locale;

public final class StringUtils2 {
    private static final String TAG = "StringUtils2";

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNull(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return isBlank(text);
    }

    public static String orDefault(String value, String fallback) {
        return isEmpty(value) ? fallback : value;
    }

    public static String concat(String label, Object value) {
        return label + value;
    }

    public static String combine(String prefix, Object value) {
        return concat(prefix, value);
    }

    /** Fills the template's one placeholder, e.g. "Order No. %s" and 42 give "Order No. 42". */
    public static String format(String template, Object value) {
        return String.format(Locale.ENGLISH, template, value);
    }

    public static String formatWithArg(String template, Object value) {
        return format(template, value);
    }

    public static String formatWithNumber(String template, Object value) {
        return format(template, value);
    }

    public static String formatOrderNumber(String template, Object value) {
        return format(template, value);
    }

    public static String formatOrderId(String template, Object value) {
        return format(template, value);
    }

    public static String formatLabel(String template, Object value) {
        return format(template, value);
    }

    public static String concatLabel(String template, Object value) {
        return format(template, value);
    }

    /** A hex code point such as "1F354" becomes the HTML entity "&#x1F354;". */
    public static String unicodeToHtml(String codePoint) {
        return isEmpty(codePoint) ? "" : "&#x" + codePoint + ";";
    }

    public static String formatUnicode(String codePoint) {
        return unicodeToHtml(codePoint);
    }

    public static String toEmoji(String codePoint) {
        return unicodeToHtml(codePoint);
    }

    public static String buildFlagUrl(String countryCode, String flagBaseUrl) {
        return flagBaseUrl + countryCode.toLowerCase(Locale.ENGLISH) + ".png";
    }

    /** Prices show the country's number of decimal places (DECIMAL_DIGITS, 2 until a country sets it). */
    public static String formatAmount(double amount) {
        int digits = PrefManager.getInstance().sharedPreferences.getInt("DECIMAL_DIGITS", 2);
        return String.format(Locale.ENGLISH, "%." + digits + "f", amount);
    }

    public static String formatPrice(double amount) {
        return formatAmount(amount);
    }

    public static String formatDecimal(double amount) {
        return formatAmount(amount);
    }

    public static String formatNumber(double amount) {
        return formatAmount(amount);
    }

    public static String toPrice(double amount) {
        return formatAmount(amount);
    }

    public static String toPriceValue(double amount) {
        return formatAmount(amount);
    }

    /** A discount shows as a subtraction: 5 gives "-5.00". */
    public static String formatDiscountAmount(double amount) {
        return "-" + formatAmount(Math.abs(amount));
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    /** [0]: the chosen customizations, one "\u2022 " line each, with their prices when asked. */
    public static String[] getCustomizationTexts(List<CustomizationDetailData> details, boolean withPrices) {
        StringBuilder text = new StringBuilder();
        for (CustomizationDetailData detail : details) {
            if (isEmpty(detail.getTitle())) continue;
            if (text.length() > 0) text.append('\n');
            text.append("\u2022 ").append(detail.getTitle());
            if (withPrices && detail.getSellingPrice() > 0) text.append(" (+").append(formatAmount(detail.getSellingPrice())).append(')');
        }
        return new String[]{text.toString()};
    }

    /** [0]: the product's own options; [1]: the options of the user's customization. */
    public static CharSequence[] buildCustomizationTexts(ProductDbDto product, Customization customization) {
        List<BundleProductOptions> chosen = customization == null || customization.getCustomizationUiDtoV1() == null
                ? null : customization.getCustomizationUiDtoV1().getBundleProductOptions();
        return new CharSequence[]{optionLines(product.getBundleProductOptions()), optionLines(chosen)};
    }

    static String optionLines(List<BundleProductOptions> options) {
        StringBuilder text = new StringBuilder();
        if (options == null) return "";
        for (BundleProductOptions option : options) {
            if (isEmpty(option.getSelectedItem())) continue;
            if (text.length() > 0) text.append('\n');
            text.append("\u2022 ").append(option.getSelectedItem());
        }
        return text.toString();
    }

    /** The address description, after its tag ("Home, ...") when asked. */
    public static String getFormattedAddress(Address address, boolean withTag) {
        String description = address.getDescription() == null ? "" : address.getDescription().trim();
        return withTag && !isEmpty(address.getTag()) ? address.getTag() + ", " + description : description;
    }

    public static String getFailureMessage(FailureResponse failure) {
        if (failure.getStatus() == FailureResponse.Status.NO_INTERNET) return App.appContext.getString(R.string.txt_no_internet);
        return isEmpty(failure.getMessage()) ? App.appContext.getString(R.string.txt_something_went_wrong) : failure.getMessage();
    }

    /** Float prices, as Kotlin callers hold them, formatted like formatAmount(double). */
    public static String formatAmount(float amount) {
        return formatAmount((double) amount);
    }

    public static String formatDiscountAmount(float amount) {
        return formatDiscountAmount((double) amount);
    }

    public static String formatPrice(float amount) {
        return formatPrice((double) amount);
    }

    /** The paid extras among the chosen customizations, one "\u2022 " line each with its price. */
    public static String getAddOns(List<CustomizationDetailData> details) {
        StringBuilder text = new StringBuilder();
        for (CustomizationDetailData detail : details) {
            if (isEmpty(detail.getTitle()) || detail.getSellingPrice() <= 0) continue;
            if (text.length() > 0) text.append('\n');
            text.append("\u2022 ").append(detail.getTitle()).append(" (+").append(formatAmount(detail.getSellingPrice())).append(')');
        }
        return text.toString();
    }
}
