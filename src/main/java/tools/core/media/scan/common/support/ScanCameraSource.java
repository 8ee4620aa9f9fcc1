package tools.core.media.scan.common.support;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

/** The scanner's camera: each preview frame goes to the detector on a thread of its own, the newest frame first. */
public class ScanCameraSource {
    public final Object cameraLock = new Object();
    public final Detector<?> detector;
    public final FrameProcessingRunnable frameProcessor = new FrameProcessingRunnable();
    public Camera camera;
    public Thread processingThread;
    public Size previewSize;

    public ScanCameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Opens the back camera and sends its preview frames to the frame processor; null when the device has none. */
    public Camera createCamera() {
        Camera camera = Camera.open();
        if (camera == null) return null;
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Size(size.width, size.height);
        camera.setPreviewCallback((data, c) -> frameProcessor.setNextFrame(data));
        return camera;
    }

    /** Stops the frame processor and releases the camera. */
    public void stop() {
        synchronized (frameProcessor.lock) {
            frameProcessor.active = false;
            frameProcessor.lock.notifyAll();
        }
        synchronized (cameraLock) {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }

    public final class FrameProcessingRunnable implements Runnable {
        public final Object lock = new Object();
        public boolean active;
        private byte[] pendingFrame;

        void setNextFrame(byte[] data) {
            synchronized (lock) {
                pendingFrame = data;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                synchronized (lock) {
                    while (active && pendingFrame == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (!active) return;
                    data = pendingFrame;
                    pendingFrame = null;
                }
                detector.receiveFrame(new Frame.Builder().setImageData(ByteBuffer.wrap(data),
                        previewSize.getWidth(), previewSize.getHeight(), ImageFormat.NV21).build());
            }
        }
    }
}
