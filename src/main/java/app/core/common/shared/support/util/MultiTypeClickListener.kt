/*
 * Handles a click in one of five ways chosen by the type code, with source and target cast to
 * whatever that branch needs. Codes 0 and 1 close a bottom sheet and notify a dialog listener, 2
 * closes a dialog and reports the cross button, 3 hands off to the order tracking adapter, and any
 * other code forwards an apply action from a coupon row. The secondary constructor fixes the code
 * at 1, and a source or target of the wrong type fails with a ClassCastException on click.
 */
package app.core.common.shared.support.util

import android.app.Dialog
import android.view.View

import com.sydevan.me.util.DialogUtils2
import com.app.ridertrackinglibrary.homeordertrackingwidget.OrderTrackingAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener

class MultiTypeClickListener(val type:Int,val source:Any?,val target:Any?) : View.OnClickListener {
    constructor(listener: DialogUtils2.DismissableDialogListener?, sheet: BottomSheetDialog?) : this(1,listener,sheet)

    override fun onClick(v: View?) {
        when(type){
            0 -> {
                (source as DialogUtils2.DismissableDialogListener?)?.onPositiveBtnClick()
                //dismiss dialog
                (target as BottomSheetDialog).dismiss()
            }
            // Unlike code 0, the sheet is cancelled before the listener runs rather than dismissed
            // after it.
            1 -> {
                (target as BottomSheetDialog).cancel()
                (source as DialogUtils2.DismissableDialogListener?)?.onPositiveBtnClick()
            }
            2 -> {
                (source as Dialog).dismiss()
                (target as loyaltyFailureDialogListener).crossButtonClicked()
            }
            3 -> {
                OrderTrackingAdapter.onCloseClick(source as OrderTrackingAdapter.OrderNonDeliveryViewHolder, target as OrderTrackingAdapter, v)
            }
            else -> {
                val adapter = source as ProgressiveCouponAdapter
                val size = adapter.getCurrentList().size
                val holder = target as ProgressiveCouponAdapter.CouponViewHolder
                val absoluteAdapterPosition: Int = holder.absoluteAdapterPosition

                // absoluteAdapterPosition is -1 when the holder is no longer bound, and the list
                // may have shrunk since binding, so both ends are checked before indexing.
                if (absoluteAdapterPosition >= 0 && absoluteAdapterPosition < size) {
                    val coupon = adapter.getCurrentList().get(absoluteAdapterPosition)
                    val text = holder.binding.statusText.text?.toString() ?: ""
                    val listener = adapter.listener
                    if (listener != null) {
                        listener.onApplyClick(absoluteAdapterPosition, coupon!!, text)
                    }
                }
            }
        }
    }
}
