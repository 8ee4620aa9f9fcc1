/*
 * Row holder for the saved-cards list that binds three text views from its item layout and wires
 * only the explore label to a click callback. The click is sent to the given listener through a
 * HolderClickListener that carries action code 0 and this holder.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kfc.egypt.R;

import app.core.common.shared.support.util.HolderClickListener;

public class AddNewCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_add_new_label)
    AppCompatTextView tvAddNewLabel;
    @BindView(R.id.tv_order_label)
    AppCompatTextView tvOrderLabel;
    @BindView(R.id.tv_explore)
    AppCompatTextView tvExplore;

    /**
     * Row type id for the adapter. GetNumberVerifiedViewHolder and SavedCardsItemViewHolder
     * declare the same value 0.
     */
    public static final int VIEW_TYPE = 0;

    public AddNewCardViewHolder(View view, OnExploreClickListener ournoteListener) {
        super(view);
        ButterKnife.bind(this, view);

        // The labels keep whatever text the layout gives them, because this constructor sets no
        // text.
        tvExplore.setOnClickListener(new HolderClickListener(0, this, ournoteListener));
    }

    public interface OnExploreClickListener {
    }
}
