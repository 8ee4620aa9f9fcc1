/*
 * Watches the manual input field and shows the submit view only while the field holds text.
 */
package com.sydevan.me.ui.home.location.drivethru;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sydevan.me.App;
import com.kfc.egypt.R;

import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.TextAppearanceHelper;

public final class ManualInputWatcher implements TextWatcher {
    public final DriveThruFragment fragment;

    public ManualInputWatcher(DriveThruFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Each non-empty edit reapplies the submit string to the view before showing it. Clearing
        // the text sets the view to GONE, so it also stops taking layout space.
        if (editable.length() > 0) {
            TextAppearanceHelper.apply(ContextResources.FACTORY,
                    App.appContext, R.string.submit, fragment.tvManualSubmit);
            fragment.tvManualSubmit.setVisibility(View.VISIBLE);
        } else
            fragment.tvManualSubmit.setVisibility(View.GONE);
    }
}
