package app.core.common.shared.support.util

import com.torlevex.api.model.savedcards.SavedCard
import java.util.function.Predicate

/** Any saved card of the deal's card brand (brand compared ignoring case). */
class FallbackCardTypeFilter(val cardType: String?) : Predicate<SavedCard> {
    override fun test(card: SavedCard): Boolean = card.brand.equals(cardType, ignoreCase = true)
}
