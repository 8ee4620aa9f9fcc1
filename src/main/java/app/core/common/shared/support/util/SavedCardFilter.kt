package app.core.common.shared.support.util

import com.torlevex.api.model.savedcards.SavedCard
import java.util.function.Predicate

/** The saved cards whose default value equals the given one (1: the selected card). */
class SavedCardFilter(val defaultValue: Int) : Predicate<SavedCard> {
    override fun test(card: SavedCard): Boolean = card.defaultValue == defaultValue
}
