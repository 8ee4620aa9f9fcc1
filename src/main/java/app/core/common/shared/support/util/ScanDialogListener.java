package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.util.DialogUtils2;

/**
 * The drive-thru scan-success sheet: its button goes on as a scanned store does; closing it
 * otherwise does nothing.
 */
public final class ScanDialogListener implements DialogUtils2.ConfirmationListener {
    public final DriveThruFragment fragment;

    public ScanDialogListener(DriveThruFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveBtnClick() {
        fragment.host.onStoreConfirmed(fragment.selectedStore, fragment.isForCheckout, fragment.isForCart, 5);
    }

    @Override
    public void onNegativeBtnClick() {
    }
}
