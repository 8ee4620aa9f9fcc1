package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.ProductUiDto
import android.os.Handler
import android.os.Looper
import io.reactivex.functions.Action

/** Keeps the product's id and key in, or takes them out of, the session's favorite products (run on an io worker). */
class FavoriteUpdateAction(
    val navigator: MenuNavigator,
    val product: ProductUiDto,
    val isFavorite: Boolean,
) : Action {
    override fun run() {
        val id = product.productDbDto.id
        val key = CartSyncManager.getProductKey(product.productDbDto)
        Handler(Looper.getMainLooper()).post {
            val ids = ArrayList(SessionStore.favoriteProductIds.value ?: ArrayList())
            ids.remove(id)
            if (isFavorite) ids.add(id)
            SessionStore.favoriteProductIds.value = ids
            val keys = ArrayList(SessionStore.favoriteKeys.value ?: ArrayList())
            keys.remove(key)
            if (isFavorite) keys.add(key)
            SessionStore.favoriteKeys.value = keys
        }
    }
}
