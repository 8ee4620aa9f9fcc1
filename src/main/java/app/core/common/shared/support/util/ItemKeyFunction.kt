package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.ProductUiDto
import io.reactivex.functions.Function

/** The key a menu row is told apart by: its product's id. */
class ItemKeyFunction : Function<Any, Any> {
    override fun apply(item: Any): Any = (item as ProductUiDto).productDbDto.id
}
