package app.core.common.shared.support.util

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kfc.egypt.R
import com.sydevan.me.ui.home.menu.checkout.VerifyNumberCallback
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.savedcards.SavedCard

/** The payment sheet's pay button: pays with the chosen method and card, remembering whether to save the card. */
class PaymentClickListener(
    val selectedMethod: Array<MethodsData?>,
    val selectedCard: Array<SavedCard?>,
    val verifyNumberCallback: VerifyNumberCallback,
    val saveForPayment: AppCompatCheckBox?,
    val sheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = verifyNumberCallback.fragment
        val method = selectedMethod[0]
        if (method == null) {
            fragment.showToast(fragment.getString(R.string.select_payment_mode))
            return
        }
        sheet.dismiss()
        fragment.isCardSaved = saveForPayment?.isChecked == true
        fragment.savedCard = selectedCard[0]
        fragment.submitPayment(method, selectedCard[0], false)
    }
}
