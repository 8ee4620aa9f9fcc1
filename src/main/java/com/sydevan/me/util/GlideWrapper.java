package com.sydevan.me.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.util.HashMap;
import java.util.Map;

/** Loads one image through Glide; a failed load with loadPath set is kept in reloadMap (image to widget type) for a later reload. */
public final class GlideWrapper {
    public static final Map<String, String> reloadMap = new HashMap<>();

    public static class GlideRequestBuilder {
        public String url, imageUrl, fallbackUrl, secondaryUrl, cacheKey, sourceKey, tag, viewTag;
        public Drawable placeholder, placeHolder, placeholderDrawable, error, errorDrawable, fallback;
        public boolean centerCrop, isCenterCrop, isCircular, loadPath, diskCache = true, animateChanges = true;
        public int radius, cornerRadius, priority, scaleType = -1;
        /** How often a failed load is tried again with the fallback URL (0 or 1). */
        public int retryCount = 1;

        @SafeVarargs
        private static <T> T first(T... values) {
            for (T value : values) if (value != null) return value;
            return null;
        }

        public void into(ImageView view) {
            String source = first(url, imageUrl);
            String retry = first(fallbackUrl, secondaryUrl);
            String widgetType = first(viewTag, tag);
            String key = first(cacheKey, sourceKey);
            RequestOptions options = new RequestOptions()
                    .placeholder(first(placeholder, placeHolder, placeholderDrawable))
                    .error(first(error, errorDrawable, fallback));
            if (centerCrop || isCenterCrop) options = options.centerCrop();
            if (scaleType == 0) options = options.fitCenter();
            if (scaleType == 1) options = options.centerInside();
            if (isCircular) options = options.circleCrop();
            int corner = Math.max(radius, cornerRadius);
            if (corner > 0) options = options.transform(new RoundedCorners(corner));
            if (!diskCache) options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
            if (key != null) options = options.signature(new ObjectKey(key));
            if (priority == 1) options = options.priority(Priority.HIGH);
            if (!animateChanges) options = options.dontAnimate();
            RequestBuilder<Drawable> request = Glide.with(view).load(source).apply(options);
            if (retry != null && retryCount > 0) request = request.error(Glide.with(view).load(retry).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (source != null) reloadMap.remove(source);
                    return false;
                }
            }));
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (loadPath && source != null && widgetType != null) reloadMap.put(source, widgetType);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (source != null) reloadMap.remove(source);
                    return false;
                }
            }).into(view);
        }

        public void execute(ImageView view) {
            into(view);
        }

        public void load(ImageView view) {
            into(view);
        }
    }

    public static class ImageRequest extends GlideRequestBuilder {
    }

    public static class Request extends GlideRequestBuilder {
    }
}
