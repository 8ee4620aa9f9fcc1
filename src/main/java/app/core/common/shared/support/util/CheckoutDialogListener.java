/*
 * Confirmation listener for the checkout fragment. Declining does nothing. Confirming shows the
 * fragment's progress dialog, then runs a delayed checkout runnable for that fragment half a
 * second later.
 */
package app.core.common.shared.support.util;

import android.os.Handler;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.DelayedCheckOutRunnable;
import com.sydevan.me.util.DialogUtils2.ConfirmationListener;

public final class CheckoutDialogListener implements ConfirmationListener {
    public final CheckOutFragment fragment;

    public CheckoutDialogListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.sydevan.me.util.DialogUtils2.ConfirmationListener
    public final void onNegativeBtnClick() {
    }

    @Override // com.sydevan.me.util.DialogUtils2.ConfirmationListener
    public final void onPositiveBtnClick() {
        CheckOutFragment checkOutFragment = this.fragment;
        checkOutFragment.showProgressDialog();
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. The runnable fires after 500 ms on that thread.
        new Handler().postDelayed(new DelayedCheckOutRunnable(checkOutFragment), 500L);
    }
}
