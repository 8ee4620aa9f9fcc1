package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.torlevex.api.model.base.Event;

/**
 * A cart line's plus button: one unit more, up to the stepper's maximum, once the line's limit
 * check (when one is set) agrees.
 */
public final class CartAddClickListener implements View.OnClickListener {
    public final CartStepperView view;
    public final int kind;

    public CartAddClickListener(CartStepperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        int quantity = view.quantitySubject.getValue().peekContent().getQuantity();
        if (quantity >= view.maxValue) return;
        QuantityChange change = new QuantityChange(quantity + 1, true);
        if (view.ltoMinMaxHandler == null) {
            view.quantitySubject.onNext(new Event<>(change));
            return;
        }
        view.ltoMinMaxHandler.onQuantityUpdated(change, new AddToCartView.QuantityCallback() {
            @Override
            public void onSuccess() {
                view.quantitySubject.onNext(new Event<>(change));
            }

            @Override
            public void onFailure(int limit, String message, String placeholder) {
            }
        });
    }
}
