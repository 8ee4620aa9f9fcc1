package com.torlevex.qr.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kfc.egypt.R;

import app.core.common.shared.support.util.PermissionChecker;

import com.torlevex.permissionutil.constants.PermissionConstant;

/**
 * The QR scanner view of the pickup screens. It scans only while started with the camera
 * permission granted; without it, the listener is asked for the permission.
 */
public class QRCodeReaderView extends FrameLayout {

    /** The answer of a dialog that the scanner asked its host to show. */
    public interface DialogCallback {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    /** The screen hosting the scanner. */
    public interface OnQRCodeReadListener {
        void requestCameraPermission(boolean permanentlyDenied);

        void launchIntentChooser(Intent chooserIntent);

        void onQrScannerClosed();

        void showScanResultDialog(String title, String message, String positiveText, String negativeText, DialogCallback callback);

        void sendStoreDetails(String eventAction, String eventName, String moduleName, String action);
    }

    public OnQRCodeReadListener listener;
    public int scanMode;
    public Object scanConfig;
    private boolean scanning;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts scanning with the given config when the camera permission is granted; otherwise the
     * listener is asked for it.
     */
    public void startScanning(Activity activity, boolean permanentlyDenied, Object config) {
        scanConfig = config;
        if (activity != null && PermissionChecker.isGranted(activity, PermissionConstant.PermissionType.CAMERA)) {
            scanning = true;
        } else if (listener != null) {
            listener.requestCameraPermission(permanentlyDenied);
        }
    }

    public void stopCamera() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Scans again with the config of the last start, after the screen came back. */
    public void resumeScanning(Activity activity) {
        if (getVisibility() == VISIBLE) startScanning(activity, false, scanConfig);
    }

    /** Back from a screen the scanner's host opened: a scanner still shown scans again. */
    public void handleActivityResult(int requestCode, Intent data) {
        if (getContext() instanceof Activity) resumeScanning((Activity) getContext());
    }

    /** The store of the code does not serve the order mode named: the host shows why. */
    public void showUnsupportedStore(int delivery, int pickup, int dineIn, int driveThru, String orderMode, String country, String language) {
        if (listener != null) {
            listener.showScanResultDialog(null, getContext().getString(R.string.not_available).replace("#", orderMode),
                    getContext().getString(R.string.base_dialog_ok), null, null);
        }
    }

    /** No store has the code read or typed (source "manual" or a scan): the host says so. */
    public void showStoreNotFound(String source) {
        if (listener != null) {
            listener.showScanResultDialog(null, getContext().getString(R.string.error_pick_up_no_store_found),
                    getContext().getString(R.string.base_dialog_ok), null, null);
        }
    }
}
