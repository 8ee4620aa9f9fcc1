package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R

/**
 * Views of the nationality sheet.
 */
class NationalityBottomSheetBinding(
    val root: View, val btnProceed: AppCompatButton, val ivCross: AppCompatImageView,
    val rvList: RecyclerView, val etSearch: AppCompatEditText,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): NationalityBottomSheetBinding {
            val root = inflater.inflate(R.layout.nationality_bottom_sheet, container, attach)
            return NationalityBottomSheetBinding(root, root.findViewById<AppCompatButton>(R.id.btn_proceed)!!, root.findViewById<AppCompatImageView>(R.id.iv_cross)!!,
                root.findViewById<RecyclerView>(R.id.rv_list)!!, root.findViewById<AppCompatEditText>(R.id.et_search)!!)
        }
    }
}
