package app.core.common.shared.support.util

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.torlevex.api.model.deleteaccount.FeedbackKeyArea

/** The feedback form's key areas, each a check box; a tap selects or clears it and tells the listener. */
class KeyAreaAdapter(val items: List<FeedbackKeyArea>, val listener: OnKeyAreaClickListener) :
    RecyclerView.Adapter<KeyAreaAdapter.Holder>() {

    interface OnKeyAreaClickListener {
        fun onKeyAreaClick()
    }

    class Holder(val checkBox: AppCompatCheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(AppCompatCheckBox(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.checkBox.text = item.keyArea
        holder.checkBox.isChecked = item.isSelected == true
        holder.checkBox.setOnClickListener {
            item.isSelected = holder.checkBox.isChecked
            listener.onKeyAreaClick()
        }
    }
}
