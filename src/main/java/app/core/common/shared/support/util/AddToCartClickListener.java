package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.custonviews.AddToCartView;

/** The plus button: adds one unit. */
public final class AddToCartClickListener implements View.OnClickListener {
    public final AddToCartView view;
    public final int kind;

    public AddToCartClickListener(AddToCartView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        view.incrementQuantity();
    }
}
