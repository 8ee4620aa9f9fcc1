package tools.core.media.scan.common.support;

import com.torlevex.qr.ui.QRCodeReaderView;
import com.torlevex.qr.ui.ScanDialogTask;

/** Kind 0: no code was seen for the scanner's timeout; the scan stops and the host is offered the store list instead. */
public final class ScanTimeoutRunnable implements Runnable {
    public final QRCodeReaderView view;
    public final int kind;

    public ScanTimeoutRunnable(QRCodeReaderView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.scanListener == null || view.processingScan) return;
        view.processingScan = true;
        new ScanDialogTask(view).run();
    }
}
