package app.core.common.shared.support.util;

/** Told the date picked in a date picker; the month counts from 0. */
public interface DateSetListener {
    void onDateSet(int dayOfMonth, int monthOfYear, int year);
}
