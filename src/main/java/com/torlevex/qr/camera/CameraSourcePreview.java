/*
 * A view group hosts one SurfaceView, keeps the camera preview scaled to cover the view's bounds,
 * and starts the scan camera source. Two flags gate the start: startRequested and surfaceReady.
 * startCamera creates and wires the camera only when both are true. The surface callback sets
 * surfaceReady, and both surface creation and every layout pass call startCamera. Whichever of
 * them comes last after a start is requested opens the camera. Start failures inside those
 * callbacks are logged, not thrown.
 */
package com.torlevex.qr.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

import tools.core.media.scan.common.support.ScanCameraSource;

/** Preview the camera image in the screen. */
public class CameraSourcePreview extends ViewGroup {
    public final Context context;
    public final SurfaceView surfaceView;
    /**
     * Must be true for startCamera to do anything. It is cleared only after a start attempt on a
     * ready surface that does not throw, so a failed attempt is retried on the next layout or
     * surface creation.
     */
    public boolean startRequested;
    /**
     * Tracks the SurfaceHolder lifecycle through SurfaceStateCallback; the camera needs an
     * existing surface to bind its preview display to.
     */
    public boolean surfaceReady;
    /**
     * Must be set before both flags are true, because startCamera dereferences it without a null
     * check.
     */
    public ScanCameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startRequested = false;
        surfaceReady = false;

        surfaceView = new SurfaceView(context);
        // The callback is registered before the view is added, so the surfaceCreated event for
        // this surface reaches the flag.
        surfaceView.getHolder().addCallback(new SurfaceStateCallback());
        addView(surfaceView);
    }

    public final void startCamera() throws IOException, SecurityException {
        if (startRequested) {
            if (surfaceReady) {
                ScanCameraSource cameraSource = this.cameraSource;
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                // Creation, binding and thread start all happen under the source's cameraLock. The
                // null check turns a repeated call into a no-op while a camera already exists.
                synchronized (cameraSource.cameraLock) {
                    if (cameraSource.camera == null) {
                        Camera camera = cameraSource.createCamera();
                        cameraSource.camera = camera;
                        // If createCamera returns null, nothing is started, but startRequested is
                        // still cleared below.
                        if (camera != null) {
                            try {
                                camera.setPreviewDisplay(surfaceHolder);
                            } catch (IOException e) {
                                // On a binding failure the camera is released and the field reset
                                // before rethrowing, so the next attempt starts from an empty
                                // source.
                                camera.release();
                                cameraSource.camera = null;
                                throw e;
                            }
                            cameraSource.camera.startPreview();
                            cameraSource.processingThread = new Thread(cameraSource.frameProcessor);
                            ScanCameraSource.FrameProcessingRunnable frameProcessor = cameraSource.frameProcessor;
                            // The frame processor is marked active and any threads waiting on its
                            // lock are notified before its thread starts.
                            synchronized (frameProcessor.lock) {
                                frameProcessor.active = true;
                                frameProcessor.lock.notifyAll();
                            }
                            cameraSource.processingThread.start();
                        }
                    }
                }
                startRequested = false;
            }
        }
    }

    /** Performs the process of resizing the preview to fit the screen. */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ScanCameraSource cameraSource = this.cameraSource;
        Size previewSize = null;
        // These are the fallback dimensions used when there is no source or it has no preview size
        // yet.
        int previewWidth = 320;
        int previewHeight = 240;
        if (cameraSource != null) {
            previewSize = cameraSource.previewSize;
            if (previewSize != null) {
                previewWidth = previewSize.getWidth();
                previewHeight = previewSize.getHeight();
            }
        }

        // Width and height are swapped unless the device is in portrait mode.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation != Configuration.ORIENTATION_PORTRAIT) {
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }

        int childWidth = right - left;
        int childHeight = bottom - top;

        // The preview's height is compared with the view width and its width with the view height,
        // so the larger ratio is the scale that covers the whole view.
        float widthRatio = childWidth / (float) previewHeight;
        float heightRatio = childHeight / (float) previewWidth;

        int childXOffset;
        int childYOffset;

        // Scale the child to fill the layout and center the overflowing side.
        if (widthRatio > heightRatio) {
            int scaledHeight = (int) ((float) previewWidth * widthRatio);
            childYOffset = (scaledHeight - childHeight) / 2;
            childHeight = scaledHeight;
            childXOffset = 0;
        } else {
            int scaledWidth = (int) ((float) previewHeight * heightRatio);
            childXOffset = (scaledWidth - childWidth) / 2;
            childWidth = scaledWidth;
            childYOffset = 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(childXOffset * -1, childYOffset * -1, childWidth-childXOffset, childHeight-childYOffset);
        }

        // onLayout cannot throw checked exceptions, so start failures are logged here.
        try {
            // Layout is the second trigger for starting, covering the case where the surface
            // already existed when the start was requested.
            startCamera();
        } catch (SecurityException se) {
            Log.e("CameraSourcePreview", "Could not start camera source.", se);
        } catch (IOException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }

    public final class SurfaceStateCallback implements SurfaceHolder.Callback {
        @Override public final void surfaceCreated(SurfaceHolder surface) {
            // The flag is set before calling startCamera, so this path can open the camera if a
            // start was already requested.
            surfaceReady = true;
            try {
                startCamera();
            } catch (SecurityException | IOException e) {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            }
        }

        @Override public final void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag changes here; the camera and its processing thread are not touched by
            // this callback.
            surfaceReady = false;
        }

        @Override public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
    }
}
