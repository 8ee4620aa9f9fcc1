/*
 * Resets the login form when a menu configuration arrives. Cart sync is reset, and it is started
 * again only when the fragment holds at least one cart item. Then the mobile field is emptied, the
 * flag is shown and the field's maximum length is set from the stored mobile length. Finally the
 * helper text, terms text and button visibility are refreshed.
 */
package com.sydevan.me.amrLogin;

import android.text.InputFilter;

import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.model.dpod.MenuConfigModel;

import java.util.List;

import app.core.common.shared.support.util.CartSyncManager;
import app.core.common.shared.support.util.LoginViewModel;
import app.core.common.shared.support.util.Observer;

public final class MenuConfigObserver implements Observer {

    public final AmrOnBoardingFragment fragment;

    public MenuConfigObserver(AmrOnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        MenuConfigModel menuConfigModel = (MenuConfigModel) data;
        AmrOnBoardingFragment fragment = this.fragment;
        LoginViewModel viewModel = fragment.viewModel;
        List<CartTable> cartItems = fragment.cartItems;
        // A null cart list counts as empty, so no sync is started for it.
        boolean hasCartItems = cartItems != null && cartItems.size() > 0;
        viewModel.cartSyncManager.reset();
        CartSyncManager cartSyncManager = viewModel.cartSyncManager;
        if (hasCartItems) {
            cartSyncManager.sync();
        }
        if (hasCartItems) {
            cartSyncManager.sync();
        }
        fragment.etMobileNumber.setText("");
        fragment.showCountryFlag();
        // The length filter caps typed input. For example, a stored length of 10 rejects an
        // eleventh character.
        fragment.etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PrefManager.getInstance().getMobileNumberLength())});
        fragment.showHelperText();
        fragment.setupTermsText();
        fragment.updateButtonVisibility();
    }
}
