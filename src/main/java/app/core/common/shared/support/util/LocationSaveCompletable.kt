package app.core.common.shared.support.util

import com.google.android.libraries.places.api.model.Place
import io.reactivex.functions.Action

/** Keeps a picked place among the user's recent places; run in the background. */
class LocationSaveCompletable(private val repository: LocationRepository, private val place: Place) : Action {
    override fun run() {
        repository.savePlace(place)
    }
}
