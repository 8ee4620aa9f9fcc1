package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.torlevex.api.model.menu.SubOption;

/** A condiment's radio button: the row and its price follow the check, the price shown only while checked. */
public final class CondimentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LinearLayout selectorLayout;
    public final CharSequence priceText;
    public final AppCompatRadioButton radioButton;
    public final SubOption subOption;
    public final AppCompatTextView priceTextView;

    public CondimentCheckedListener(LinearLayout selectorLayout, CharSequence priceText, AppCompatRadioButton radioButton,
                                    SubOption subOption, AppCompatTextView priceTextView) {
        this.selectorLayout = selectorLayout;
        this.priceText = priceText;
        this.radioButton = radioButton;
        this.subOption = subOption;
        this.priceTextView = priceTextView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        selectorLayout.setSelected(isChecked);
        priceTextView.setSelected(isChecked);
        priceTextView.setVisibility(isChecked && !TextUtils.isEmpty(priceText) ? View.VISIBLE : View.GONE);
    }
}
