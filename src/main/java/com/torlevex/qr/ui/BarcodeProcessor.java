/*
 * Receives barcode detections from a Vision detector and turns them into scan outcomes on the
 * reader view. processingScan acts as a gate. Once a non-empty frame arrives it is set, and one
 * check runs on the main thread a second later. That check requires exactly one barcode: "kiosk"
 * text goes straight to the listener, and a URL goes to a ConfigLoadTask. Empty frames instead
 * schedule a single scan timeout through the view's handler.
 */
package com.torlevex.qr.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import tools.core.media.scan.common.support.ScanTimeoutRunnable;

public final class BarcodeProcessor implements Detector.Processor<Barcode> {
    public final QRCodeReaderView reader;

    @Override
    public final void receiveDetections(Detector.Detections<Barcode> detections) {
        // The same array instance is read again inside the delayed runnable a second later.
        SparseArray sparseArray = detections.getDetectedItems();
        final QRCodeReaderView view = this.reader;
        // While a scan is being processed, every frame is ignored, including empty frames that
        // would otherwise schedule a timeout.
        if (!view.processingScan) {
            if (sparseArray.size() != 0) {
                // Set before posting, so frames arriving during the one-second delay do not queue
                // more checks.
                view.processingScan = true;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        QRCodeReaderView current = BarcodeProcessor.this.reader;
                        // The listener may have been cleared during the delay; then the gate is
                        // reopened and nothing else happens.
                        if (current.scanListener == null) {
                            current.processingScan = false;
                            return;
                        }
                        Barcode barcode = null;
                        // Only a single detection yields a barcode. With two or more, the
                        // multiple-codes message is shown instead.
                        if (sparseArray.size() == 1) {
                            barcode = (Barcode) sparseArray.valueAt(0);
                        }
                        if (barcode == null) {
                            if (sparseArray.size() > 1) {
                                current.showMessage(current.getContext(), QRCodeReaderView.getMultipleQrMessage(current));
                            } else {
                                current.showMessage(current.getContext(), QRCodeReaderView.getInvalidQrMessage(current));
                            }
                            current.logEvent("InValidQR", "QRScan", "");
                            current.processingScan = false;
                            return;
                        }
                        if (current.scanListener != null) {
                            // This is a substring match anywhere in the displayed value, and the
                            // raw text is passed on without URL parsing.
                            if (barcode.displayValue.contains("kiosk")) {
                                current.scanListener.handleScanResult(barcode.displayValue);
                            } else {
                                Barcode.UrlBookmark urlBookmark = barcode.url;
                                // A code without a URL bookmark is rejected. Both flags are reset
                                // here, but on the kiosk and URL branches processingScan stays
                                // true.
                                if (urlBookmark == null || urlBookmark.url == null) {
                                    current.logEvent("InValidQR", "QRScan", "");
                                    current.showMessage(current.getContext(), QRCodeReaderView.getInvalidQrMessage(current));
                                    current.timeoutScheduled = false;
                                    current.processingScan = false;
                                } else {
                                    // Posted to the main looper rather than run inline, so it
                                    // executes after this runnable returns.
                                    new Handler(Looper.getMainLooper()).post(
                                            new ConfigLoadTask(current, urlBookmark.url, false));
                                }
                            }
                        } else {
                            current.processingScan = false;
                        }
                    }
                }, 1000);
            } else if (!view.timeoutScheduled) {
                // Setting this flag means consecutive empty frames schedule only one timeout.
                view.timeoutScheduled = true;
                // The handler and timeout task are created once and reused for later timeouts.
                if (view.timeoutHandler == null) {
                    view.timeoutHandler = new Handler(Looper.getMainLooper());
                    view.timeoutTask = new ScanTimeoutRunnable(view, 0);
                }
                ScanTimeoutRunnable task = view.timeoutTask;
                if (task != null) {
                    // The delay is the view's timeoutDelay in milliseconds.
                    view.timeoutHandler.postDelayed(task, view.timeoutDelay);
                }
            }
        }
    }

    @Override
    public final void release() {
    }

    /**
     * Only the reader is kept; the three string arguments are not stored.
     */
    public BarcodeProcessor(QRCodeReaderView reader, String str, String str2, String str3) {
        this.reader = reader;
    }
}
