/*
 * Wires an ordered-item holder to its views in ButterKnife's binder style. The constructor looks
 * up every required view by id in the inflated item view, casts it to the expected type and stores
 * it in the holder's field. Unbind later nulls all of those fields. findRequiredViewAsType throws
 * when an id is absent or has the wrong type, and the quoted field name appears in that message.
 * The layout must therefore contain all ten ids before a holder can be created.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.util.SeeMoreTextView;
import com.kfc.egypt.R;

public class OrderDetailAdapter$OrderedItemViewHolder_ViewBinding implements Unbinder {
    public OrderDetailAdapter.OrderedItemViewHolder target;

    /**
     * ButterKnife.bind calls this constructor. The holder's fields are usable only after it
     * returns.
     */
    public OrderDetailAdapter$OrderedItemViewHolder_ViewBinding(OrderDetailAdapter.OrderedItemViewHolder orderedItemViewHolder, View view) {
        this.target = orderedItemViewHolder;
        orderedItemViewHolder.ivItemImage = Utils.findRequiredViewAsType(view, R.id.iv_item_image, "field 'ivItemImage'", ProductImageCardView.class);
        orderedItemViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        orderedItemViewHolder.flFav = Utils.findRequiredViewAsType(view, R.id.fl_fav, "field 'flFav'", FrameLayout.class);
        orderedItemViewHolder.ivFav = Utils.findRequiredViewAsType(view, R.id.iv_fav, "field 'ivFav'", AppCompatCheckBox.class);
        orderedItemViewHolder.tvCustomization = Utils.findRequiredViewAsType(view, R.id.tv_customization, "field 'tvCustomization'", SeeMoreTextView.class);
        orderedItemViewHolder.tvDescription = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tvDescription'", SeeMoreTextView.class);
        orderedItemViewHolder.tvLatestPrice = Utils.findRequiredViewAsType(view, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
        orderedItemViewHolder.tvOrignalPrice = Utils.findRequiredViewAsType(view, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);
        orderedItemViewHolder.tvQty = Utils.findRequiredViewAsType(view, R.id.tv_qty, "field 'tvQty'", AppCompatTextView.class);
        orderedItemViewHolder.tvSelectedBev = Utils.findRequiredViewAsType(view, R.id.tv_selected_bev, "field 'tvSelectedBev'", AppCompatTextView.class);
    }

    /**
     * Unbinding may happen only once per binder.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        OrderDetailAdapter.OrderedItemViewHolder orderedItemViewHolder = this.target;
        if (orderedItemViewHolder != null) {
            // The target is cleared before the fields, so a second call finds null and reaches the
            // throw below.
            this.target = null;
            orderedItemViewHolder.ivItemImage = null;
            orderedItemViewHolder.tvTitle = null;
            orderedItemViewHolder.flFav = null;
            orderedItemViewHolder.ivFav = null;
            orderedItemViewHolder.tvCustomization = null;
            orderedItemViewHolder.tvDescription = null;
            orderedItemViewHolder.tvLatestPrice = null;
            orderedItemViewHolder.tvOrignalPrice = null;
            orderedItemViewHolder.tvQty = null;
            orderedItemViewHolder.tvSelectedBev = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
