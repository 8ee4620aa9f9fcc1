package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sydevan.me.ui.home.menu.progressive_coupon.ProgressiveCouponViewModel

/** Builds the progressive coupon view-model on the repository it is given. */
class ProgressiveCouponViewModelFactory(val repository: ProgressiveCouponRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ProgressiveCouponViewModel().also { it.repository = repository } as T
}
