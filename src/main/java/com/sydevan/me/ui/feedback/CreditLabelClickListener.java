package com.sydevan.me.ui.feedback;

import android.view.View;

import com.torlevex.api.model.checkoutapi.PaymentModes;

import java.util.List;

/** A tap on the credit mode's label of a payment row checks its box (which picks the credit mode). */
public final class CreditLabelClickListener implements View.OnClickListener {
    public final PaymentOptionAdapter adapter;
    public final List<PaymentModes> paymentModes;
    public final PaymentOptionAdapter.ViewHolder holder;

    public CreditLabelClickListener(PaymentOptionAdapter adapter, List<PaymentModes> paymentModes, PaymentOptionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.paymentModes = paymentModes;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.cbCredit.setChecked(true);
    }
}
