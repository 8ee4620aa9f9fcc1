package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.sydevan.me.ui.home.profile.savedcards.AddNewCardViewHolder
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsItemViewHolder
import com.torlevex.api.model.savedcards.SavedCard

/**
 * The saved cards list: one row per card, then an "add a new card" row while adding cards is
 * offered. Rows call back into [owner], the saved cards screen.
 */
class CardAdapter(@JvmField val owner: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SavedCardsItemViewHolder.OnItemActionListener, AddNewCardViewHolder.OnExploreClickListener {

    /** The screen the list belongs to. */
    interface Listener

    @JvmField
    val items = ArrayList<Any>()

    var showAddCardButton = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun addAll(cards: List<SavedCard>) {
        items.clear()
        items.addAll(cards)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + if (showAddCardButton) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < items.size) CARD else ADD_CARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CARD) SavedCardsItemViewHolder(inflater.inflate(R.layout.item_saved_card, parent, false), this)
        else AddNewCardViewHolder(inflater.inflate(R.layout.item_add_new_card, parent, false), this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SavedCardsItemViewHolder) {
            val lightningPay = (owner as SavedCardsFragment).viewModel.dependencies.component.prefManager.sharedPreferences
                .getBoolean("LIGHTNING_PAY_STATUS", false)
            holder.bind(items[position] as SavedCard, lightningPay, position, position == items.size - 1)
        }
    }

    companion object {
        const val CARD = 0
        const val ADD_CARD = 1
    }
}
