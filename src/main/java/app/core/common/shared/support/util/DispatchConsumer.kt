package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.model.base.Event
import io.reactivex.functions.Consumer

/**
 * Hands a background result to its view-model; kind 1: the cart's discount products, each product
 * once, for the cart screen.
 */
class DispatchConsumer(val target: Any, val kind: Int) : Consumer<List<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(result: List<Any>) {
        (target as CartViewModel).productsEvents.postValue(Event(result as List<ProductUiDto>))
    }
}
