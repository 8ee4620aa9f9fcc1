/*
 * An RxJava error Consumer that responds to any failure by loading the fragment's product image
 * card again from the same URL with the customization background. The result is the same image
 * load that EtagImageConsumer performs on success, so an error still leaves the card showing that
 * URL's image.
 */
package com.sydevan.me.ui;

import android.graphics.drawable.Drawable;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.torlevex.api.model.config.intoto.IntotoConfig;

import androidx.core.content.ContextCompat;
import io.reactivex.functions.Consumer;

public final class ImageErrorConsumer implements Consumer<Object> {
    public final String imageUrl;
    public final MenuBaseFragment fragment;

    public ImageErrorConsumer(MenuBaseFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void accept(Object obj) {
        // The value is cast without a check, so a non-Throwable value throws ClassCastException;
        // after the cast it is not used.
        Throwable th = (Throwable) obj;
        this.fragment.getClass();
        new ImageEtag().setEtag("0");
        // As in EtagImageConsumer, cvProductImage must be non-null, which holds only between
        // binding and unbind.
        Drawable drawable = ContextCompat.getDrawable(this.fragment.cvProductImage.getContext(), com.kfc.egypt.R.drawable.d_trans_dark_2dp);
        IntotoConfig config = this.fragment.viewModel.getRepository().getDataHolder().prefManager.getIntotoConfig();
        this.fragment.viewModel.getRepository().getDataHolder().prefManager.getImageSettings();
        this.fragment.cvProductImage.loadImage(this.imageUrl, ProductImageCardView.ImageBackgroundType.CUSTOMIZATION, drawable, config, this.fragment.viewModel.getRepository().getDataHolder().prefManager.isIntotoEnabled());
    }
}
