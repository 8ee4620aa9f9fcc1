/*
 * Serves two roles. As a seek timestamp converter, it reads target as FLAC stream info. As a
 * country listener, it uses kind to send the chosen country either to a store-loading fragment or
 * to a map selection fragment.
 */
package app.core.common.shared.support.util

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment
import com.sydevan.me.util.DialogUtils2
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.util.Util
import com.torlevex.api.model.config.CountrySpecificValidation

import java.util.Locale

class ValidationCallback(val target: Any, val kind: Int) :
    DialogUtils2.CountryValidationListener, BinarySearchSeeker.SeekTimestampConverter {
    // Converts a time in microseconds to a sample index within the stream.
    override fun timeUsToTargetTime(value: Long): Long {
        target as FlacStreamInfo
        // Multiplies before dividing so sub-second precision survives. For example, 2,000,000 µs
        // at 44100 Hz gives 88200. The result is then clamped into 0..totalSamples-1 so it is
        // always a valid sample index.
        return Util.constrainValue(value * target.sampleRateHz / 1000000L, 0, target.totalSamples - 1)
    }

    override fun onCountrySelected(countryValidation: CountrySpecificValidation?) {
        when (kind) {
            0 -> (target as CarhopFragment).loadCountryStores(countryValidation)
            else -> {
                target as MapStoreSelectionFragment
                // A non-null selection shows progress, uppercases the country code and observes
                // the switch on the view lifecycle. Null only marks the popup as shown and
                // refreshes the map.
                if (countryValidation != null) {
                    target.showProgressDialog()
                    target.viewModel.switchCountry(countryValidation.country.uppercase(Locale.getDefault()))
                        .observe(
                            target.viewLifecycleOwner,
                            CountrySwitchObserver(target, countryValidation, 1)
                        )
                } else {
                    target.countryPopupShown = true
                    target.refreshMapPosition()
                }
            }
        }
    }


}
