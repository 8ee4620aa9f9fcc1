package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.VerifyNumberCallback;

/**
 * An action the payment sheet hands to the checkout screen. Kind 2: the payment method (label, such
 * as "COD") needs a verified number, so the checkout asks how to send the code.
 */
public final class CodSubmitAction implements Runnable {
    public final int kind;
    public final CheckOutFragment fragment;
    public final String label;

    public CodSubmitAction(int kind, CheckOutFragment fragment, String label) {
        this.kind = kind;
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void run() {
        if (kind == 2) {
            fragment.showPromptDialog(new VerifyNumberCallback(fragment));
        }
    }
}
