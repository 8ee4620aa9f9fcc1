package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.DialogUtils2;

/** The checkout's payment OTP sheet's presenter: its buttons and links act on the checkout screen. */
public final class OtpPresenter implements DialogUtils2.OtpListener, DialogUtils2.StubCallback {
    public final CheckOutFragment fragment;

    public OtpPresenter(CheckOutFragment fragment) {
        this.fragment = fragment;
    }
}
