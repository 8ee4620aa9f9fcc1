/*
 * Receives a country picked in a bottom-sheet picker, closes the sheet and decides whether the
 * pick counts as a change of country. A change records a fresh last-update time, optionally logs a
 * cart purge, and hands the listener the validation found for that country in the stored list; any
 * other pick gives the listener null.
 */
package com.sydevan.me.util;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils2.CountryValidationListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlevex.countrymanager.model.CountriesData;

import java.util.List;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.CountryPickerListener;
import app.core.common.shared.support.util.RegionProvider;
import app.core.common.shared.support.util.ValidationCallback;

public final class CountrySelectionCallback implements CountryPickerListener {
    public final BottomSheetDialog bottomSheet;
    public final boolean skipCheck;
    public final boolean resetOnSelect;
    public final CountryValidationListener resultCallback;
    public final List countries;
    public final boolean allowNull;

    public CountrySelectionCallback(
            BottomSheetDialog bottomSheet,
            boolean resetOnSelect,
            ValidationCallback resultCallback,
            List countries) {
        this.bottomSheet = bottomSheet;
        // Both flags are fixed here, so only a real country change takes the first branch, and
        // every other pick reaches the listener as null.
        skipCheck = false;
        this.resetOnSelect = resetOnSelect;
        this.resultCallback = resultCallback;
        this.countries = countries;
        allowNull = true;
    }

    @Override
    public final void onCountrySelected(final CountriesData item) {
        bottomSheet.dismiss();
        // A null item counts as no change; the comparison ignores case, so a current code of "EG"
        // and an item country of "eg" give false.
        final boolean countryChanged = item != null &&
                !RegionProvider
                        .getCountryCode()
                        .equalsIgnoreCase(item.getCountry());
        if (countryChanged || skipCheck) {
            if (resetOnSelect) {
                AnalyticsEvents.trackCartPurge();
            }
            PrefManager.getInstance().setLastUpdateTime(System.currentTimeMillis());
            resultCallback.onCountrySelected(
                    AppHelper.findValidationForCountry(countries, item)
            );
        } else if (allowNull) {
            resultCallback.onCountrySelected(null);
        }
    }

    @Override
    public final void dismiss() {
        bottomSheet.dismiss();
    }
}
