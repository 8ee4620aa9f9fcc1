/*
 * Turns a date chosen in a picker into the text shown in the profile's date-of-birth field.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import java.util.Locale;

import app.core.common.shared.support.util.DateSetListener;

/** Writes the picked date of birth as yyyy-MM-dd. */
public final class CreateProfileDateSetListener implements DateSetListener {
    public final CreateProfileFragment fragment;

    public CreateProfileDateSetListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(int dateOfMonth, int monthOfYear, int year) {
        CreateProfileFragment f = fragment;
        f.getClass();
        // The +1 treats monthOfYear as zero-based, so year 1990, month 0, day 5 gives 1990-01-05.
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        String formattedDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, monthOfYear + 1, dateOfMonth);
        f.etDob.setText(formattedDate);
    }
}
