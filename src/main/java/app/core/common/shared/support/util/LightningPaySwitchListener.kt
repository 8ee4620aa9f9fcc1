package app.core.common.shared.support.util

import android.widget.CompoundButton
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsItemViewHolder

/** A saved card's one-tap pay switch: turns one-tap pay on (1) or off (0) for that card. */
class LightningPaySwitchListener(val holder: SavedCardsItemViewHolder) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val fragment = (holder.listener as CardAdapter).owner as SavedCardsFragment
        fragment.updateLightningPayStatus(if (isChecked) 1 else 0, holder.token)
    }
}
