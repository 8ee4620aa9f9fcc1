package app.core.common.shared.support.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.kfc.egypt.R;
import com.pelrolia.sdk.domain.model.config.Modes;
import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.Amount;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.config.AddressSubType;
import com.torlevex.api.model.config.ConfigModel;
import com.torlevex.api.model.config.Constants;
import com.torlevex.api.model.config.CountrySpecificValidation;
import com.torlevex.api.model.config.FlashConfigDetails;
import com.torlevex.api.model.homeresponse.Medium;
import com.torlevex.api.model.menu.BundleProductOptions;
import com.torlevex.api.model.orderpreptime.OrderPrepTime;
import com.torlevex.api.network.NetworkManager;
import com.torlevex.countrymanager.model.CountriesData;
import com.torlevex.preference.CountryPrefManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** App-wide helpers: theme, payment labels, country validation and geofence, text spans, dates. */
public final class AppHelper {
    static final String FLASH_TIME = "{time}";
    static final int COUPON_MAX = 15;

    private AppHelper() {}

    public static boolean isDarkMode() {
        return PrefManager.getInstance().isDarkMode();
    }

    public static boolean isDarkTheme() {
        return isDarkMode();
    }

    public static String getThemeOptionLabel() {
        String theme = PrefManager.getAppTheme();
        return StringUtils2.isEmpty(theme) ? "system" : theme.toLowerCase(Locale.ENGLISH);
    }

    public static Constants getCountryConstants() {
        return CountryPrefManager.Companion.getInstance().getConstants();
    }

    public static String getPaymentMethodName(String name) {
        Constants constants = getCountryConstants();
        Map<String, String> map = constants == null ? null : constants.getPaymentMethodHashmap();
        String mapped = map == null || name == null ? null : map.get(name);
        return mapped != null ? mapped : name;
    }

    public static String getPaymentDisplayName(String name) {
        return getPaymentMethodName(name);
    }

    /** The first word of the payment method's display name. */
    public static String getShortPaymentMethod(String name) {
        String label = getPaymentMethodName(name);
        return label == null ? null : label.trim().split("\\s+")[0];
    }

    public static String getPaymentModeLabel(String name) {
        String label = getPaymentMethodName(name);
        return label == null ? null : label.toUpperCase(Locale.ROOT) + ":";
    }

    /** Puts the country's flash delivery time in place of {time}. */
    public static String replaceFlashTime(String text) {
        if (text == null) return null;
        FlashConfigDetails details = null;
        try {
            details = new Gson().fromJson(PrefManager.getInstance().sharedPreferences.getString("FLASH_CONFIG", null), FlashConfigDetails.class);
        } catch (RuntimeException ignored) {
        }
        if (details == null || details.getFlashConfig() == null) return text;
        return text.replace(FLASH_TIME, String.valueOf(details.getFlashConfig().getFlashDeliveryTime()));
    }

    public static String formatDuration(int minutes, Context context) {
        return context.getString(R.string.base_duration_minutes, minutes);
    }

    public static String getDeliveryTimeText(int minutes, Context context) {
        return formatDuration(minutes, context);
    }

