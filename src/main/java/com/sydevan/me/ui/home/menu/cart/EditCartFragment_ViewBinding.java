/*
 * Binds the edit-cart screen's list, title and count labels into an EditCartFragment, and routes
 * its edit and back buttons to the fragment's onViewClicked. The two clickable views are kept here
 * so that unbind can detach their listeners. unbind clears every field and may be called only
 * once.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class EditCartFragment_ViewBinding implements Unbinder {
    public EditCartFragment target;

    public View viewEdit;

    public View viewBack;

    /**
     * source must contain all five IDs with the stated types. Otherwise the first failing lookup
     * throws and the remaining fields stay unset.
     */
    public EditCartFragment_ViewBinding(EditCartFragment target, View source) {
        this.target = target;

        View view;
        target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
        viewEdit = view;
        // Both buttons share one debounced handler on the fragment, so onViewClicked has to tell
        // edit and back apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
        target.tvNoOfCartItems = Utils.findRequiredViewAsType(source, R.id.tv_no_of_cart_items, "field 'tvNoOfCartItems'", AppCompatTextView.class);
    }

    @Override
    public final void unbind() {
        EditCartFragment target = this.target;
        // target doubles as the bound flag. Once it is null, a repeat call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the fragment's view fields lets the layout be collected while the fragment
        // itself lives on.
        target.rvCart = null;
        target.tvEdit = null;
        target.ivBack = null;
        target.tvCart = null;
        target.tvNoOfCartItems = null;

        // Detaching the listeners drops the views' references back to the fragment.
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
