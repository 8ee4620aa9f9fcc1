package app.core.common.shared.support.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToSp(int px, Context context) {
        return Math.round(px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** True when at least the given hours have gone by since the time in milliseconds. */
    public static boolean hasHoursElapsed(int hours, long sinceMillis) {
        return System.currentTimeMillis() - sinceMillis >= TimeUnit.HOURS.toMillis(hours);
    }

    public static boolean hasHoursPassed(int hours, long sinceMillis) {
        return hasHoursElapsed(hours, sinceMillis);
    }

    /** The asset file that holds the named animation. */
    public static String toFileName(String name) {
        return StringUtils2.isEmpty(name) || name.endsWith(".json") ? name : name + ".json";
    }

    public static boolean hasDaysPassed(int days, long sinceMillis) {
        return hasHoursElapsed(days * 24, sinceMillis);
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /** Colours the first occurrence of part inside text. */
    public static SpannableString colorSubstring(Context context, String text, int colorRes, String part) {
        SpannableString span = new SpannableString(text);
        int start = part == null ? -1 : text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start,
                    start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static SpannableString applyColorSpan(Context context, String text, int colorRes, String part) {
        return colorSubstring(context, text, colorRes, part);
    }

    /** Rejects typed characters found in blocked and caps the length at maxLength. */
    public static void restrictCharacters(EditText editText, String blocked, int maxLength) {
        InputFilter reject = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (blocked.indexOf(c) >= 0) {
                    if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        };
        editText.setFilters(new InputFilter[]{reject, new InputFilter.LengthFilter(maxLength)});
    }

    public static void setRestrictedCharacters(EditText editText, String blocked, int maxLength) {
        restrictCharacters(editText, blocked, maxLength);
    }

    /** A multi-line field that still shows the keyboard's "done" action. */
    public static void configureEditText(EditText editText) {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    /** Adds to the field's filters one that drops typed emoji (surrogate pairs and other symbols). */
    public static void configure(EditText editText) {
        InputFilter noEmoji = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return "";
            }
            return null;
        };
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = noEmoji;
        editText.setFilters(filters);
    }

    public static void restrictInput(EditText editText) {
        configure(editText);
    }

    public static void setupEditText(EditText editText) {
        configureEditText(editText);
    }
}
