package app.core.common.shared.support.util

import android.view.View

/** A tap on a slot row: kind 1 the ASAP row, kind 0 a time. The row becomes the only selected one and the choice goes to the adapter's listener. */
class SlotClickListener(val kind: Int, val holder: SlotAdapter.SlotViewHolder, val adapter: SlotAdapter) : View.OnClickListener {
    override fun onClick(view: View?) {
        val position = holder.adapterPosition
        adapter.items.forEachIndexed { index, slot -> slot.default = index == position }
        adapter.notifyDataSetChanged()
        if (kind == 1) adapter.listener.onAsapSelected()
        else adapter.listener.onSlotSelected(adapter.selectedDate, adapter.items[position].value)
    }
}
