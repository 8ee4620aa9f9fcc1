package com.app.ridertrackinglibrary.views.fragments

/**
 * Represents an observer action
 * that requests the updated polly line.
 */
class PollyLineUpdateAction(
    private val fragment: RiderTrackingMapFragment
) : () -> Unit {
    /**
     * This does not touch the map; it only asks the view model for an update.
     */
    override fun invoke() {
        fragment.run {
            viewModel.getUpdatedPollyLine()
        }
    }
}
