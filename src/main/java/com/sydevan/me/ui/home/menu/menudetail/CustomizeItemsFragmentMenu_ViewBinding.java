package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kfc.egypt.R;
import com.sydevan.me.ui.MenuBaseFragment_ViewBinding;

/**
 * Adds the customization screen's list, tabs and saved label on top of the MenuBaseFragment
 * bindings. Taps on add to cart, view cart and reset go to onViewClicked, debounced.
 */
public class CustomizeItemsFragmentMenu_ViewBinding extends MenuBaseFragment_ViewBinding {
    public CustomizeItemsFragmentMenu target2;

    public View addToCartView;
    public View viewCartView;
    public View resetView;

    public CustomizeItemsFragmentMenu_ViewBinding(CustomizeItemsFragmentMenu target2, View source) {
        super(target2, source);

        this.target2 = target2;

        target2.parent = Utils.findRequiredViewAsType(source, R.id.container, "field 'parent'", ConstraintLayout.class);
        target2.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
        target2.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target2.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);

        addToCartView = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
        addToCartView.setOnClickListener(new ViewClickListener(target2));
        viewCartView = Utils.findRequiredView(source, R.id.cl_view_cart, "method 'onViewClicked'");
        viewCartView.setOnClickListener(new ViewClickListener(target2));
        resetView = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        resetView.setOnClickListener(new ViewClickListener(target2));
    }

    /** The subclass fields and listeners are cleared before the base unbind. */
    @Override
    public void unbind() {
        CustomizeItemsFragmentMenu target2 = this.target2;
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target2.parent = null;
        target2.rvMenuDetail = null;
        target2.tabLayout = null;
        target2.tvSaved = null;

        addToCartView.setOnClickListener(null);
        addToCartView = null;
        viewCartView.setOnClickListener(null);
        viewCartView = null;
        resetView.setOnClickListener(null);
        resetView = null;

        super.unbind();
    }

    private static final class ViewClickListener extends DebouncingOnClickListener {
        private final CustomizeItemsFragmentMenu target;

        ViewClickListener(CustomizeItemsFragmentMenu target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    }
}
