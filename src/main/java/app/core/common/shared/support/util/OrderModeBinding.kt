package app.core.common.shared.support.util

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

/** The views of map_dialog_choose_order_mode that the order-mode sheet uses. */
class OrderModeBinding(
    val root: ConstraintLayout,
    val btnProceed: AppCompatTextView,
    val deliveryInstruction: AppCompatTextView,
    val detailGroup: ConstraintLayout,
    val dividerDetail: View,
    val edtDetail: AppCompatEditText,
    val imgSingleSelection: AppCompatImageView,
    val iv_cross: AppCompatImageView,
    val multipleSelectionView: Group,
    val rcyOrderMode: RecyclerView,
    val single_order_mode_title: AppCompatTextView,
    val singleSelectionGroup: Group,
    val storeDetail: StoreItemBinding,
    val title: AppCompatTextView,
    val txtCharLimit: AppCompatTextView,
    val txtHint: AppCompatTextView,
    val txtchooeTitle: AppCompatTextView
)
