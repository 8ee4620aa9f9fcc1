/*
 * Shows transaction items in a RecyclerView. getItemViewType maps each item subtype to a code,
 * onCreateViewHolder inflates the row binding for that code, and onBindViewHolder passes the item
 * to the holder's bind. The items list is public, and nothing here calls a notify method when it
 * changes.
 */
package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.kfc.egypt.R

class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<TransactionItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> {
                val binding = ChuckerTransactionItemHeadersBinding.inflate(layoutInflater, parent, false)
                TransactionViewHolder.HeaderViewHolder(binding)
            }
            2 -> {
                val binding = ChuckerTransactionItemBodyLineBinding.inflate(layoutInflater, parent, false)
                TransactionViewHolder.BodyLineViewHolder(binding)
            }
            // Any other view type is shown as an image row.
            else -> {
                val binding = ChuckerTransactionItemImageBinding.inflate(layoutInflater, parent, false)
                TransactionViewHolder.ImageViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so it must cover each TransactionItem subtype. Codes 1 and
        // 2 match branches in onCreateViewHolder, and 3 falls to its image branch.
        return when (items[position]) {
            is TransactionItem.HeaderItem -> 1
            is TransactionItem.BodyLineItem -> 2
            is TransactionItem.ImageItem -> 3
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds only for holders made by onCreateViewHolder, which returns
     * TransactionViewHolder subtypes.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as TransactionViewHolder).bind(items[position])
    }

}
