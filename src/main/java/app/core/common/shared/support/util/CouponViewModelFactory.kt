package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the coupon view-model on the repository it is given. */
class CouponViewModelFactory : ViewModelProvider.Factory {
    var provider: CartSyncManager? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CouponViewModel(provider!!) as T
}
