/*
 * Serves one of two roles, chosen by the constructor and recorded in mode. In mode 0 it encodes
 * images: encode rewraps a drawable resource's bitmap as a pool-backed BitmapResource and passes
 * it to the delegate encoder. In mode 1 it caches strings read from a SecureResourceStore in a
 * ConcurrentHashMap. Calling a method of the other role throws ClassCastException, because payload
 * and delegate are cast to that role's types.
 */
package app.core.common.shared.support.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class SecureResourceCache implements ResourceEncoder, StringResourceReader {
    public final int mode;
    public final Object payload;
    public final Object delegate;

    public SecureResourceCache(Context context, String name) {
        this.mode = 1;
        this.payload = new ConcurrentHashMap<>();
        this.delegate = new SecureResourceStore(context, name);
    }

    public SecureResourceCache(BitmapPool bitmapPool, BitmapEncoder transformation) {
        this.mode = 0;
        this.payload = bitmapPool;
        this.delegate = transformation;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(EncodeOptions options) {
        return ((ResourceEncoder) this.delegate).getEncodeStrategy(options);
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        // The resource's drawable must be a BitmapDrawable; its bitmap is rewrapped with the pool
        // before the delegate encodes it.
        ResourceHandle bitmapResource = (ResourceHandle) data;
        BitmapResource processedImage = new BitmapResource(((BitmapDrawable) bitmapResource.get()).getBitmap(), (BitmapPool) this.payload);
        return ((ResourceEncoder) this.delegate).encode(processedImage, file, options);
    }

    @Override
    public String getString(String namespace, String key) {
        ConcurrentHashMap cache = (ConcurrentHashMap) this.payload;
        // The cache is looked up by namespace only. On a miss the store is read with namespace and
        // key; a null read is not cached, and the key itself is returned instead.
        String cachedValue = (String) cache.get(namespace);

        if (cachedValue != null) {
            return cachedValue;
        }

        String value = ((SecureResourceStore) this.delegate).reader.read(namespace, key);
        if (value == null) {
            return key;
        } else {
            cache.put(namespace, value);
            return value;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1:
                return "SecurityResourcesReader{mKey=, encrypt=true}";
            default:
                return super.toString();
        }
    }
}
