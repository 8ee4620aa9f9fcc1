/*
 * Binds StaticPageFragment's back button, toolbar title and static content container from its
 * layout, and sends back-button taps to onViewClicked through a debouncing listener. unbind nulls
 * the fragment's fields and detaches the listener, and it may run only once.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class StaticPageFragment_ViewBinding implements Unbinder {
    public StaticPageFragment target;

    /**
     * Kept here so unbind can still detach the listener after the fragment's ivBack has been
     * nulled.
     */
    public View ivBackView;

    public StaticPageFragment_ViewBinding(final StaticPageFragment target, View source) {
        this.target = target;

        View view;
        // Throws if iv_back is missing from source; castView then throws if the view is not an
        // AppCompatImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        view.setOnClickListener(new BackClickListener(target));

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);

        target.clStaticContainer = Utils.findRequiredViewAsType(source, R.id.cl_static_container, "field 'clStaticContainer'", ConstraintLayout.class);
    }

    @Override
    public final void unbind() {
        StaticPageFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.clStaticContainer = null;

        // Removing the listener drops the view's reference to the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }

    /**
     * Ignores a click that arrives before ButterKnife re-enables clicks on the main thread, and
     * shares that state with every other debouncing listener.
     */
    private static final class BackClickListener extends DebouncingOnClickListener {
        private final StaticPageFragment target;

        BackClickListener(StaticPageFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    }
}
