/*
 * Pushes each emitted value into the pickup screen's QR code view as its text; the value must be a
 * String or null, or the cast throws.
 */
package com.sydevan.me.ui.home.location.addlocation;

import app.core.common.shared.support.util.Observer;

public final class QrCodeTextObserver implements Observer {
    public final DeliveryPickupFragment deliveryPickupFragment;

    public QrCodeTextObserver(DeliveryPickupFragment deliveryPickupFragment) {
        this.deliveryPickupFragment = deliveryPickupFragment;
    }

    @Override
    public final void onChanged(Object object) {
        this.deliveryPickupFragment.qrCodeView.setQrCodeText((String) object);
    }
}
