package com.sydevan.me.ui.feedback

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sydevan.me.ui.home.menu.checkout.VerifyNumberCallback
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.savedcards.SavedCard

/**
 * The payment sheet's saved cards: a chosen card pays through the card method, takes the place of
 * any chosen method, and makes the pay button usable.
 */
class SaveCardsSelectionListener(
    val selectedCard: Array<SavedCard?>,
    val sheetOption: PaymentOption,
    val selectedMethod: Array<MethodsData?>,
    val payButton: AppCompatButton,
    val paymentOptionAdapter: Array<PaymentOptionAdapter?>,
    val sheet: BottomSheetDialog,
    val verifyNumberCallback: VerifyNumberCallback,
    val saveForPayment: AppCompatCheckBox?,
    val activity: FragmentActivity?,
    val checkoutAmount: Float,
    val saveCardsAdapter: Array<SaveCardsAdapter?>
) {
    fun onCardSelected(card: SavedCard) {
        selectedCard[0] = card
        val cardMethodId = verifyNumberCallback.fragment.presenter.repository.dataManager.prefManager.getCardPaymentMethodId()
        selectedMethod[0] = sheetOption.availableMethods?.firstOrNull { it.id == cardMethodId }
        paymentOptionAdapter[0]?.let {
            // no method stays the default, or the list's next bind picks it again over the card
            it.setDefaultMethod(-1)
            it.selectedPosition = -1
            it.notifyDataSetChanged()
        }
        payButton.isEnabled = true
    }
}
