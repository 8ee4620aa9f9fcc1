package app.core.common.shared.support.util

import android.view.View
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.sydevan.me.ui.home.location.addlocation.LocationFragment

/** A tapped prediction row closes the dropdown and fetches that place, which then moves the map. */
class AutocompleteListener(private val fragment: LocationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val prediction = view.tag as AutocompletePrediction
        fragment.etSearchAddress?.dismissDropDown()
        fragment.hideKeyboard()
        fragment.locationHelper?.fetchPlace(prediction.placeId)
    }
}
