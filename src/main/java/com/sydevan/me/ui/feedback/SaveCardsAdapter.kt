package com.sydevan.me.ui.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.torlevex.api.model.promotions.Deal
import com.torlevex.api.model.savedcards.SavedCard

/**
 * The payment sheet's saved cards: brand and masked number, the default card checked. Cards can
 * be chosen only where card payment is available; a chosen card goes to the listener.
 */
class SaveCardsAdapter(
    val cards: List<SavedCard>,
    val isCardPaymentAvailable: Boolean,
    val deal: Deal?,
    val listener: SaveCardsSelectionListener
) : RecyclerView.Adapter<SaveCardsAdapter.CardViewHolder>() {

    var selectedPosition = cards.indexOfFirst { it.defaultValue == 1 }

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rbCard: AppCompatRadioButton = view.findViewById(R.id.rb_card)!!
        val tvCardNumber: AppCompatTextView = view.findViewById(R.id.tv_card_number)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_checkout_saved_card, parent, false))

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        holder.tvCardNumber.text = listOfNotNull(card.brand, card.cardNo).joinToString(" ")
        holder.rbCard.isChecked = position == selectedPosition
        holder.itemView.isEnabled = isCardPaymentAvailable
        holder.rbCard.isEnabled = isCardPaymentAvailable
        holder.itemView.setOnClickListener {
            val chosen = holder.adapterPosition
            if (chosen == RecyclerView.NO_POSITION || !isCardPaymentAvailable) return@setOnClickListener
            selectedPosition = chosen
            notifyDataSetChanged()
            listener.onCardSelected(cards[chosen])
        }
    }

    /** No card stays checked, as when a payment method was chosen instead. */
    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }
}
