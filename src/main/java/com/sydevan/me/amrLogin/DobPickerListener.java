/*
 * Turns a date picked in the date-of-birth picker into a zero-padded year-month-day string and
 * writes it into the fragment's date-of-birth field.
 */
package com.sydevan.me.amrLogin;

import java.util.Locale;

import app.core.common.shared.support.util.DateSetListener;

public final class DobPickerListener implements DateSetListener {
    public final CreateProfileAmrFragment fragment;

    public DobPickerListener(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(int day, int month, int year) {
        // The +1 treats month as zero-based: day 5, month 0, year 1990 gives "1990-01-05"; the
        // ENGLISH locale keeps the digits ASCII.
        String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
        fragment.etDob.setText(date);
    }
}
