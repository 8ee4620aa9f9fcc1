package app.core.common.shared.support.util

import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.dpod.MenuConfigModel

/** The dine-in menu-change dialog: confirmed, the store's menu replaces the cart's and the store is registered. */
class ConfirmationCallback(private val fragment: DineInFragment, private val model: MenuConfigModel?) : DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        fragment.storeViewModel.saveMenuConfig(model)
        fragment.storeViewModel.clearCart()
        fragment.showProgressDialog()
        fragment.storeViewModel.setSelectedStore(fragment.selectedStore ?: return, 4, fragment.selectionSource)
    }

    override fun onNegativeBtnClick() {}
}
