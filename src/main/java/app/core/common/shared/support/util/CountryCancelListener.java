/*
 * Logs analytics when the change-country dialog is cancelled, reading a one-element flag array
 * shared by reference so other code can set it before cancellation.
 */
package app.core.common.shared.support.util;

import android.content.DialogInterface;

import com.torlevex.api.model.config.CountrySpecificValidation;

public final class CountryCancelListener implements DialogInterface.OnCancelListener {

    public final boolean[] confirmed;
    public final String source;
    public final CountrySpecificValidation validation;

    public CountryCancelListener(boolean[] confirmed, String source, CountrySpecificValidation validation) {
        this.confirmed = confirmed;
        this.source = source;
        this.validation = validation;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The "Not now" event is logged only while confirmed[0] is false; the second event is
        // logged on every cancel. The array must hold at least one element.
        if (!confirmed[0]) {
            AnalyticsEvents.trackChangeCountryPopup(source, validation.getCountry(), "Not now");
        }
        AnalyticsTracker.INSTANCE.trackEvent("UseMyLocation", source, "Change country popup-click", validation.getCountry(),
            source, null, false, null, null, null, null);
    }
}
