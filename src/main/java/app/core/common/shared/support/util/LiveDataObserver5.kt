/*
 * Observes LiveData for one of two fragments, chosen by kind; owner and an extra data value are
 * fixed at construction. Kind 0 handles a user model result on the onboarding fragment. A non-null
 * result hides progress, applies the country validation passed as data, and fetches config when a
 * refresh is due; null shows a generic error. Any other kind handles an unhandled order event on
 * the home fragment by showing a future-order prompt or by refreshing the order whose id is in
 * data.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.Observer

import android.os.Bundle
import com.sydevan.me.amrLogin.AmrOnBoardingFragment
import com.sydevan.me.ui.home.HomeFragment
import com.sydevan.me.ui.home.OrderInfoCallback
import com.kfc.egypt.R
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.api.model.onboarding.UserModel

class LiveDataObserver5(val owner: BaseFragment?, val data: Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    when (kind) {
        0 -> {
            val response = value as UserModel?
            val f = owner as AmrOnBoardingFragment
            if (response != null) {
                f.hideProgressDialog()
                f.applyCountryValidation(data as CountrySpecificValidation?)
                if (f.dataManager.configPrefs.isConfigRefreshRequired()) {
                    f.viewModel.callConfigApi("kfc", f.dataManager.userPrefs.getConfigParam())
                        .observe(f, ConfigObserver(f, 0))
                }
            } else {
                f.showMessage(f.getString(R.string.txt_something_went_wrong))
            }
        }
        else -> {
        val event = value as Event<*>?
        val homeFragment = owner as HomeFragment
        if (event != null && !event.isAlreadyHandled()) {
            val data = event.getData() as Result<*>?
            if (data != null && data.isSuccessful()) {
                val orderInfo = data.getData() as OrderInfo?
                if (orderInfo != null && orderInfo.advanceTime != 0L && orderInfo.status != null && orderInfo.status == OrderInfo.OrderStatus.PENDING) {
                    val bottomSheetFragment = homeFragment.futureOrderDialog
                    // A new dialog is shown only when none exists or the previous one is neither
                    // visible nor added, so repeated events do not stack dialogs.
                    if (bottomSheetFragment == null || !bottomSheetFragment.isVisible() && !bottomSheetFragment.isAdded()) {
                        val id = orderInfo.id
                        val currentReshCount = orderInfo.bsp.advanceOrderRescheduleCount
                        val advanceTime = orderInfo.advanceTime
                        val orderInfoCallback = OrderInfoCallback(homeFragment, orderInfo)
                        val futureOrderPromptDialog = FutureOrderPromptDialog()
                        futureOrderPromptDialog.callback = orderInfoCallback
                        futureOrderPromptDialog.message = ""
                        val bundle = Bundle()
                        bundle.putString("ORDER_ID", id)
                        bundle.putLong("ADVANCE_TIME", advanceTime)
                        bundle.putInt("CURRENT_RESH_COUNT", currentReshCount)
                        futureOrderPromptDialog.setArguments(bundle)
                        // The dialog is stored on the fragment so the check above finds it on the
                        // next event.
                        homeFragment.futureOrderDialog = futureOrderPromptDialog
                        futureOrderPromptDialog.show(homeFragment.getChildFragmentManager(), futureOrderPromptDialog.getTag())
                    }
                } else {
                    homeFragment.viewModel.refreshOrder(this.data as String?, false, false)
                }
            }
        }
    }
    }
    }
}
