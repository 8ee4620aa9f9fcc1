/*
 * Shows the manual submit label on the pickup screen only while the watched field holds text. Each
 * edit that leaves at least one character sets the label's localized submit text again and makes
 * it visible. Clearing the field hides the label with GONE, so it takes no layout space.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.kfc.egypt.R;

import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.TextAppearanceHelper;

public final class ManualSubmitTextWatcher implements TextWatcher {
    public final DeliveryPickupFragment deliveryPickupFragment;

    public ManualSubmitTextWatcher(DeliveryPickupFragment deliveryPickupFragment) {
        this.deliveryPickupFragment = deliveryPickupFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            AppCompatTextView tvManualSubmit = this.deliveryPickupFragment.tvManualSubmit;
            // The text is set on every edit, so the label shows the localized submit string even
            // if it was changed elsewhere while hidden.
            TextAppearanceHelper.setLocalizedText(ContextResources.FACTORY, App.appContext, R.string.submit, tvManualSubmit);
            this.deliveryPickupFragment.tvManualSubmit.setVisibility(View.VISIBLE);
        } else {
            this.deliveryPickupFragment.tvManualSubmit.setVisibility(View.GONE);
        }

    }
}
