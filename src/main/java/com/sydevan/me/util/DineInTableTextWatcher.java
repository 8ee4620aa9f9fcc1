/*
 * Watches a table-number input. Only when the dine-in table entry is mandatory, it switches a card
 * button between an enabled red state and a disabled white state as the text becomes non-empty or
 * empty, and hides or shows a hint.
 */
package com.sydevan.me.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.sydevan.me.data.model.DineInTableNo;
import com.kfc.egypt.R;

import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;

public final class DineInTableTextWatcher implements TextWatcher {
    public final DineInTableNo dineInTable;
    public final AppCompatTextView hintView;
    public final CardView cardView;
    public final TextView buttonText;

    public DineInTableTextWatcher(
            DineInTableNo dineInTable, AppCompatTextView hintView,
            CardView view, TextView buttonText) {
        this.dineInTable = dineInTable;
        this.hintView = hintView;
        this.cardView = view;
        this.buttonText = buttonText;
    }

    @Override
    public final void onTextChanged(
            final CharSequence s, final int start,
            final int before, final int count) {
        // Without braces, the following if/else is the whole body of this check; a null table, or
        // a mandatory value other than 1, leaves the hint, colours and enabled state unchanged on
        // every edit.
        if (dineInTable != null && dineInTable.getMandatory() == 1)
            if (s.length() > 0) {
                // With text present, for example after typing "5", the hint goes away and the card
                // turns red with white label text and accepts clicks.
                hintView.setVisibility(View.GONE);
                cardView.setCardBackgroundColor(ContextCompat.getColor(
                        ContextResources.FACTORY.create(cardView.getContext()).context,
                        R.color.red)
                );
                buttonText.setTextColor(ContextCompat.getColor(
                        ContextResources.FACTORY.create(buttonText.getContext()).context,
                        R.color.whiteColorOnly));
                cardView.setEnabled(true);
            } else {
                // With the text cleared, the hint returns and the card gets the disabled label
                // colour and a white background, and it stops accepting clicks.
                hintView.setVisibility(View.VISIBLE);
                buttonText.setTextColor(ContextCompat.getColor(
                        ContextResources.FACTORY.create(buttonText.getContext()).context,
                        R.color.buttonColorOneDisable)
                );
                cardView.setCardBackgroundColor(ContextCompat.getColor(
                        ContextResources.FACTORY.create(cardView.getContext()).context,
                        R.color.whiteColorSecond)
                );
                cardView.setEnabled(false);
            }
    }

    @Override
    public final void beforeTextChanged(
            final CharSequence s, final int start,
            final int count, final int after) {
        //unused
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        //unused
    }
}
