/*
 * Forwards both confirmation-dialog buttons to the home fragment's navigation host, which must be
 * non-null because neither call checks it.
 */
package com.sydevan.me.ui.home;

import com.sydevan.me.util.DialogUtils2;

public final class HomeDialogListener
        implements DialogUtils2.ConfirmationListener {
    public final HomeFragment fragment;

    public HomeDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNegativeBtnClick() {
        fragment.navigationHost.onNegativeAction();
    }

    @Override
    public final void onPositiveBtnClick() {
        fragment.navigationHost.onPositiveAction();
    }
}
