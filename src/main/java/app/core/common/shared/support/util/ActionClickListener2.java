/*
 * Handles a click in one of two ways chosen by the action code given at construction, reading its
 * three untyped fields as that branch expects. Action 0 treats them as a checkout fragment, an
 * order amount and a text view, and shows delivery fee details; any other code treats them as a
 * voucher, a string and a popup binding, and copies the voucher's coupon code to the clipboard.
 */
package app.core.common.shared.support.util;

import android.view.View;
import android.widget.TextView;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.DialogUtils2;
import com.pelrolia.sdk.databinding.LoyaltyVoucherDetailPopupBinding;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.common.LoyaltyUtils;
import com.torlevex.api.model.Amount;

public final class ActionClickListener2 implements View.OnClickListener {

    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int action;

    public ActionClickListener2(Object target, Object payload, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts the fields to fixed types, so a listener built with objects that do
        // not match its action code throws ClassCastException on click.
        switch (action) {
            case 0:
                CheckOutFragment checkOutFragment = (CheckOutFragment) target;
                Amount amount = (Amount) payload;
                checkOutFragment.trackProductPrice(amount);
                // The breakup dialog needs both a non-empty breakup list and a breakup message; if
                // either is missing the plain delivery message is shown instead, and if that is
                // empty too no dialog appears, though the click is still logged below.
                if (amount.getDeliveryBreakup() != null && amount.getDeliveryBreakup().size() > 0 && !StringUtils2.isEmpty(PrefManager.getInstance().getDeliveryBreakupMessage())) {
                    DialogUtils2.showDeliveryBreakup(((TextView) extra), PrefManager.getInstance().getDeliveryBreakupMessage(), amount.getDeliveryBreakup(), PrefManager.getInstance().getLanguage());
                } else if (!StringUtils2.isEmpty(PrefManager.getInstance().getDeliveryMessage())) {
                    DialogUtils2.showDeliveryMessage(((TextView) extra), PrefManager.getInstance().getDeliveryMessage());
                }
                checkOutFragment.getCartHelper2().logCheckoutDeliveryClick(amount, "Checkout");
                break;
            default:
                String couponName = (String) payload;
                Voucher voucher = (Voucher) target;
                LoyaltyVoucherDetailPopupBinding voucherPopupBinding = (LoyaltyVoucherDetailPopupBinding) extra;
                // A null coupon code becomes an empty string before copying.
                LoyaltyUtils.INSTANCE.copyToClipBoard(voucher.getCouponCode() == null ? "" : voucher.getCouponCode(), view.getContext());
                break;
        }
    }
}
