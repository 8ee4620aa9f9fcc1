/*
 * Links SmallBannerViewHolder's four view fields to the views in its item layout, and releases
 * those links through unbind.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class SmallBannerViewHolder_ViewBinding implements Unbinder {
    public SmallBannerViewHolder target;

    /**
     * Each required lookup fails immediately if its id is missing from the layout or has an
     * incompatible view class.
     */
    public SmallBannerViewHolder_ViewBinding(SmallBannerViewHolder target, View source) {
        this.target = target;

        target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivItemImage'", AppCompatImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Clearing the target first makes a repeated unbind throw IllegalStateException. The
        // holder's view fields are then set to null.
        SmallBannerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemImage = null;
        target.tvText = null;
        target.tvTitle = null;
        target.tvEnd = null;
    }
}
