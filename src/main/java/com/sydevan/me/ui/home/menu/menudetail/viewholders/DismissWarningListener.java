package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.view.View;

/** The warning's close button hides the warning. */
public final class DismissWarningListener implements View.OnClickListener {
    public final View warningLayout;
    public final int kind;

    public DismissWarningListener(View warningLayout, int kind) {
        this.warningLayout = warningLayout;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        warningLayout.setVisibility(View.GONE);
    }
}
