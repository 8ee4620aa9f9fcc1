package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.viewholders.ExploreMenuUIViewHolder;

/**
 * A tap on the header of the home explore-menu row, picked by kind: 1 its end label, 2 its
 * title. Both run the widget's first call-to-action (target the ExploreMenuUIViewHolder).
 */
public final class CtaClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CtaClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                ((ExploreMenuUIViewHolder) target).handleCtaClick();
        }
    }
}
