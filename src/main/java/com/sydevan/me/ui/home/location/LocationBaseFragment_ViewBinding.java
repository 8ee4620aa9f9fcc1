package com.sydevan.me.ui.home.location;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kfc.egypt.R;

/**
 * Binds the order-mode frame's views of LocationBaseFragment (the tabs, the not-available notices
 * and the container of the subclass layout); subclass bindings bind theirs on top.
 */
public class LocationBaseFragment_ViewBinding implements Unbinder {
    private LocationBaseFragment target;

    public LocationBaseFragment_ViewBinding(LocationBaseFragment target, View source) {
        this.target = target;
        target.rlOrderModeNotAvailableHeader = Utils.findRequiredViewAsType(source, R.id.rl_order_mode_not_available_header,
                "field 'rlOrderModeNotAvailableHeader'", LinearLayout.class);
        target.rlOrderModeNotAvailable = Utils.findRequiredViewAsType(source, R.id.rl_order_mode_not_available_footer,
                "field 'rlOrderModeNotAvailable'", LinearLayout.class);
        target.ivOrderModeNotAvailable = Utils.findRequiredViewAsType(source, R.id.iv_order_mode_not_available,
                "field 'ivOrderModeNotAvailable'", AppCompatImageView.class);
        target.tvOrderModeNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_order_mode_not_available,
                "field 'tvOrderModeNotAvailable'", AppCompatTextView.class);
        target.tbDeliveryType = Utils.findRequiredViewAsType(source, R.id.tb_delivery_type,
                "field 'tbDeliveryType'", TabLayout.class);
        target.llLocationContainer = Utils.findRequiredViewAsType(source, R.id.ll_location_container,
                "field 'llLocationContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LocationBaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rlOrderModeNotAvailableHeader = null;
        target.rlOrderModeNotAvailable = null;
        target.ivOrderModeNotAvailable = null;
        target.tvOrderModeNotAvailable = null;
        target.tbDeliveryType = null;
        target.llLocationContainer = null;
    }
}
