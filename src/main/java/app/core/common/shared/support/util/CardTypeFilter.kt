package app.core.common.shared.support.util

import com.torlevex.api.model.savedcards.SavedCard
import java.util.function.Predicate

/** The default saved card of the deal's card brand (brand compared ignoring case). */
class CardTypeFilter(val cardType: String?) : Predicate<SavedCard> {
    override fun test(card: SavedCard): Boolean =
        card.defaultValue == 1 && card.brand.equals(cardType, ignoreCase = true)
}
