/*
 * Adapts an ML Kit barcode result object to the BarcodeSource interface. It forwards value type,
 * format and corner points, and derives a bounding rectangle and a URL bookmark from them.
 */
package app.core.common.shared.support.util;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzxz;
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;

public final class MlkitBarcode implements BarcodeSource {
    public final zzyb barcode;

    public MlkitBarcode(zzyb barcode) {
        this.barcode = barcode;
    }

    @Override
    public final int getValueType() {
        return barcode.zzb();
    }

    @Override
    public final Rect getBoundingBox() {
        Point[] points = barcode.zzo();
        // Without corner points there is no box, so null is returned instead of a rectangle.
        if (points == null) {
            return null;
        }
        int topEdge = Integer.MAX_VALUE;
        int bottomEdge = Integer.MIN_VALUE;
        int leftEdge = Integer.MAX_VALUE;
        int rightEdge = Integer.MIN_VALUE;
        // The box is the smallest rectangle around every corner: points (10,20), (50,18), (52,60)
        // and (8,62) give left 8, top 18, right 52 and bottom 62.
        for (Point cornerPoint : points) {
            leftEdge = Math.min(leftEdge, cornerPoint.x);
            rightEdge = Math.max(rightEdge, cornerPoint.x);
            topEdge = Math.min(topEdge, cornerPoint.y);
            bottomEdge = Math.max(bottomEdge, cornerPoint.y);
        }
        return new Rect(leftEdge, topEdge, rightEdge, bottomEdge);
    }

    @Override
    public final Point[] getCornerPoints() {
        return barcode.zzo();
    }

    @Override
    public final int getFormat() {
        return barcode.zza();
    }

    @Override
    public final Barcode.UrlBookmark getUrl() {
        zzxz urlBookmark = barcode.zzj();
        // A barcode with no bookmark yields null, and otherwise only the bookmark's URL string is
        // carried over.
        if (urlBookmark == null) {
            return null;
        }
        urlBookmark.zza();
        String url = urlBookmark.zzb();

        return new Barcode.UrlBookmark(url);
    }
}
