package com.sydevan.me.ui.home.contactless;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

/** Binds the web page, its toolbar and container into ContactLessWebFrament; back taps go to onViewClicked. */
public class ContactLessWebFrament_ViewBinding implements Unbinder {
    public ContactLessWebFrament target;
    public View ivBackView;

    public ContactLessWebFrament_ViewBinding(final ContactLessWebFrament target, View source) {
        this.target = target;
        target.clStaticContainer = Utils.findRequiredViewAsType(source, R.id.cl_static_container, "field 'clStaticContainer'", ConstraintLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
