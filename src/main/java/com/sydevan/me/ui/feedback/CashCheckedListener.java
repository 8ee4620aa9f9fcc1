package com.sydevan.me.ui.feedback;

import android.widget.CompoundButton;

import com.torlevex.api.model.checkoutapi.PaymentModes;

import java.util.List;

import app.core.common.shared.support.util.AppHelper;

/**
 * The cash mode of a payment row checked: it becomes the row's default mode, the credit box is
 * cleared, and the row shows the mode picked.
 */
public final class CashCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentOptionAdapter adapter;
    public final List<PaymentModes> paymentModes;
    public final PaymentOptionAdapter.ViewHolder holder;

    public CashCheckedListener(PaymentOptionAdapter adapter, List<PaymentModes> paymentModes, PaymentOptionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.paymentModes = paymentModes;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) return;
        paymentModes.get(0).setDefaultPayment(1);
        paymentModes.get(1).setDefaultPayment(0);
        holder.cbCredit.setChecked(false);
        holder.tvPaymentSelected.setText(AppHelper.getShortPaymentMethod(paymentModes.get(0).getName()));
    }
}
