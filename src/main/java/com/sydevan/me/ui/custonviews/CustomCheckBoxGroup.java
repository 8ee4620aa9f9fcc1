/*
 * A LinearLayout that acts as the click listener for rows inside it and hands out a
 * SelectionLiveData of bundle options. A click on a text view removes this group's last child. A
 * click on a row layout finds the row's check box and the CustomRadioGroup that sits next to the
 * row, toggles the check box, and then examines that radio group's rows.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.torlevex.api.model.menu.BundleProductOptions;

import app.shared.core.support.common.helpers.SelectionLiveData;

public class CustomCheckBoxGroup extends LinearLayout implements View.OnClickListener {

    public final SelectionLiveData<BundleProductOptions> checkBoxLiveData = new SelectionLiveData<>();

    public CustomCheckBoxGroup(Context context) {
        super(context);

    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SelectionLiveData<BundleProductOptions> getCheckBoxLiveData() {
        return checkBoxLiveData;
    }

    /**
     * Dispatches on the type of the clicked view; any view that is neither a text view nor a
     * relative layout is ignored.
     */
    @Override
    public void onClick(View view) {

        if (view instanceof AppCompatTextView) {
            // Removes the last child; for example, with 4 children it removes the one at index 3.
            removeViewAt(getChildCount() - 1);

            return;

        } else if (view instanceof RelativeLayout) {
            RelativeLayout lt = (RelativeLayout) view;
            // Expects this row structure: a check box at index 0 of the row, and a row parent that
            // is a LinearLayout whose child 1 is a CustomRadioGroup. Any other structure makes
            // these casts throw ClassCastException.
            AppCompatCheckBox cb = (AppCompatCheckBox) lt.getChildAt(0);
            LinearLayout radioContainer = (LinearLayout) lt.getParent();

            // Acts only when the row's parent is a direct child of this group. Otherwise no child
            // matches and the click does nothing.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) == view.getParent()) {
                    if (cb.isChecked()) {
                        cb.setChecked(false);
                        CustomRadioGroup crg = (CustomRadioGroup) radioContainer.getChildAt(1);
                        for (int j = 0; j < crg.getChildCount(); j++) {
                            // Each radio-group row is expected to be a RelativeLayout whose first
                            // child is a RadioButton.
                            RelativeLayout l = (RelativeLayout) crg.getChildAt(j);
                            RadioButton rb = (RadioButton) l.getChildAt(0);
                            if (rb.isChecked()) {
                                throw null;
                            }
                        }
                        throw null;
                    } else {
                        cb.setChecked(true);
                        CustomRadioGroup crg = (CustomRadioGroup) radioContainer.getChildAt(1);
                        // Only the first row of the radio group is looked at here, and only if the
                        // group has any rows.
                        if (crg.getChildCount() > 0) {
                            RelativeLayout l = (RelativeLayout) crg.getChildAt(0);
                            RadioButton rb = (RadioButton) l.getChildAt(0);
                            throw null;
                        }
                        throw null;
                    }
                }
            }
        }
    }
}
