package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Result

/** An order status lookup's answer, picked by kind. 5: the track order screen's view-model takes it. */
class TrackOrderStatusMapper(@JvmField val viewModel: TrackOrderViewModel, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            5 -> viewModel.onTrackOrderResult(value as Result<*>?)
        }
    }
}
