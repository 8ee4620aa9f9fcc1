/*
 * Receives an emitted ImageEtag and starts the search host's add-to-cart animation with the stored
 * view, the product's image and that etag. A value of any other type fails the cast with
 * ClassCastException.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.torlevex.api.db.entity.menu.ProductDbDto;

public final class ProductImageConsumer implements io.reactivex.functions.Consumer<Object> {
    public final SearchItemFragment fragment;
    public final View view;
    public final ProductDbDto product;

    public ProductImageConsumer(View view, SearchItemFragment searchItemFragment, ProductDbDto productDbDto) {
        this.fragment = searchItemFragment;
        this.view = view;
        this.product = productDbDto;
    }

    @Override
    public final void accept(Object obj) {
        ImageEtag imageEtag = (ImageEtag) obj;
        // The host is read when a value arrives, not at construction.
        SearchItemFragment.Host host = this.fragment.host;
        String image = this.product.getImage();
        host.showAddToCartAnimation(this.view, image, imageEtag);
    }
}
