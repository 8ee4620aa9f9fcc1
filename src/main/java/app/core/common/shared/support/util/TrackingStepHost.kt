package app.core.common.shared.support.util

/** An activity that hands the tracking steps on to the screen it shows. */
interface TrackingStepHost {
    fun onTrackingStep(step: Int)
}

/** A screen that follows the tracking steps. */
interface TrackingStepListener {
    fun onTrackingStep(step: Int)
}
