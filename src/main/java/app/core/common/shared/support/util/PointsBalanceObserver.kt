package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.torlevex.api.model.base.Result

/** Kind 0: the loyalty member's points balance is kept for the checkout's loyalty texts. */
class PointsBalanceObserver(val fragment: CheckOutFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as Result<*>? ?: return
        val member = result.data as LoyaltyMemberDetailModel? ?: return
        fragment.presenter.repository.appComponent.prefManager.preferences.edit()
            .putString("LOYALTY_POINTS", (member.pointMetrics?.pointBalance ?: 0).toString()).apply()
    }
}
