/*
 * Enables the pickup proceed button only while a store is selected and the watched field has text,
 * and swaps its background to match. After each edit it also clears any error on the delivery
 * instructions layout.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.text.Editable;
import android.text.TextWatcher;

import com.kfc.egypt.R;

public final class ProceedButtonTextWatcher implements TextWatcher {
    public final DeliveryPickupFragment deliveryPickupFragment;

    public ProceedButtonTextWatcher(DeliveryPickupFragment deliveryPickupFragment) {
        this.deliveryPickupFragment = deliveryPickupFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Both conditions are rechecked on every keystroke, so deleting the last character
        // disables the button again even with a store selected.
        if (this.deliveryPickupFragment.selectedStore != null && sequence.length() > 0) {
            this.deliveryPickupFragment.btnPickupProceed.setEnabled(true);
            this.deliveryPickupFragment.btnPickupProceed.setBackgroundResource(R.drawable.shape_primary_button_enable);
        } else {
            this.deliveryPickupFragment.btnPickupProceed.setEnabled(false);
            this.deliveryPickupFragment.btnPickupProceed.setBackgroundResource(R.drawable.shape_primary_button_disable);
        }

    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.deliveryPickupFragment.tilDeliveryInstructions.setError(null);
    }
}
