package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.custonviews.AddToCartView;

/** The collapsed view's title: adds the first unit. */
public final class CollapseClickListener implements View.OnClickListener {
    public final AddToCartView view;
    public final int kind;

    public CollapseClickListener(AddToCartView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        view.incrementQuantity();
    }
}
