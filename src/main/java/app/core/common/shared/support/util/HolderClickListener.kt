package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.profile.savedcards.AddNewCardViewHolder
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment

/** Routes a list row's tap by kind. 0: the saved cards list's "add a new card" row opens the add card screen. */
class HolderClickListener(val kind: Int, val holder: AddNewCardViewHolder, val listener: AddNewCardViewHolder.OnExploreClickListener?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = (listener as CardAdapter).owner as SavedCardsFragment
                fragment.host?.openAddCardScreen("", "", "", true, false, "", "", 0)
            }
        }
    }
}
