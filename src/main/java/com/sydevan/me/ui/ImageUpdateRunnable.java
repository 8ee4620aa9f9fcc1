/*
 * An RxJava Action that, when it runs, loads the fragment's product image card from the stored URL
 * with the customization background. This is the same load done by EtagImageConsumer and
 * ImageErrorConsumer. The Intoto config and enabled flag are read from the preference manager at
 * run time, so values saved before the action runs are the ones applied.
 */
package com.sydevan.me.ui;

import android.graphics.drawable.Drawable;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.torlevex.api.model.config.intoto.IntotoConfig;

import androidx.core.content.ContextCompat;
import io.reactivex.functions.Action;

public final class ImageUpdateRunnable implements Action {
    public final String imageUrl;
    public final MenuBaseFragment fragment;

    public ImageUpdateRunnable(MenuBaseFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        this.fragment.getClass();
        new ImageEtag().setEtag("0");
        // Depends on cvProductImage still being bound; after the fragment's unbind this
        // dereference fails.
        Drawable drawable = ContextCompat.getDrawable(this.fragment.cvProductImage.getContext(), com.kfc.egypt.R.drawable.d_trans_dark_2dp);
        IntotoConfig config = this.fragment.viewModel.getRepository().getDataHolder().prefManager.getIntotoConfig();
        this.fragment.viewModel.getRepository().getDataHolder().prefManager.getImageSettings();
        this.fragment.cvProductImage.loadImage(this.imageUrl, ProductImageCardView.ImageBackgroundType.CUSTOMIZATION, drawable, config, this.fragment.viewModel.getRepository().getDataHolder().prefManager.isIntotoEnabled());
    }
}
