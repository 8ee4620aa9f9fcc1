/*
 * Shows one cart line item. bindItem sets the unavailable strip by availability and list position,
 * and hides the quantity stepper for discount items. It passes the stepper's quantity changes,
 * debounced, to a receiver built from this holder. Taps on the remove and explore views go to
 * listener, which must be set before any tap. The class casts itself to CommonMenuCartViewHolder,
 * so only instances of that subclass can be bound.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.TagInfo;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.home.menu.cart.CartConstants;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.cart.CartTable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.LtoDialogInterface;
import app.core.common.shared.support.util.QuantityChangeReceiver;
import io.reactivex.schedulers.Schedulers;

public class CartMenuItemViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Receives removal and explore requests, and it is called without a null check.
     */
    public CartMenuItemListener listener;
    @BindView(R.id.iv_product_image)
    ProductImageCardView ivProductImage;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_description)
    AppCompatTextView tvDescription;
    @BindView(R.id.tv_add_to_cart)
    public CartStepperView tvAddToCart;
    @BindView(R.id.tv_orignal_price)
    AppCompatTextView tvOrignalPrice;
    @BindView(R.id.tv_latest_price)
    AppCompatTextView tvLatestPrice;
    @BindView(R.id.btn_remove_item)
    AppCompatTextView btnRemoveItem;
    @BindView(R.id.ll_item_remove)
    LinearLayout llItemRemove;

    public CartMenuItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Configures the row for one cart entry. It must run while the holder is attached, because the
     * position read below decides the strip shape.
     */
    public final void bindItem(CartConstants.CartItemAvailability availabilityType, CartTable cartTable) {
        if (availabilityType == CartConstants.CartItemAvailability.AVAILABLE) {
            llItemRemove.setVisibility(View.GONE);
        } else {
            // The first row in the adapter gets the strip drawable with corners, and every later
            // row gets the drawable without them.
            int adapterPos = getAbsoluteAdapterPosition();
            llItemRemove.setVisibility(View.VISIBLE);
            if (adapterPos == 0) {
                llItemRemove.setBackground(ContextCompat.getDrawable(llItemRemove.getContext(), R.drawable.d_cart_shape_item_not_found_with_corner));
            } else {
                llItemRemove.setBackground(ContextCompat.getDrawable(llItemRemove.getContext(), R.drawable.d_cart_shape_item_not_found_without_corner));
            }
        }
        if (cartTable.getIsDiscountItem() == 1) {
            // INVISIBLE rather than GONE keeps the stepper's space, so discount items keep the
            // same row layout.
            tvAddToCart.setVisibility(View.INVISIBLE);
        } else {
            tvAddToCart.setVisibility(View.VISIBLE);
        }

        // Throws ClassCastException unless this holder is a CommonMenuCartViewHolder, and the cast
        // result is passed to both the dialog handler and the receiver.
        CommonMenuCartViewHolder holder = (CommonMenuCartViewHolder) this;
        tvAddToCart.setLtoMinMaxHandlerListener(new LtoDialogInterface(holder));
        // Each call adds a new subscription. Debouncing by 500 ms delivers only the last quantity
        // of a burst: taps at 0, 200 and 400 ms reach the receiver once, at about 900 ms, on the
        // main thread.
        tvAddToCart.getQuantityObservable()
                .subscribeOn(Schedulers.io())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuantityChangeReceiver(holder), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        tvAddToCart.setProductDbDto(cartTable);

    }

    /**
     * Both remove views lead to the same callback, and the explore view asks the listener for its
     * cart action.
     */
    @OnClick({R.id.btn_remove_item, R.id.tv_remove_item, R.id.tv_explore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_remove_item:
            case R.id.tv_remove_item:
                // Passes the holder's current adapter position, which RecyclerView reports as
                // NO_POSITION (-1) while the item is being removed or laid out.
                listener.onItemRemoved(getAdapterPosition());
                break;
            case R.id.tv_explore:
                listener.onCartActionRequested();
                break;
            default:
                break;
        }
    }


    /**
     * Callbacks the cart screen implements. This holder calls only onItemRemoved and
     * onCartActionRequested.
     */
    public interface CartMenuItemListener {
        void onItemSelected(CartTable dto, TagInfo tag);

        void onLoadRequested();

        void onItemRemoved(int position);

        void onShowDetailsToggled(int position);

        void onCartActionRequested();

        void onCartRefresh();

        void onBundleItemClicked(int position);

        void onQuantityChanged(int position, QuantityChange quantityChange);

        /**
         * Takes a callback so the listener can answer the quantity check for a limited-time item
         * after its own check finishes.
         */
        void validateLtoQuantity(int position, QuantityChange quantityChange, AddToCartView.QuantityCallback quantityCallback);
    }
}
