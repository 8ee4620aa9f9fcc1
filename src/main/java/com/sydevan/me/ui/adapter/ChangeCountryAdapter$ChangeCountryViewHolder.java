/*
 * A country-list row holder that reacts to clicks with an empty onClick and is built only through
 * a protected constructor that passes null as its item view.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChangeCountryAdapter$ChangeCountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected ChangeCountryAdapter$ChangeCountryViewHolder() {
        super(null);
    }

    @Override
    public void onClick(View v) {
    }
}
