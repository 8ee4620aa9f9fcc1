/*
 * Row holder shown in the saved-cards list in place of cards, using the same three view ids as the
 * add-new-card row. After binding, the constructor replaces the text of the order label and the
 * explore label with string resources, resolved through ContextResources and the application
 * context. Taps on the explore label reach the given listener through a CallbackClickListener with
 * action code 1.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.kfc.egypt.R;

import lib.app.core.shared.support.helpers.CallbackClickListener;
import app.core.common.shared.support.util.ContextResources;
import lib.app.core.shared.support.helpers.TextViewHelper;

public class GetNumberVerifiedViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_add_new_label)
    AppCompatTextView tvAddNewLabel;
    @BindView(R.id.tv_order_label)
    AppCompatTextView tvOrderLabel;
    @BindView(R.id.tv_explore)
    AppCompatTextView tvExplore;

    /**
     * Same value 0 as the other row holders in this package.
     */
    public static final int VIEW_TYPE = 0;

    public GetNumberVerifiedViewHolder(View view, OnVerifyClickListener ournoteListener) {
        super(view);
        ButterKnife.bind(this, view);

        ContextResources.Factory factory = ContextResources.FACTORY;
        // Text comes from App.appContext, not the row's own context, so the strings follow
        // whatever configuration that context holds.
        TextViewHelper.setText(factory, App.appContext, R.string.please_verify_mobile_to_enable_saved_cards, tvOrderLabel);

        TextViewHelper.setText(factory, App.appContext, R.string.verify_mobile_number, tvExplore);

        // tvAddNewLabel is bound but left with its layout text.
        tvExplore.setOnClickListener(new CallbackClickListener(ournoteListener, 1));
    }

    public interface OnVerifyClickListener {
    }
}
