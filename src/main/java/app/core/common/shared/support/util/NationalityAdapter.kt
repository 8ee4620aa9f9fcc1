/*
 * Shows nationalities in a RecyclerView, each with a checkbox, and keeps a single selection
 * compared by name. A row tap replaces the selection, redraws the old and new rows, and then
 * notifies the listener. Both items and selected are mutable, so callers can swap them from
 * outside.
 */
package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.torlevex.api.model.Nationality

class NationalityAdapter(
    var items: List<Nationality>,
    var selected: Nationality?,
    private val listener: NationalityListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class ViewHolder constructor(val binding: ItemNationalityBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(ItemNationalityBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_nationality, parent, false)))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as ViewHolder).run {
        val item = items[position]
        with(binding) {
            tvName.text = item.name
            with(cbSelect) {
                isChecked = item.name == selected?.name
                setOnCheckedChangeListener(null)
                isChecked = item.name == selected?.name
            }
            root.setOnClickListener {
                selected?.let {
                    // Finds the previous selection by equality, not by name, so the lookup can
                    // differ from the name match used for the checkbox.
                    val prev = items.indexOf(it)
                    selected = item
                    // Both the old and the new rows are rebound, so only one checkbox stays
                    // checked.
                    notifyItemChanged(prev, 1)
                    // The position is read at click time, so it reflects where the row sits now,
                    // not where it was bound.
                    notifyItemChanged(holder.adapterPosition, 1)
                } ?: kotlin.run {
                    // When nothing was selected before, only the tapped row needs redrawing.
                    selected = item
                    notifyItemChanged(holder.adapterPosition, 1)
                }
                listener.onNationalitySelected(
                    item
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
