package com.torlevex.qr.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.kfc.egypt.R;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.torlevex.qr.camera.CameraSourcePreview;

import java.io.IOException;
import java.util.HashMap;

import app.core.common.shared.support.util.PermissionChecker;
import app.core.common.shared.support.util.QrCodeListener;

import com.torlevex.permissionutil.constants.PermissionConstant;

import tools.core.media.scan.common.support.DeepLinkResolver;
import tools.core.media.scan.common.support.ScanCameraSource;
import tools.core.media.scan.common.support.ScanTimeoutRunnable;

/**
 * The QR scanner view of the pickup screens. It scans only while started with the camera
 * permission granted; without it, the listener is asked for the permission. The camera's frames go
 * to a barcode detector whose codes BarcodeProcessor hands to the listener.
 */
public class QRCodeReaderView extends FrameLayout implements DeepLinkResolver.Listener {

    /** The answer of a dialog that the scanner asked its host to show. */
    public interface DialogCallback {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }

    /** The screen hosting the scanner: it gets the codes read (handleScanResult) and shows the scanner's dialogs. */
    public interface ScanListener extends QrCodeListener {
        void requestCameraPermission(boolean permanentlyDenied);

        void launchIntentChooser(Intent chooserIntent);

        void onQrScannerClosed();

        void showScanResultDialog(String title, String message, String positiveText, String negativeText, DialogCallback callback);

        void sendStoreDetails(String eventAction, String eventName, String moduleName, String action);
    }

    public ScanListener scanListener;
    public int scanMode;
    public Object scanConfig;
    private boolean scanning;

    public boolean processingScan;
    public boolean timeoutScheduled;
    public Handler timeoutHandler;
    public ScanTimeoutRunnable timeoutTask;
    public long timeoutDelay = 15000;
    public boolean dialogShowing;

    public DeepLinkResolver deepLinkResolver = new DeepLinkResolver(this);
    public HashMap<String, Object> configMap;

    public final View scanFrame;
    public final ScannerOverlay overlay;
    public final CameraSourcePreview cameraPreview;
    public final View loadingView;
    public int frameWidth;
    public int frameHeight;
    public boolean overlayPositioned;

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.qr_code_reader_view, this);
        scanFrame = findViewById(R.id.qr_scan_frame);
        overlay = findViewById(R.id.qr_overlay);
        cameraPreview = findViewById(R.id.qr_camera_preview);
        loadingView = findViewById(R.id.qr_loading);
    }

    /**
     * Starts scanning with the given config when the camera permission is granted; otherwise the
     * listener is asked for it. The camera opens once the scan frame is laid out.
     */
    public void startScanning(Activity activity, boolean permanentlyDenied, Object config) {
        scanConfig = config;
        if (activity != null && PermissionChecker.isGranted(activity, PermissionConstant.PermissionType.CAMERA)) {
            scanning = true;
            if (overlayPositioned) setupCamera((FragmentActivity) activity);
            else post(new OverlayLayoutTask(this, (FragmentActivity) activity));
        } else if (scanListener != null) {
            scanListener.requestCameraPermission(permanentlyDenied);
        }
    }

    /** Opens the camera behind the preview, its frames read by a QR detector. */
    public void setupCamera(FragmentActivity activity) {
        if (cameraPreview.cameraSource == null) {
            BarcodeDetector detector = new BarcodeDetector.Builder(activity).build();
            detector.setProcessor(new BarcodeProcessor(this, null, null, null));
            cameraPreview.cameraSource = new ScanCameraSource(detector);
        }
        cameraPreview.startRequested = true;
        try {
            cameraPreview.startCamera();
        } catch (IOException | SecurityException e) {
            scanning = false;
            showMessage(getContext(), getInvalidQrMessage(this));
        }
    }

    public void stopCamera() {
        scanning = false;
        if (cameraPreview.cameraSource != null) cameraPreview.cameraSource.stop();
        if (timeoutHandler != null && timeoutTask != null) timeoutHandler.removeCallbacks(timeoutTask);
        timeoutScheduled = false;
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
        if (scanListener != null) {
            scanListener.showScanResultDialog(null, getContext().getString(R.string.not_available).replace("#", orderMode),
                    getContext().getString(R.string.base_dialog_ok), null, null);
        }
    }

    /** No store has the code read or typed (source "manual" or a scan): the host says so. */
    public void showStoreNotFound(String source) {
        if (scanListener != null) {
            scanListener.showScanResultDialog(null, getContext().getString(R.string.error_pick_up_no_store_found),
                    getContext().getString(R.string.base_dialog_ok), null, null);
        }
    }

    /** A link that needs no lookup here: the scanner is free to read the next code. */
    public void onDeepLinkResult(boolean open) {
        loadingView.setVisibility(GONE);
        processingScan = false;
    }

    /** The app link a scanned link stands for goes to the host like any code read. */
    @Override
    public void onDeepLinkResolved(String link) {
        loadingView.setVisibility(GONE);
        if (scanListener != null) scanListener.handleScanResult(link);
    }

    public void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void logEvent(String eventAction, String eventName, String moduleName) {
        if (scanListener != null) scanListener.sendStoreDetails(eventAction, eventName, moduleName, "");
    }

    public static String getInvalidQrMessage(QRCodeReaderView view) {
        return view.getContext().getString(R.string.qr_invalid_code);
    }

    public static String getMultipleQrMessage(QRCodeReaderView view) {
        return view.getContext().getString(R.string.qr_multiple_codes);
    }

    public static String getTitleText(QRCodeReaderView view) {
        return view.getContext().getString(R.string.qr_timeout_title);
    }

    public static String getMessageText(QRCodeReaderView view) {
        return view.getContext().getString(R.string.qr_timeout_message);
    }

    public static String getPrimaryText(QRCodeReaderView view) {
        return view.getContext().getString(R.string.qr_timeout_select_from_list);
    }

    public static String getSecondaryText(QRCodeReaderView view) {
        return view.getContext().getString(R.string.qr_timeout_try_again);
    }
}
