package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.torlevex.api.model.menu.CategoryModel

/** The mega menu's category rows; a tapped row tells the listener its position. */
class MegaMenuAdapter : RecyclerView.Adapter<MegaMenuAdapter.Holder>() {
    var categories: List<CategoryModel>? = null
    var listener: MegaMenuListener? = null
    var cartItemCount = 0
    var flashEnabled = false
    var restaurantId = 0

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tv_category_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_mega_menu, parent, false))

    override fun getItemCount() = categories?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = categories!![position].name
        holder.itemView.setOnClickListener { listener?.selectTab(holder.adapterPosition) }
    }
}
