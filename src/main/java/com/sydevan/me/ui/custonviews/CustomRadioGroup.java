/*
 * Handles clicks for a LinearLayout: a tap on a RelativeLayout checks the first checkbox of an
 * enclosing CustomCheckboxItems, and a tap on an AppCompatTextView removes this group's last
 * child.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.torlevex.api.model.menu.BundleProductOptions;

import app.core.common.shared.support.util.AppLiveData;

public class CustomRadioGroup extends LinearLayout implements View.OnClickListener {

    public final AppLiveData<BundleProductOptions> radioGroupLiveData = new AppLiveData<>();

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AppLiveData<BundleProductOptions> getRadioGroupLiveData() {
        return radioGroupLiveData;
    }

    @Override
    public final void onClick(View v) {
        if( v instanceof RelativeLayout){

            // Assumes the parent's first child is a RelativeLayout whose first child is an
            // AppCompatCheckBox; other layouts fail these casts. Without such a parent the tap
            // does nothing.
            if(getParent() instanceof CustomCheckboxItems){
                ((AppCompatCheckBox) ((RelativeLayout) ((LinearLayout) getParent()).getChildAt(0)).getChildAt(0)).setChecked(true);
                return;
            }
            return;

        }else if(v instanceof AppCompatTextView){

            // Removes the most recently added child, whichever text view was tapped.
            removeViewAt(getChildCount() - 1);
            return;

        }
    }
}
