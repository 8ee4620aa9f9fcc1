package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.data.db.entity.ImageEtag
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy
import com.torlevex.api.db.entity.menu.ProductDbDto
import io.reactivex.functions.Action

/** A product's image with no cache tag yet: the menu host gets a new tag named after the image. */
class ImageEtagCompleteAction(
    @JvmField val fragment: MenuListFragmentCopy,
    @JvmField val product: ProductDbDto,
    @JvmField val imageView: View,
) : Action {
    override fun run() {
        if (!fragment.isAdded) return
        val imageEtag = ImageEtag()
        imageEtag.imageName = product.imageThumbnail
        fragment.menuHost.onProductImageLoaded(imageView, product.imageThumbnail, imageEtag)
    }
}
