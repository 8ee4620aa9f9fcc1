package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse

/** Keeps the progressive coupon mediator observed, so that its sources are fetched while the screen shows. */
class ProgressiveCouponResponseObserver : Observer<ProgressiveCouponResponse?> {
    override fun onChanged(value: ProgressiveCouponResponse?) {
    }
}
