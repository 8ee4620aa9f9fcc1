package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One row of a {@link CustomizationCheckboxGroup}: child 0 holds the link's image, name,
 * sub-option group, checkbox and tick animation.
 */
public class CustomizationCheckboxButton extends LinearLayout {
    public CustomizationCheckboxButton(Context context) {
        super(context);
    }

    public CustomizationCheckboxButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCheckboxButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
