package com.sydevan.me.customComponent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.torlevex.api.model.config.intoto.IntotoConfig;

/**
 * Card that shows a product image over the themed background that the image config names for the
 * place the card is shown in.
 */
public class ProductImageCardView extends CardView {

    public enum ImageBackgroundType { PRODUCT, ADDON, CUSTOMIZATION, COMPLETE }

    public final ImageView backgroundView;
    public final ImageView imageView;

    public ProductImageCardView(Context context) {
        this(context, null);
    }

    public ProductImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(backgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads imageUrl (the placeholder while it loads or when there is none) and, when the themed
     * images are enabled, the background the config gives for the type.
     */
    public void loadImage(String imageUrl, ImageBackgroundType type, Drawable placeholder, IntotoConfig config, boolean themeEnabled) {
        String backgroundUrl = themeEnabled && config != null && Boolean.TRUE.equals(config.getEnableTheme())
                ? backgroundUrl(type, config) : null;
        if (TextUtils.isEmpty(backgroundUrl)) {
            Glide.with(this).clear(backgroundView);
            backgroundView.setImageDrawable(null);
        } else {
            Glide.with(this).load(backgroundUrl).into(backgroundView);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).clear(imageView);
            imageView.setImageDrawable(placeholder);
        } else {
            Glide.with(this).load(imageUrl).placeholder(placeholder).error(placeholder).into(imageView);
        }
    }

    private static String backgroundUrl(ImageBackgroundType type, IntotoConfig config) {
        switch (type) {
            case ADDON:
                return config.getBgUpsell();
            case CUSTOMIZATION:
                return config.getBgCustomization();
            case COMPLETE:
                return config.getBgCompleteMeal();
            default:
                return config.getBgProductList();
        }
    }
}
