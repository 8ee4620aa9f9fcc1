package app.core.common.shared.support.util;

import com.torlevex.countrymanager.model.CountriesData;

/** Hears a country picker: the country chosen, or the picker closed without a choice. */
public interface CountryPickerListener {
    void onCountrySelected(CountriesData item);

    void dismiss();
}
