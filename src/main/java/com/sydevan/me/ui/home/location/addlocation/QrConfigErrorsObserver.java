/*
 * Stores each emitted QR config errors value directly in the QR code view's qrConfigErrors field,
 * replacing the previous one; no other call is made here.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.torlevex.qr.model.QRConfigErrors;

import app.core.common.shared.support.util.Observer;

public final class QrConfigErrorsObserver implements Observer {
    public final DeliveryPickupFragment deliveryPickupFragment;

    public QrConfigErrorsObserver(DeliveryPickupFragment deliveryPickupFragment) {
        this.deliveryPickupFragment = deliveryPickupFragment;
    }

    @Override
    public final void onChanged(Object object) {
        this.deliveryPickupFragment.qrCodeView.qrConfigErrors = (QRConfigErrors) object;
    }
}
