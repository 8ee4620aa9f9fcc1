package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.custonviews.AddToCartView;

/** The minus button: takes one unit off (nothing below zero). */
public final class RemoveFromCartClickListener implements View.OnClickListener {
    public final AddToCartView view;
    public final int kind;

    public RemoveFromCartClickListener(AddToCartView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        int quantity = view.quantitySubject.getValue().peekContent().getQuantity();
        if (quantity > 0) view.updateQuantity(quantity - 1, false, false);
    }
}