    public static String formatLabel(String label) {
        return label == null ? "" : label.trim();
    }

    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    public static String toTrackingValue(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ENGLISH).replace(' ', '_');
    }

    public static String truncateText(String text) {
        if (text == null || text.length() <= COUPON_MAX) return text;
        return text.substring(0, COUPON_MAX) + "...";
    }

    public static SpannableString highlightText(int color, String text, String part) {
        SpannableString span = new SpannableString(text);
        int start = part == null || part.isEmpty() ? -1 : text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static SpannableString buildPhoneSpan(Context context, String text, String phone, boolean whatsapp) {
        SpannableString span = new SpannableString(text);
        int start = phone == null || phone.isEmpty() ? -1 : text.indexOf(phone);
        if (start >= 0) {
            span.setSpan(new StyleSpan(Typeface.BOLD), start, start + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence applyPrepTimeSpan(Context context, String template, OrderPrepTime prepTime) {
        String minutes = formatDuration(prepTime.getPrepTime(), context);
        return highlightText(context.getResources().getColor(R.color.primaryLinkColor, context.getTheme()), formatWithPositionalArgs(template, minutes), minutes);
    }

    public static String appendPriceSpan(String name, float price) {
        return name + " (+" + withCurrency(price) + ")";
    }

    static String withCurrency(double amount) {
        return PrefManager.getInstance().getCurrency() + " " + StringUtils2.formatDecimal(amount);
    }

    public static String formatWithPositionalArgs(String template, Object... args) {
        return String.format(Locale.ENGLISH, template, args);
    }

    public static String formatWithPercentS(String template, String value) {
        return template.replace("%s", value);
    }

    public static String replaceTemplatePlaceholders(String template, Object... args) {
        return formatWithPositionalArgs(template, args);
    }

    public static String insertBetweenParts(String text, String token, String value) {
        int at = text.indexOf(token);
        return at < 0 ? text : text.substring(0, at) + value + text.substring(at + token.length());
    }

    public static void setFormattedText(ContextResources.Factory factory, Context context, int resId, TextView view) {
        view.setText(factory.create(context).getString(resId));
    }

    public static String formatDateInZone(long timeMillis, String pattern, String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        if (!StringUtils2.isEmpty(timeZone)) format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format.format(new Date(timeMillis));
    }

    public static String getConfirmAdvanceDateFromTimeStamp(long timeMillis, String pattern, String timeZone) {
        return formatDateInZone(timeMillis, pattern, timeZone);
    }

    /** Savings of the cart: (original - special price) x quantity for items on special price. */
    public static float getTotalSavings(List<CartTable> items) {
        float total = 0f;
        if (items == null) return total;
        for (CartTable item : items) {
            if (item.getSpecialPrice() > 0 && item.getOriginalPrice() > item.getSpecialPrice()) {
                total += (item.getOriginalPrice() - item.getSpecialPrice()) * item.getQuantity();
            }
        }
        return total;
    }

    public static void bindSavingsText(TextView view, List<CartTable> items) {
        float savings = getTotalSavings(items);
        view.setVisibility(savings > 0f ? View.VISIBLE : View.GONE);
        view.setText(formatWithPercentS(view.getContext().getString(R.string.base_you_saved), withCurrency(savings)));
    }

    /** The last amount of the breakdown is the total to pay. */
    public static float getTotalAmount(List<Amount> amounts) {
        return amounts == null || amounts.isEmpty() ? 0f : amounts.get(amounts.size() - 1).getAmount();
    }

    public static String getShippingUsingCheckoutAmount(List<Amount> amounts) {
        return amounts == null || amounts.isEmpty() ? "0.0f" : String.valueOf(getTotalAmount(amounts));
    }

    public static ArrayList<BundleProductOptions> getAddonBundleOptions(ProductDbDto product, CustomizationTable customizationTable) {
        ArrayList<BundleProductOptions> addons = new ArrayList<>();
        if (product == null || product.getBundleProductOptions() == null) return addons;
        for (BundleProductOptions option : product.getBundleProductOptions()) {
            if (option.getIsAddon() == 1) addons.add(option);
        }
        return addons;
    }

    /** Whether the medium is inside its display window now (an unset bound is open). */
    public static boolean applyMediumTimeSlot(Medium medium) {
        long now = System.currentTimeMillis();
        return (medium.getStartTime() == 0 || now >= medium.getStartTime())
                && (medium.getEndTime() == 0 || now <= medium.getEndTime());
    }

    public static boolean matchesMode(Modes modes, String name) {
        return modes.getActive() == 1 && modes.getName().equalsIgnoreCase(name);
    }

    public static int getSubTypeIconRes(AddressSubType subType, boolean selected) {
        return selected ? R.drawable.base_subtype_selected : R.drawable.base_subtype;
    }

    static List<CountrySpecificValidation> countryValidations() {
        ConfigModel config = PrefManager.getInstance().getAppConfig();
        return config == null || config.getContrySpecificValidation() == null ? new ArrayList<>() : config.getContrySpecificValidation();
    }

    public static CountrySpecificValidation findValidationByCountry(String country) {
        for (CountrySpecificValidation validation : countryValidations()) {
            if (validation.getCountry() != null && validation.getCountry().equalsIgnoreCase(country)) return validation;
        }
        return null;
    }

    public static CountrySpecificValidation getCountryValidation(String country) {
        return findValidationByCountry(country);
    }

    public static CountrySpecificValidation findValidationForCountry(List<CountrySpecificValidation> countries, CountriesData item) {
        if (countries == null || item == null) return null;
        for (CountrySpecificValidation validation : countries) {
            if (validation.getCountry() != null && validation.getCountry().equalsIgnoreCase(item.getCountry())) return validation;
        }
        return null;
    }

    /** The validation of the country whose geofence holds the point. */
    public static CountrySpecificValidation findValidationByLocation(LatLng point) {
        for (CountrySpecificValidation validation : countryValidations()) {
            List<LatLng> fence = geoFenceToLatLngs(validation);
            if (!fence.isEmpty() && containsLocation(point, fence)) return validation;
        }
        return null;
    }

    public static CountrySpecificValidation findCountryValidation(LatLng point) {
        return findValidationByLocation(point);
    }

    /** The fence coordinates are [lat, lng] pairs. */
    public static List<LatLng> geoFenceToLatLngs(CountrySpecificValidation validation) {
        List<LatLng> fence = new ArrayList<>();
        if (validation == null || validation.getCountryGeoFenceCoords() == null) return fence;
        for (List<Double> coord : validation.getCountryGeoFenceCoords()) {
            if (coord != null && coord.size() >= 2) fence.add(new LatLng(coord.get(0), coord.get(1)));
        }
        return fence;
    }

    public static List<LatLng> getGeoFence(CountrySpecificValidation validation) {
        return geoFenceToLatLngs(validation);
    }

    static boolean containsLocation(LatLng point, List<LatLng> polygon) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i), b = polygon.get(j);
            if ((a.longitude > point.longitude) != (b.longitude > point.longitude)
                    && point.latitude < (b.latitude - a.latitude) * (point.longitude - a.longitude) / (b.longitude - a.longitude) + a.latitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static boolean hasCountrySchema(String schema) {
        String saved = PrefManager.getInstance().sharedPreferences.getString("DEEPLINK_COUNTRY_SCHEMA", null);
        return saved != null && schema != null && schema.startsWith(saved);
    }

    public static String buildFlagUrl(String flagBaseUrl, String country) {
        return StringUtils2.buildFlagUrl(country, flagBaseUrl);
    }

    public static String getFlagUrl(String flagBaseUrl, String country) {
        return buildFlagUrl(flagBaseUrl, country);
    }

    public static String getCountryFlagResName(String flagBaseUrl, String country) {
        return country == null ? null : buildFlagUrl(flagBaseUrl, country);
    }

    /** The loyalty page URL with the user's language and country. */
    public static String buildLoyaltyUrl(String url) {
        if (url == null) return null;
        return url + (url.contains("?") ? "&" : "?") + "lang=" + PrefManager.getLanguage().toLowerCase(Locale.ENGLISH)
                + "&country=" + PrefManager.getCountryCode();
    }

    public static String getUserAgent() {
        return NetworkManager.HeaderData.INSTANCE.getUserAgent();
    }

    public static void saveDeviceId(String deviceId) {
        PrefManager.getInstance().preferences.edit().putString("DEVICE_ID", deviceId).apply();
        NetworkManager.HeaderData.INSTANCE.setDeviceId(deviceId);
    }

    public static String getFailureMessage(FailureResponse failure) {
        return StringUtils2.getFailureMessage(failure);
    }

    /** Whether to offer marketing consent (the country config carries a marketing consent), and its text. */
    public static Pair<Boolean, CharSequence> getMarketingConsentMessage(Context context) {
        return new Pair<>(PrefManager.getInstance().preferences.contains("MARKETING_CONSENT"), context.getString(R.string.base_marketing_consent));
    }

    public static void loadImageWithGlide(ImageView view, String url, int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        loadImageWithGlide(view, url, placeholder);
    }

    public static void showKeyboard(Activity activity, View view) {
        view.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static Snackbar showRetrySnackbar(Activity activity, View view, String message, Runnable retry) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(activity.getString(R.string.base_dialog_retry), v -> retry.run());
        snackbar.show();
        return snackbar;
    }

    public static void showQuantityLimitSnackbar(Context context, View view) {
        Snackbar.make(view, context.getString(R.string.base_quantity_limit), Snackbar.LENGTH_SHORT).show();
    }

    /** A list of the genders under the field; the chosen one goes to the callback. */
    public static void showGenderPicker(EditText anchor, ResultCallback callback) {
        String[] genders = anchor.getContext().getResources().getStringArray(R.array.base_genders);
        ListPopupWindow popup = new ListPopupWindow(anchor.getContext());
        popup.setAnchorView(anchor);
        popup.setAdapter(new ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_list_item_1, genders));
        popup.setOnItemClickListener((parent, v, position, id) -> {
            callback.onResult(genders[position]);
            popup.dismiss();
        });
        popup.show();
    }

    public static void showGenderPopup(EditText anchor, ResultCallback callback) {
        showGenderPicker(anchor, callback);
    }

    public static boolean matchesRegex(String text, String regex) {
        return text != null && regex != null && text.matches(regex);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
