package app.core.common.shared.support.util;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;

import java.text.ParseException;
import java.util.Calendar;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The current date and time as the offer timers and analytics events write them. */
public final class DatePickerHelper {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private DatePickerHelper() {}

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    public static String getCurrentTime() { return now("HH:mm:ss"); }

    public static String getCurrentDate() { return now(DATE_TIME); }

    public static String getCurrentDateTime() { return now(DATE_TIME); }

    public static String today() { return now("yyyy-MM-dd"); }

    public static String currentTimestamp() { return String.valueOf(System.currentTimeMillis()); }

    public static Date parseDate(String date) throws ParseException {
        return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).parse(date);
    }

    /** The end date of a limited-time product's offer, or "" when it has none. */
    public static String getOfferEndDate(ProductDbDto product) {
        return product.getTo() == null ? "" : product.getTo();
    }

    /** A limited-time offer is active until its end date; one without an end date is not. */
    public static boolean isOfferActive(ProductDbDto product) {
        try {
            return !getOfferEndDate(product).isEmpty() && parseDate(getOfferEndDate(product)).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /** Opens a date picker on today's date and tells the listener the date picked. */
    public static void showDatePicker(Activity activity, DateSetListener listener) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, (view, year, month, day) -> listener.onDateSet(day, month, year),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** A cart line's limited-time offer holds until its end date; one without an end date does not. */
    public static boolean isOfferValid(CartTable item) {
        try {
            return item.getTo() != null && !item.getTo().isEmpty() && parseDate(item.getTo()).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
