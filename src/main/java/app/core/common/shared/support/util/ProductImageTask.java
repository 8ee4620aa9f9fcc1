package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.torlevex.api.db.entity.menu.ProductDbDto;

/**
 * When run (no tag stored for the image), flies the product's image from the view to the
 * fragment's cart bar.
 */
public final class ProductImageTask implements io.reactivex.functions.Action {
   public final SearchItemFragment fragment;
   public final ProductDbDto product;
   public final View view;

   public ProductImageTask(View view, SearchItemFragment fragment, ProductDbDto product) {
      this.fragment = fragment;
      this.product = product;
      this.view = view;
   }

   @Override
   public final void run() {
      SearchItemFragment fragment = this.fragment;
      ImageEtag etag = new ImageEtag();
      // The etag is always "0" here; only the image name comes from the product.
      etag.setEtag("0");
      ProductDbDto product = this.product;
      etag.setImageName(product.getImage());
      String image = product.getImage();
      fragment.animateImageToCart(this.view, image, etag);
   }
}
