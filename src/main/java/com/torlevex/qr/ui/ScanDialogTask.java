/*
 * Shows one scan-result dialog through the reader's listener, with title, message and button texts
 * fetched from the reader. dialogShowing keeps a second task from opening another dialog until a
 * button is pressed. Either button reopens the scan gate, and the positive one also asks the
 * listener to select from a list.
 */
package com.torlevex.qr.ui;

public final class ScanDialogTask implements Runnable {
    /**
     * Modes 1 to 3 get button texts; the constructor fixes it at 3.
     */
    public final int mode;
    public final QRCodeReaderView view;

    @Override
    public final void run() {
        QRCodeReaderView reader = this.view;
        // A dialog already on screen makes this run a no-op.
        if (reader.dialogShowing) {
            return;
        }
        reader.dialogShowing = true;
        String title = QRCodeReaderView.getTitleText(reader);
        String message = QRCodeReaderView.getMessageText(reader);
        String primary = "";
        String secondary = "";
        int mode = this.mode;
        if (mode == 1 || mode == 2 || mode == 3) {
            secondary = QRCodeReaderView.getSecondaryText(reader);
            primary = QRCodeReaderView.getPrimaryText(reader);
        }
        // scanListener must be non-null here, since it is dereferenced without a check.
        reader.scanListener.showScanResultDialog(title, message, primary, secondary, new QRCodeReaderView.DialogCallback() {
            @Override
            public final void onPositiveBtnClick() {
                QRCodeReaderView.ScanListener listener = ScanDialogTask.this.view.scanListener;
                if (listener != null) {
                    listener.onSelectFromList();
                }
                // Both flags are reset after the listener call, so scanning resumes once the
                // dialog is answered.
                ScanDialogTask.this.view.processingScan = false;
                ScanDialogTask.this.view.dialogShowing = false;
            }

            @Override
            public final void onNegativeBtnClick() {
                ScanDialogTask.this.view.processingScan = false;
                ScanDialogTask.this.view.dialogShowing = false;
            }
        });
    }

    public ScanDialogTask(QRCodeReaderView view) {
        this.view = view;
        this.mode = 3;
    }
}
