package app.core.common.shared.support.util;

import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.functions.Action;

/** Forgets the last order's id and its payment error. */
public final class OrderPaymentClearAction implements Action {
    @Override
    public void run() {
        PrefManager.getInstance().preferences.edit().remove("ORDER_ID").remove("PAYMENT_ERROR_MESSAGE").apply();
    }
}
