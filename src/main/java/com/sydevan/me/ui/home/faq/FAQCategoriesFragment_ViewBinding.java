package com.sydevan.me.ui.home.faq;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kfc.egypt.R;

/** Binds the FAQ tabs, pager and toolbar into FAQCategoriesFragment; back taps go to onViewClicked. */
public class FAQCategoriesFragment_ViewBinding implements Unbinder {
    public FAQCategoriesFragment target;
    public View ivBackView;

    public FAQCategoriesFragment_ViewBinding(final FAQCategoriesFragment target, View source) {
        this.target = target;
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TabLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.vpFaq = Utils.findRequiredViewAsType(source, R.id.vp_faq, "field 'vpFaq'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
