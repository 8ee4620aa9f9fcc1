package app.core.common.shared.support.util

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/** The views of map_dialog_store_list_ that the store list sheet uses. */
class StoreListBinding(
    val root: LinearLayout,
    val btnProceed: AppCompatTextView,
    val ivCross: AppCompatImageView,
    val rcyStoreList: RecyclerView
)
