package app.core.common.shared.support.util

import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.dpod.MenuConfigModel

/** The dine-in price-change dialog: confirmed, the store is registered and the cart opens for review. */
class PopupCallback(private val fragment: DineInFragment, private val model: MenuConfigModel?) : DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        fragment.storeViewModel.saveMenuConfig(model)
        fragment.isForCheckout = false
        fragment.isForCart = true
        fragment.pendingMode = 1
        fragment.showProgressDialog()
        fragment.storeViewModel.setSelectedStore(fragment.selectedStore ?: return, 4, fragment.selectionSource)
    }

    override fun onNegativeBtnClick() {}
}
