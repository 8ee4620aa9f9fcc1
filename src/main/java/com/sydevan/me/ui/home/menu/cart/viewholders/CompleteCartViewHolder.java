/*
 * Shows one suggested product in a cart list row: its image, name, price and an add button. The
 * constructor binds the annotated fields through ButterKnife, then attaches a listener to the row
 * and another to the add button, and both pass the caller's listener along. bind either reloads
 * only the image for a partial update, or fills the name, price and image for a full bind.
 * loadImage reads its placeholder, config and load option fresh on each call.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.config.intoto.IntotoConfig;

import java.util.List;

import app.core.common.shared.support.util.AppUtils;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.StringUtils2;
import app.core.common.shared.support.util.ViewClickListener;

public class CompleteCartViewHolder extends RecyclerView.ViewHolder {

    public static final int defaultType = 0;

    @BindView(R.id.iv_pr_image)
    ProductImageCardView ivPrImage;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_add)
    public AppCompatTextView tvAdd;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;

    /**
     * This interface has no methods. The holder never calls it directly and only passes it on to
     * the two click listeners.
     */
    public interface CartItemListener {
    }

    public CompleteCartViewHolder(View itemView, CartItemListener listener) {
        super(itemView);
        // This must run before the tvAdd line below. Until the fields are bound, tvAdd is null and
        // setting its listener would throw NullPointerException.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new ViewClickListener(2, this, listener));
        tvAdd.setOnClickListener(new UpsellAddToCartListener(this, listener));
    }


    /**
     * A partial update is recognised only when the first payload is itself a non-null List. In
     * that case only the image reloads, and only if that list contains Integer 1. For example,
     * payloads [[1]] reloads the image, [[2]] changes nothing, and null, empty or non-List
     * payloads lead to the full bind.
     */
    public void bind(ProductDbDto item, List<Object> payloads) {
        if (payloads != null && payloads.size() > 0 && payloads.get(0) != null && payloads.get(0) instanceof List) {
            if (((List) payloads.get(0)).contains(1)) {
                loadImage(item);
            }
        } else {
            tvName.setText(item.getName());
            // The price shown is the item's original price: it is formatted by
            // StringUtils2.formatAmount and then given the currency prefix by AppUtils.
            tvPrice.setText(AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(item.getOriginalPrice())));
            loadImage(item);
        }
    }

    /**
     * The image loads with the complete-style background and a fixed placeholder drawable. The
     * config and load option are read from the PrefManager singleton at call time, so preference
     * changes take effect on the next load.
     */
    public void loadImage(ProductDbDto item) {
        Drawable placeholder = ContextCompat.getDrawable(ivPrImage.getContext(), R.drawable.complete_placeholder_new);
        IntotoConfig config = PrefManager.getInstance().getIntotoConfig();
        PrefManager.getInstance().getImageBaseUrl();
        ivPrImage.loadImage(item.getImage(),
                ProductImageCardView.ImageBackgroundType.COMPLETE,
                placeholder,
                config, PrefManager.getInstance().getImageLoadOption());
    }


}
