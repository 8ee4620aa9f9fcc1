/*
 * Shows how much the user saved on the cart when a savings event arrives, and hides that label
 * whenever the fragment's last validation response holds items. Events that are null or already
 * handled are skipped.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.AppUtils;
import app.core.common.shared.support.util.ContextResources;
import androidx.lifecycle.Observer;
import app.core.common.shared.support.util.StringUtils2;

public final class CartSavingsObserver implements Observer {
	public CartSavingsObserver(CartFragment cartFragment) {
		this.fragment = cartFragment;
	}

	@Override
	public final void onChanged(Object obj) {
		Event event = (Event) obj;
		CartFragment cartFragment = this.fragment;
		if (event != null && !event.isAlreadyHandled()) {
			// The event data must be a Float. Any other type fails the cast, and a null value
			// fails when it is unboxed.
			float floatValue = (Float) event.getData();
			// Only a positive amount rewrites the text, so 0 or a negative value keeps the earlier
			// text. For example, 12.5 is formatted, given the currency prefix and inserted into
			// the you_saved template.
			if (floatValue > 0.0f) {
				cartFragment.tvSaved.setText(AppHelper.formatWithPercentS(ContextResources.FACTORY.getInstance(App.appContext).getString2(R.string.you_saved), AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(floatValue)).toString()));
			}
			// All three checks must pass, so a null response, null items or an empty item list
			// skips hiding the label.
			if (cartFragment.validationResponse != null && cartFragment.validationResponse.getItems() != null && cartFragment.validationResponse.getItems().size() > 0) {
				// the preference is read, but the label is hidden either way
				PrefManager.getInstance().isSavingsHidden();
				cartFragment.tvSaved.setVisibility(View.GONE);
				PrefManager.getInstance().isSavingsHidden();
			}
		}
	}

	public final CartFragment fragment;
}
