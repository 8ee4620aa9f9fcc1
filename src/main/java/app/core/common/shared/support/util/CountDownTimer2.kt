package app.core.common.shared.support.util

import android.os.CountDownTimer

/** Reloads the map's pickup stores once the given time has passed, so their statuses stay fresh. */
class CountDownTimer2(private val fragment: MapStoreSelectionFragment, millis: Long) : CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (fragment.isAdded) fragment.viewModel.loadPickupStores()
    }
}
