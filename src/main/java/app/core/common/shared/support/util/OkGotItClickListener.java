/*
 * Click listener for a dialog's "okay, got it" button. When a confirmation listener is present, it
 * logs an analytics event describing the product and then confirms through the listener. In every
 * case it closes the dialog.
 */
package app.core.common.shared.support.util;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils2.ConfirmationListener;
import com.torlevex.api.db.entity.menu.ProductDbDto;


public final class OkGotItClickListener implements View.OnClickListener {
    public final ConfirmationListener listener;
    public final String mCategoryName;
    public final ProductDbDto product;
    public final Dialog dialog;

    public OkGotItClickListener(ConfirmationListener dialogListener, String categoryName, ProductDbDto productDbDto, Dialog dialog) {
        this.listener = dialogListener;
        this.mCategoryName = categoryName;
        this.product = productDbDto;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String categoryName = this.mCategoryName;
        ProductDbDto productDbDto = this.product;
        ConfirmationListener confirmationListener = this.listener;
        // With a null listener, both tracking and the callback are skipped, but the dialog is
        // still dismissed below.
        if (confirmationListener != null) {
            try {
                // Label is "id, name, finalPrice", e.g. "12, Burger, 4.5". Any exception thrown
                // while building or sending it, including from a null product, is swallowed so the
                // callback still runs.
                AnalyticsEvents.trackCustomizeLto("LTOItemNotAvailable", "ClickedOnOkayGotIt", categoryName, productDbDto.getId() + ", " + productDbDto.getName() + ", " + productDbDto.getFinalPrice(), DatePickerHelper.getCurrentDateTime());
            } catch (Exception unused) {
            }
            confirmationListener.onPositiveBtnClick();
        }
        this.dialog.dismiss();
    }
}
