package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsItemViewHolder

/** Routes a saved card row's action by kind. 3: its delete button deletes the card and reloads the list. */
class HolderActionClickListener(val kind: Int, val holder: SavedCardsItemViewHolder, val listener: SavedCardsItemViewHolder.OnItemActionListener?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val fragment = (listener as CardAdapter).owner as SavedCardsFragment
                fragment.showProgressDialog()
                fragment.viewModel.deleteCard(holder.token)
            }
        }
    }
}
