package com.sydevan.me.ui.adapter;

import android.widget.CompoundButton;

public final class StoreCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PickupStoreAdapter.ViewHolder holder;

    public StoreCheckedListener(PickupStoreAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PickupStoreAdapter pickupStoreAdapter = this.holder.getAdapter();
        if (this.holder.getAdapterPosition() < 0) {
            return;
        }
        // Checking the box reports a selection only while the box is enabled; binding the store
        // already selected checks it without reporting again (that would relist during layout).
        if (isChecked && this.holder.ivCheckbox.isEnabled() && !pickupStoreAdapter.stores.get(this.holder.getAdapterPosition()).isSelected()) {
            pickupStoreAdapter.listener.onStoreSelected(this.holder.getAdapterPosition(), pickupStoreAdapter.stores.get(this.holder.getAdapterPosition()));
        } else if (!isChecked && pickupStoreAdapter.stores.get(this.holder.getAdapterPosition()).isSelected()) {
            this.holder.ivCheckbox.setChecked(true);
        }
    }
}
