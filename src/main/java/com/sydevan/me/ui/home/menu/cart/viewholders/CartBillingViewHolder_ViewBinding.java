/*
 * Finds the billing holder's pricing container in the source view and clears it on unbind. Because
 * target is set to null first, a second unbind throws.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class CartBillingViewHolder_ViewBinding implements Unbinder {
    public CartBillingViewHolder target;

    public CartBillingViewHolder_ViewBinding(CartBillingViewHolder target, View source) {
        this.target = target;

        target.llCartPricing = Utils.findRequiredViewAsType(source, R.id.llCartPricing, "field 'llCartPricing'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        CartBillingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the holder's reference to the container, so it is not reachable through the
        // holder after unbind.
        target.llCartPricing = null;
    }
}
