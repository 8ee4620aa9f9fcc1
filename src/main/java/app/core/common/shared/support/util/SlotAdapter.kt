/*
 * Shows the time slots of one delivery date as selectable cards, with an optional leading ASAP
 * card. submitSlots flattens the server responses into a list of dates and a per-date slot map. It
 * then picks the first date, marks a default slot, reports that choice to the listener and
 * replaces the list. onBindViewHolder draws each card from its default flag, splits the time text
 * from its AM/PM label, and attaches a click listener that tells the ASAP card apart from regular
 * ones.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.torlevex.api.model.checkoutapi.slotresponse.Date
import com.torlevex.api.model.checkoutapi.slotresponse.Slot
import com.torlevex.api.model.checkoutapi.slotresponse.SlotResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class SlotAdapter(val listener: SlotListener) : RecyclerView.Adapter<SlotAdapter.SlotViewHolder>() {
    /**
     * Rows currently shown; replaced only when submitSlots finds usable slots for the first date.
     * With ASAP enabled, index 0 is a placeholder slot rather than a real time.
     */
    val items = ArrayList<Slot>()
    /**
     * Decides both whether submitSlots inserts the placeholder and whether row 0 is drawn as ASAP.
     * It is updated on every submitSlots call, even one that leaves items unchanged.
     */
    private var asapEnabled = false
    /**
     * Value of the first date of the latest submission that had dates; stays 0 until then.
     */
    var selectedDate: Long = 0

    fun submitSlots(slots: List<SlotResponse>, asapEnabled: Boolean) {
        this.asapEnabled = asapEnabled
        val datesList = ArrayList<Date>()
        val timeSlots = HashMap<Long, List<Slot>>()
        // Empty input, or a first response without dates, leaves items, selectedDate and the
        // listener untouched.
        if (slots.isNotEmpty() && slots[0].date != null) {
            // Marks the first date of the first response as default by changing the passed-in
            // data.
            slots[0].date[0].default = true
            for (slot in slots) {
                datesList.addAll(slot.date)
                for (date in slot.date) {
                    // Each date takes its slots from the response's day map; a date value repeated
                    // in a later response overwrites the earlier entry.
                    timeSlots[date.value] = slot.slots[date.value.toString()].orEmpty()
                }
            }
            // Only the first date's slots are shown. A copy is taken, so inserting the placeholder
            // leaves the map's list unchanged.
            val slotsAt = timeSlots[datesList[0].value]?.toMutableList()
            selectedDate = datesList[0].value
            slotsAt?.let {
                // A slot list that is empty, or whose first slot has no value, skips the rest:
                // items keep their previous contents and no selection is reported.
                if (slotsAt.isNotEmpty() && slotsAt[0].value != null) {
                    if (asapEnabled) {
                        // The placeholder carries no time; onBindViewHolder recognises it only by
                        // its position 0.
                        slotsAt.add(0, Slot().apply { default = false })
                    }
                    // With ASAP on, the first real slot, now at index 1, becomes the default
                    // instead of the ASAP card; for example, three slots become four rows with row
                    // 1 marked. Without ASAP, row 0 is marked.
                    if (asapEnabled && slotsAt.size > 1) {
                        slotsAt[1].default = true
                    } else {
                        slotsAt[0].default = true
                    }
                    // Reports the same slot that was just marked default, together with the first
                    // date's value.
                    if (asapEnabled) {
                        if (slotsAt.size > 1)
                            listener.onSlotSelected(selectedDate, slotsAt[1].value)
                        else listener.onAsapSelected()
                    } else {
                        listener.onSlotSelected(selectedDate, slotsAt[0].value)
                    }
                    // The whole list is replaced at once, so every row is redrawn.
                    items.clear()
                    items.addAll(slotsAt)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_inflate_future_order_slot, parent,
            false
        )
        // Every child below is required; the first one not found is reported by its resource name
        var missingId = R.id.cons_card_root
        val consCardRoot = ViewLookup.findChildViewById(view, R.id.cons_card_root) as ConstraintLayout?
        if (consCardRoot != null) {
            missingId = R.id.cv_container
            val cvContainer = ViewLookup.findChildViewById(view, R.id.cv_container) as CardView?
            if (cvContainer != null) {
                missingId = R.id.tv_asap
                val tvAsap = ViewLookup.findChildViewById(view, R.id.tv_asap) as TextView?
                if (tvAsap != null) {
                    missingId = R.id.tv_time
                    val tvTime = ViewLookup.findChildViewById(view, R.id.tv_time) as TextView?
                    if (tvTime != null) {
                        missingId = R.id.tv_time_format
                        val tvTimeFormat = ViewLookup.findChildViewById(view, R.id.tv_time_format) as TextView?
                        if (tvTimeFormat != null) {
                            // Reached only when all five children were found; the root itself must
                            // be a ConstraintLayout, or the cast throws.
                            val binding = SlotItemBinding(
                                view as ConstraintLayout, consCardRoot, cvContainer, tvAsap, tvTime, tvTimeFormat
                            )
                            return SlotViewHolder(binding)
                        }
                    }
                }
            }
        }
        // missingId names the first child, in lookup order, that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) = holder.binding.run {
        val item = items[position]

        // Each bind first resets to the deselected look, because holders are reused; without this,
        // a reused row could keep an earlier highlight.
        consCardRoot.setBackgroundResource(R.drawable.d_future_order_slot_journey_deselected)
        tvTimeFormat.setTextColor(
            ContextCompat.getColor(ContextResources.FACTORY.create(cvContainer.context).context, R.color.nonDeliveryJourneyQuaternaryTextLabel)
        )
        if (item.default) {
            consCardRoot.setBackgroundResource(R.drawable.d_shape_slot_journey_selected)
            tvTimeFormat.setTextColor(
                ContextCompat.getColor(ContextResources.FACTORY.create(cvContainer.context).context, R.color.nonDeliveryJourneyPrimaryTextLabel)
            )
        }
        // Card selection mirrors the item's default flag, which is set in submitSlots.
        cvContainer.isSelected = item.default
        // Row 0 is the ASAP card only while ASAP is enabled. It shows just the ASAP label, and its
        // click listener gets 1, while regular rows get 0.
        if (position == 0 && asapEnabled) {
            val clickListener = SlotClickListener(1, holder, this@SlotAdapter) // ASAP slot clicked
            cvContainer.setOnClickListener(clickListener)
            tvTimeFormat.visibility = View.GONE
            tvAsap.visibility = View.VISIBLE
            tvTime.visibility = View.GONE
        } else {
            tvAsap.visibility = View.GONE
            tvTime.visibility = View.VISIBLE
            // Shows the formatted time lowercased with "am" and "pm" removed, since tvTimeFormat
            // shows the AM/PM label separately.
            tvTime.text = DateFormatter.formatDate(item.value, "yyyy-MM-dd HH:mm")
                .lowercase(Locale.getDefault()).replace("am", "").replace("pm", "")
            tvTimeFormat.visibility = View.VISIBLE
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
            val correctDateString: String = item.value
            val dateObj: java.util.Date?
            var amPm = ""
            try {
                // A value made only of digits is read as epoch milliseconds; anything else must
                // match yyyy-MM-dd HH:mm in English. For example, a value with hour 15 yields PM.
                dateObj = if (correctDateString.all { it.isDigit() }) java.util.Date(correctDateString.toLong()) else sdf.parse(correctDateString)
                val amPmFormat = SimpleDateFormat("a", Locale.ENGLISH)
                amPm = amPmFormat.format(dateObj)
            } catch (e: ParseException) {
            }
            // If parsing failed, amPm stays empty, so the row falls back to the AM label.
            if (amPm.contains("PM", ignoreCase = true)) {
                tvTimeFormat.text = ContextResources.FACTORY.create(tvTimeFormat.context).getString2(R.string.s_PM)
            } else {
                tvTimeFormat.text = ContextResources.FACTORY.create(tvTimeFormat.context).getString2(R.string.s_AM)
            }
            val clickListener = SlotClickListener(0, holder, this@SlotAdapter) // Regular slot clicked
            cvContainer.setOnClickListener(clickListener)
        }
    }

    /**
     * Includes the placeholder ASAP row when it is present.
     */
    override fun getItemCount() = items.size

    class SlotViewHolder(val binding: SlotItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Receives the default choice made in submitSlots; card clicks are handled through
     * SlotClickListener.
     */
    interface SlotListener {
        fun onSlotSelected(date: Long, slotTime: String)
        fun onAsapSelected()
    }

}
