/*
 * Lists recorded throwables in a RecyclerView, one row each showing tag, class, message and date,
 * and reports the tapped row's id to the listener. Each holder keeps the id of the item last bound
 * to it, so clicks stay correct as views are recycled. Assigning mThrowables does not by itself
 * refresh the list.
 */
package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import java.text.DateFormat

class ThrowableListAdapter(val listener: OnThrowableClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mThrowables: List<RecordedThrowableTuple> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val invokeBinding = ThrowableItemBinding.bind(inflater.inflate(R.layout.chucker_list_item_throwable, parent, false))
        return ThrowableViewHolder(invokeBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ThrowableViewHolder
        val throwable = mThrowables[position]
        viewHolder.throwableId = throwable.id
        viewHolder.binding.apply {
            tagText.text = throwable.tag
            clazzText.text = throwable.clazz
            messageText.text = throwable.message
            // Short date with medium time, in the default locale, formatted on every bind.
            dateText.text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(throwable.date)
        }
    }

    override fun getItemCount(): Int = mThrowables.size

    interface OnThrowableClickListener {
        fun onThrowableClick(throwableId: Long)
    }

    inner class ThrowableViewHolder(val binding: ThrowableItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Null until the holder is first bound, and a click before then does nothing.
         */
        var throwableId: Long? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            throwableId?.let { listener.onThrowableClick(it) }
        }
    }
}
