/*
 * Applies a transformation written for bitmaps to a drawable resource. The drawable is converted
 * using the bitmap pool from the Glide instance for the context, and the wrapped transformation
 * runs on the converted value. A changed result is wrapped back as a drawable built with the
 * context's resources. When conversion fails, required decides between throwing and passing the
 * drawable through. Digest, equality and hash come only from the wrapped transformation, so two
 * instances that differ only in required compare equal.
 */
package app.core.common.shared.support.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class BitmapBackedDrawableTransformation implements c66<Drawable> {
    public final c66<Bitmap> bitmapTransformation;
    public final boolean required;

    public BitmapBackedDrawableTransformation(c66<Bitmap> bitmapTransformation, boolean required) {
        this.bitmapTransformation = bitmapTransformation;
        this.required = required;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        this.bitmapTransformation.a(messageDigest);
    }

    @Override
    public final n15<Drawable> b(
            Context context, n15<Drawable> resource, int outWidth, int outHeight) {
        l20 bitmapPool = com.bumptech.glide.a.b(context).a_4;
        Drawable drawable = resource.get();
        // A null result means the drawable could not be converted at the requested size.
        n20 result = yt1.a(bitmapPool, drawable, outWidth, outHeight);
        if (result != null) {
            n15<Bitmap> transformed = this.bitmapTransformation.b(context, result, outWidth, outHeight);
            // An equal result means the transformation changed nothing, so c() is called on the
            // converted value and the original drawable resource is returned.
            if (!transformed.equals(result)) {
                Resources resources = context.getResources();
                return (n15<Drawable>) (n15) new lf3(resources, transformed);
            } else {
                transformed.c();
                return resource;
            }
        } else if (this.required) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        } else {
            return resource;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof BitmapBackedDrawableTransformation) {
            BitmapBackedDrawableTransformation other = (BitmapBackedDrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
