/*
 * Updates the cart's item-count labels when a count event arrives, and switches the screen to its
 * empty state when the count is zero. Events that are null or already handled are ignored.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;
import android.widget.TextView;

import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;

import java.util.Locale;

import androidx.lifecycle.Observer;

public final class CartItemCountObserver implements Observer {
	public CartItemCountObserver(CartFragment cartFragment) {
		this.fragment = cartFragment;
	}

	@Override
	public final void onChanged(Object obj) {
		Event event = (Event) obj;
		CartFragment cartFragment = this.fragment;
		if (event != null && !event.isAlreadyHandled()) {
			// The event data must be an Integer. Any other type fails the cast, and a null value
			// fails when it is unboxed.
			int intValue = (Integer) event.getData();
			if (intValue != 0) {
				// Both branches show the plain decimal count. For example, 3 becomes "3" and 12
				// becomes "12".
				if (intValue < 10) {
					TextView appCompatTextView = cartFragment.tvItems;
					StringBuilder sb = new StringBuilder();

					Locale locale = Locale.ENGLISH;
					sb.append("" + intValue);
					appCompatTextView.setText(sb.toString());
				} else {
					cartFragment.tvItems.setText(String.valueOf(intValue));
				}
				// Exactly 1 uses the singular cart_item template, and every other non-zero count,
				// such as 2, uses cart_items.
				if (intValue == 1) {
					cartFragment.tvNoOfCartItems.setText(String.format(cartFragment.getString(R.string.cart_item), String.valueOf(intValue)));
				} else {

					cartFragment.tvNoOfCartItems.setText(String.format(cartFragment.getString(R.string.cart_items), String.valueOf(intValue)));
				}
			} else {
				// A count of zero clears the label, hides the list, the edit button and the cart
				// bar, and shows the empty-error container.
				cartFragment.tvNoOfCartItems.setText(null);
				cartFragment.rvCart.setVisibility(View.GONE);
				cartFragment.clEmptyErrorContainer.setVisibility(View.VISIBLE);
				cartFragment.tvEdit.setVisibility(View.GONE);
				cartFragment.clCart.setVisibility(View.GONE);
			}
		}
	}

	public final CartFragment fragment;
}
