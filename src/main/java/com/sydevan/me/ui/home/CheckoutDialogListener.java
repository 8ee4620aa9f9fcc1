/*
 * Confirmation-dialog callback for the home screen. The negative button does nothing. The positive
 * button first closes a checkout or cart screen found in the full-menu container, then asks the
 * navigation host to open the cart.
 */
package com.sydevan.me.ui.home;

import androidx.fragment.app.Fragment;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.DialogUtils2;
import com.kfc.egypt.R;

public final class CheckoutDialogListener implements DialogUtils2.ConfirmationListener {
    public final HomeFragment fragment; // HomeFragment

    public CheckoutDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNegativeBtnClick() {
    }

    @Override
    public final void onPositiveBtnClick() {
        HomeFragment homeFragment = fragment;
        // The click is ignored unless the fragment is ready, has a navigation host and is attached
        // to an activity.
        if (homeFragment.isFragmentReady() && homeFragment.navigationHost != null && homeFragment.getActivity() != null) {
            Fragment schedulerFragment = homeFragment.getActivity()
                    .getSupportFragmentManager()
                    .C(R.id.fl_full_menu_container);

            // Checkout and cart screens are closed only when the fragment looked up for the
            // full-menu container is a CheckOutFragment or CartFragment; any other result,
            // including null, goes straight to opening the cart.
            if (schedulerFragment instanceof CheckOutFragment || schedulerFragment instanceof CartFragment) {
                homeFragment.navigationHost.closeCheckoutScreens();
            }

            if (homeFragment.isFragmentReady() && homeFragment.navigationHost != null) {
                homeFragment.navigationHost.openCart();
            }
        }
    }
}
