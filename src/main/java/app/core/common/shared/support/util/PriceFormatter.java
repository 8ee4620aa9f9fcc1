package app.core.common.shared.support.util;

import android.graphics.Paint;
import android.widget.TextView;

import com.sydevan.me.data.preference.PrefManager;

/**
 * Shows amounts in the app's price format with the currency of the selected country.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /** Sets the amount with the currency symbol in front of it on the view. */
    public static void setPrice(double price, TextView view) {
        view.setText(AppUtils.INSTANCE.withCurrencyPrefix(StringUtils2.formatPrice(price)));
    }

    public static void setFormattedPrice(double price, TextView view) {
        setPrice(price, view);
    }

    public static void showPrice(double price, TextView view) {
        setPrice(price, view);
    }

    /** The amount as text with the currency code before it. */
    public static String format(double price) {
        return AppHelper.withCurrency(price);
    }

    /** An already formatted amount with the currency code before it. */
    public static String withCurrency(String formattedPrice) {
        return PrefManager.getInstance().getCurrency() + " " + formattedPrice;
    }

    /** The amount rounded to two decimals, as prices are shown. */
    public static double roundPrice(float price) {
        return Math.round(price * 100) / 100.0;
    }

    /** The amount before a discount: shown like setPrice, struck through. */
    public static void setStrikePrice(double price, TextView view) {
        setPrice(price, view);
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
