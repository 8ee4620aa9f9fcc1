package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;

/** Stand-in for Mobile Vision's barcode detector (play-services-vision, not served): reads a QR code from the frame with ZXing. */
public class BarcodeDetector extends Detector<Barcode> {

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        ByteBuffer buffer = frame.getGrayscaleImageData();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
            Barcode barcode = new Barcode();
            barcode.displayValue = result.getText();
            if (result.getText().matches("(?i)https?://.*")) {
                barcode.url = new Barcode.UrlBookmark();
                barcode.url.url = result.getText();
            }
            found.put(0, barcode);
        } catch (ReaderException e) {
            // no code in this frame
        }
        return found;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
