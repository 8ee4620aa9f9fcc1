package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.kfc.egypt.R;

/**
 * Binds the view fields declared in CartMenuItemViewHolder and routes the two remove views and the
 * explore view to its onClick. Subclass bindings call this first, then bind their own fields.
 */
public class CartMenuItemViewHolder_ViewBinding implements Unbinder {
  private CartMenuItemViewHolder target;

  private View viewRemoveItem;

  private View viewRemoveItemText;

  private View viewExplore;

  public CartMenuItemViewHolder_ViewBinding(final CartMenuItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ProductImageCardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", CartStepperView.class);
    target.tvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_remove_item, "field 'btnRemoveItem' and method 'onClick'");
    target.btnRemoveItem = Utils.castView(view, R.id.btn_remove_item, "field 'btnRemoveItem'", AppCompatTextView.class);
    viewRemoveItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llItemRemove = Utils.findRequiredViewAsType(source, R.id.ll_item_remove, "field 'llItemRemove'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_remove_item, "method 'onClick'");
    viewRemoveItemText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explore, "method 'onClick'");
    viewExplore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartMenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvAddToCart = null;
    target.tvOrignalPrice = null;
    target.tvLatestPrice = null;
    target.btnRemoveItem = null;
    target.llItemRemove = null;

    viewRemoveItem.setOnClickListener(null);
    viewRemoveItem = null;
    viewRemoveItemText.setOnClickListener(null);
    viewRemoveItemText = null;
    viewExplore.setOnClickListener(null);
    viewExplore = null;
  }
}
