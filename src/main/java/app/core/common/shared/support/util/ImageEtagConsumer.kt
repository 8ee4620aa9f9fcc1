package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.data.db.entity.ImageEtag
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy
import com.torlevex.api.db.entity.menu.ProductDbDto
import io.reactivex.functions.Consumer

/** Hands the menu host a product's image together with the cache tag found for it. */
class ImageEtagConsumer(
    @JvmField val fragment: MenuListFragmentCopy,
    @JvmField val imageView: View,
    @JvmField val product: ProductDbDto,
) : Consumer<ImageEtag> {
    override fun accept(imageEtag: ImageEtag) {
        if (fragment.isAdded) fragment.menuHost.onProductImageLoaded(imageView, product.imageThumbnail, imageEtag)
    }
}
