package app.core.common.shared.support.util

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of map_dialog_table_detail that the order-detail sheet uses. */
class OrderDetailBinding(
    val root: View,
    val btnProceed: AppCompatTextView,
    val edtDetail: AppCompatEditText,
    val ivCross: AppCompatImageView,
    val storeDetail: StoreItemBinding,
    val imgSingleSelection: AppCompatImageView,
    val detailGroup: ConstraintLayout,
    val title: AppCompatTextView,
    val txtHint: AppCompatTextView,
    val txtCharLimit: AppCompatTextView,
    val txtchooeTitle: AppCompatTextView,
    val deliveryInstruction: AppCompatTextView
) {
    companion object {
        @JvmStatic
        // Like a generated binding, a view missing from the layout fails here at once.
        fun bind(root: View) = OrderDetailBinding(
            root,
            root.findViewById<AppCompatTextView>(com.kfc.egypt.R.id.btnProceed)!!,
            root.findViewById<AppCompatEditText>(com.kfc.egypt.R.id.edtDetail)!!,
            root.findViewById<AppCompatImageView>(com.kfc.egypt.R.id.iv_cross)!!,
            StoreItemBinding.bind(root.findViewById(com.kfc.egypt.R.id.storeDetail)),
            root.findViewById<AppCompatImageView>(com.kfc.egypt.R.id.imgSingleSelection)!!,
            root.findViewById<ConstraintLayout>(com.kfc.egypt.R.id.detailGroup)!!,
            root.findViewById<AppCompatTextView>(com.kfc.egypt.R.id.title)!!,
            root.findViewById<AppCompatTextView>(com.kfc.egypt.R.id.txtHint)!!,
            root.findViewById<AppCompatTextView>(com.kfc.egypt.R.id.txtCharLimit)!!,
            root.findViewById<AppCompatTextView>(com.kfc.egypt.R.id.txtchooeTitle)!!,
            root.findViewById<AppCompatTextView>(com.kfc.egypt.R.id.deliveryInstruction)!!
        )
    }
}
