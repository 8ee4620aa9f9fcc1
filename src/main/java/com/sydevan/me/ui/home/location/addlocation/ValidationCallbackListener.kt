package com.sydevan.me.ui.home.location.addlocation

import android.view.View
import android.widget.AdapterView
import com.google.android.libraries.places.api.model.AutocompletePrediction

/** A prediction picked from the search dropdown is fetched, which then moves the map to it. */
class ValidationCallbackListener(private val fragment: LocationFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val prediction = parent.getItemAtPosition(position) as AutocompletePrediction
        fragment.hideKeyboard()
        fragment.locationHelper?.fetchPlace(prediction.placeId)
    }
}
