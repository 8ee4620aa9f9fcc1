/*
 * Fits the scanner overlay to the scan frame once that frame has been measured and laid out. It
 * copies the frame's measured size into the reader, insets the overlay bounds from the frame's
 * edges, and sizes the camera preview and loading view to match. It then calls setupCamera. The
 * whole step is skipped when the frame has no size yet or its edges equal the overlay's.
 */
package com.torlevex.qr.ui;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

public final class OverlayLayoutTask implements Runnable {
    public final Activity activity;
    public final QRCodeReaderView reader;

    @Override
    public final void run() {
        QRCodeReaderView view = this.reader;
        if (view.scanListener == null) {
            return;
        }
        // Measured sizes are stored first because the guard below and the layout params both use
        // them.
        view.frameHeight = view.scanFrame.getMeasuredHeight();
        view.frameWidth = view.scanFrame.getMeasuredWidth();
        // This proceeds only when both sizes are nonzero and at least one frame edge differs from
        // the overlay edge on the same side.
        if (!(this.reader.frameWidth == 0 || this.reader.frameHeight == 0 || (this.reader.scanFrame.getLeft() == this.reader.overlay.getLeftPos() && this.reader.scanFrame.getTop() == this.reader.overlay.getTopPos() && this.reader.scanFrame.getBottom() == this.reader.overlay.getBottomPos() && this.reader.scanFrame.getRight() == this.reader.overlay.getRightPos()))) {
            this.reader.overlayPositioned = true;
            ScannerOverlay overlay = this.reader.overlay;
            int left = this.reader.scanFrame.getLeft();
            int right = this.reader.scanFrame.getRight();
            int top = this.reader.scanFrame.getTop();
            int bottom = this.reader.scanFrame.getBottom();
            // The overlay sits 13 px inside the scan frame on every side.
            overlay.leftPos = left + 13;
            overlay.rightPos = right - 13;
            overlay.topPos = top + 13;
            overlay.bottomPos = bottom - 13;
            // Redraws the overlay with its new bounds.
            overlay.invalidate();
            // Both casts require these views to sit in a RelativeLayout, whose params they cast
            // to.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.reader.cameraPreview.getLayoutParams();
            layoutParams.width = this.reader.frameWidth;
            layoutParams.height = this.reader.frameHeight;
            this.reader.cameraPreview.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.reader.loadingView.getLayoutParams();
            layoutParams2.width = this.reader.frameWidth;
            layoutParams2.height = this.reader.frameHeight;
            this.reader.loadingView.setLayoutParams(layoutParams2);
            // The constructor only accepts a FragmentActivity, so this cast back from Activity
            // holds.
            this.reader.setupCamera((FragmentActivity) this.activity);
        }
    }

    public OverlayLayoutTask(QRCodeReaderView reader, FragmentActivity activity) {
        this.reader = reader;
        this.activity = activity;
    }
}
