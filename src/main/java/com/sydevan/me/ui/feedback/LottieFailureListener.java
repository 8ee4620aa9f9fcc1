package com.sydevan.me.ui.feedback;

import com.airbnb.lottie.LottieListener;

/** A payment row whose check animation fails to load stops it; the row keeps its radio button. */
public final class LottieFailureListener implements LottieListener<Throwable> {
    public final PaymentOptionAdapter.ViewHolder holder;

    public LottieFailureListener(PaymentOptionAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Throwable error) {
        holder.lottieCheckbox.cancelAnimation();
    }
}
