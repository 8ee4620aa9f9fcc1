package com.sydevan.me.ui.webview;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

/** Binds the payment page's back icon and toolbar title into WebviewActivity. */
public class WebviewActivity_ViewBinding implements Unbinder {
    public WebviewActivity target;

    public WebviewActivity_ViewBinding(WebviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
