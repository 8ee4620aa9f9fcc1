package com.sydevan.me.ui.feedback;

import android.view.View;

import com.torlevex.api.model.checkoutapi.PaymentModes;

import java.util.List;

/** A tap on the cash mode's row of a payment row checks its box (which picks the cash mode). */
public final class CashContainerClickListener implements View.OnClickListener {
    public final PaymentOptionAdapter adapter;
    public final List<PaymentModes> paymentModes;
    public final PaymentOptionAdapter.ViewHolder holder;

    public CashContainerClickListener(PaymentOptionAdapter adapter, List<PaymentModes> paymentModes, PaymentOptionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.paymentModes = paymentModes;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.cbCash.setChecked(true);
    }
}
