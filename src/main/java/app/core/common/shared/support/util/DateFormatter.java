package app.core.common.shared.support.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Shows a UTC timestamp as a local clock time ("h:mm a"); an unreadable time stays as given. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String formatTime(String time, String pattern) {
        if (time == null) {
            return "";
        }
        try {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = parser.parse(time);
            return new SimpleDateFormat("h:mm a", Locale.US).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Shows a UTC time, given in epoch milliseconds or as "yyyy-MM-dd HH:mm..." (a "T" may stand
     * for the space), in the given pattern; an unreadable time stays as given.
     */
    public static String formatDate(String time, String pattern) {
        if (time == null) {
            return "";
        }
        try {
            Date date;
            if (time.matches("\\d+")) {
                date = new Date(Long.parseLong(time));
            } else {
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                parser.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = parser.parse(time.replace('T', ' '));
            }
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** The same for a time in epoch milliseconds. */
    public static String formatDate(long time, String pattern) {
        return formatDate(String.valueOf(time), pattern);
    }

    public static String format(long time, String pattern) {
        return formatDate(time, pattern);
    }
}
