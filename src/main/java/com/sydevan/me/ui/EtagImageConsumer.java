/*
 * An RxJava Consumer that reloads the fragment's product image card from the stored URL each time
 * it receives a value, ignoring the value itself. The placeholder drawable, Intoto config and
 * enabled flag passed to loadImage come from the fragment's card context and preference manager,
 * and the customization background type is used.
 */
package com.sydevan.me.ui;

import android.graphics.drawable.Drawable;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.torlevex.api.model.config.intoto.IntotoConfig;

import androidx.core.content.ContextCompat;
import io.reactivex.functions.Consumer;

public final class EtagImageConsumer implements Consumer<Object> {
    public final String imageUrl;
    public final MenuBaseFragment fragment;

    public EtagImageConsumer(MenuBaseFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void accept(Object obj) {
        // The placeholder is resolved through cvProductImage's context, so the fragment's views
        // must still be bound here; MenuBaseFragment_ViewBinding.unbind sets that field to null.
        Drawable drawable = ContextCompat.getDrawable(this.fragment.cvProductImage.getContext(), com.kfc.egypt.R.drawable.d_trans_dark_2dp);
        IntotoConfig config = this.fragment.viewModel.getRepository().getDataHolder().prefManager.getIntotoConfig();
        this.fragment.viewModel.getRepository().getDataHolder().prefManager.getImageSettings();
        this.fragment.cvProductImage.loadImage(this.imageUrl, ProductImageCardView.ImageBackgroundType.CUSTOMIZATION, drawable, config, this.fragment.viewModel.getRepository().getDataHolder().prefManager.isIntotoEnabled());
    }
}
