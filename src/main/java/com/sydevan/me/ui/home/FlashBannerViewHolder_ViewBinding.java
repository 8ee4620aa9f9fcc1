/*
 * Connects a FlashBannerViewHolder to its layout by finding R.id.image as a CustomCornerImageView
 * and storing it in flashBanner; the lookup throws if the view is missing or of another type, and
 * unbind clears it.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.CustomCornerImageView;
import com.kfc.egypt.R;

public class FlashBannerViewHolder_ViewBinding implements Unbinder {
    public FlashBannerViewHolder target;

    public FlashBannerViewHolder_ViewBinding(FlashBannerViewHolder target, View source) {
        this.target = target;

        target.flashBanner = Utils.findRequiredViewAsType(source, R.id.image, "field 'flashBanner'", CustomCornerImageView.class);
    }

    @Override
    public final void unbind() {
        FlashBannerViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flashBanner = null;
    }
}
