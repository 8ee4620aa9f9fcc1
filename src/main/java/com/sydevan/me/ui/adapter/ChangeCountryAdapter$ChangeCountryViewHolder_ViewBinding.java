/*
 * Unbinder for the country-list holder. Its constructor looks up the required rl_main view as a
 * ConstraintLayout without storing it, then always throws NullPointerException, and unbind always
 * throws IllegalStateException.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class ChangeCountryAdapter$ChangeCountryViewHolder_ViewBinding implements Unbinder {
    public ChangeCountryAdapter$ChangeCountryViewHolder_ViewBinding(ChangeCountryAdapter$ChangeCountryViewHolder holder, View view) {
        ConstraintLayout clMain = Utils.findRequiredViewAsType(view, R.id.rl_main, "field 'clMain'", ConstraintLayout.class);
        throw new NullPointerException();
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
