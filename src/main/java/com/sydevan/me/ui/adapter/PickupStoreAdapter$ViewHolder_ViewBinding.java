/*
 * Wires a pickup-store holder to its seven views in ButterKnife's binder style. The constructor
 * finds each required view by id, casts it and assigns it to the matching holder field, and throws
 * if any id is absent or mistyped. Unbind then nulls every field and refuses a second call.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class PickupStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PickupStoreAdapter.ViewHolder target;

    /**
     * The holder's own constructor invokes this through ButterKnife.bind, before it attaches its
     * listeners.
     */
    public PickupStoreAdapter$ViewHolder_ViewBinding(PickupStoreAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.ivLocation = Utils.findRequiredViewAsType(view, R.id.iv_location, "field 'ivLocation'", AppCompatImageView.class);
        viewHolder.tvStoreTitle = Utils.findRequiredViewAsType(view, R.id.tv_store_title, "field 'tvStoreTitle'", AppCompatTextView.class);
        viewHolder.ivCheckbox = Utils.findRequiredViewAsType(view, R.id.iv_checkbox, "field 'ivCheckbox'", CheckBox.class);
        viewHolder.tvStoreSubtitle = Utils.findRequiredViewAsType(view, R.id.tv_store_subtitle, "field 'tvStoreSubtitle'", AppCompatTextView.class);
        viewHolder.tvStoreStatus = Utils.findRequiredViewAsType(view, R.id.tv_store_status, "field 'tvStoreStatus'", AppCompatTextView.class);
        viewHolder.clStoreContainer = Utils.findRequiredViewAsType(view, R.id.cl_store_container, "field 'clStoreContainer'", ConstraintLayout.class);
        viewHolder.tvStoreNav = Utils.findRequiredViewAsType(view, R.id.tv_store_nav, "field 'tvStoreNav'", AppCompatTextView.class);
    }

    /**
     * The target is nulled first, so a repeated unbind throws instead of silently doing nothing.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        PickupStoreAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.ivLocation = null;
            viewHolder.tvStoreTitle = null;
            viewHolder.ivCheckbox = null;
            viewHolder.tvStoreSubtitle = null;
            viewHolder.tvStoreStatus = null;
            viewHolder.clStoreContainer = null;
            viewHolder.tvStoreNav = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
