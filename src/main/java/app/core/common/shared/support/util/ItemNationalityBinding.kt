package app.core.common.shared.support.util

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import com.kfc.egypt.R

/**
 * Views of one nationality row.
 */
class ItemNationalityBinding(val root: View, val tvName: AppCompatTextView, val cbSelect: AppCompatCheckBox) {
    companion object {
        fun bind(root: View) = ItemNationalityBinding(root, root.findViewById<AppCompatTextView>(R.id.tv_name)!!, root.findViewById<AppCompatCheckBox>(R.id.cb_select)!!)
    }
}
