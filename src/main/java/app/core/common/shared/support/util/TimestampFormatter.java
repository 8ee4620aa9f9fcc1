/*
 * Formats dates as "yy-MM-dd HH:mm:ss.SSS" in the default locale, using a SimpleDateFormat cached
 * per thread and per pattern.
 */
package app.core.common.shared.support.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TimestampFormatter {
    // SimpleDateFormat is not thread-safe, so each thread keeps its own instances
    public static final ThreadLocal<Map<String, SimpleDateFormat>> formatters = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        public Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>(0);
        }
    };

    public static String formatTimestamp(Date date) {
        Map<String, SimpleDateFormat> map = formatters.get();
        String pattern = "yy-MM-dd HH:mm:ss.SSS";
        // The first call on a thread creates and caches the formatter, and later calls reuse it.
        // The locale is read only at creation, so a later change to the default locale does not
        // affect a thread's existing formatter.
        SimpleDateFormat simpleDateFormat = map.get(pattern);
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            map.put(pattern, simpleDateFormat);
        }
        return simpleDateFormat.format(date);
    }
}
