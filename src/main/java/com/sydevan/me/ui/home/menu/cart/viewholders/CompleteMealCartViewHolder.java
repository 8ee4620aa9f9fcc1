/*
 * Shows a cart item's add-ons as a horizontal list inside a nested RecyclerView. The constructor
 * binds the views, creates one AddOnsAdapter per holder, gives the adapter a reference back to
 * this holder, and attaches it with a horizontal layout manager. bindAddOns then shows or hides
 * the whole row depending on whether there are add-ons, and submits the list to that adapter.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.kfc.egypt.R;

import java.util.ArrayList;

import app.core.common.shared.support.util.AddOnsAdapter;
import app.core.common.shared.support.util.AddOnsDiffCallback;

public class CompleteMealCartViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @BindView(R.id.addon_parent)
    LinearLayout addonParent;

    /**
     * This interface has no methods. It is kept in the listener field, which the adapter can reach
     * through its holder reference.
     */
    public interface AddOnsListener {

    }
    public final AddOnsListener listener;
    public final AddOnsAdapter addOnsAdapter;

    public CompleteMealCartViewHolder(View itemView, AddOnsListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        addOnsAdapter = new AddOnsAdapter(new AddOnsDiffCallback());
        // The back-reference is set before the adapter is attached, so it is already present when
        // rows are first bound.
        addOnsAdapter.holder = this;
        rvMore.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvMore.setAdapter(addOnsAdapter);

    }

    public void bindAddOns(AddOnsCartItem addOnsCartItem) {
        // With an empty add-on list the whole row becomes GONE and takes no space, but the empty
        // list is still submitted below. getAddOns() must not return null, or size() throws.
        if (addOnsCartItem.getAddOns().size() > 0) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }

        // A new ArrayList copy is submitted. Later changes to the item's own add-on list therefore
        // do not change the list the adapter already holds.
        addOnsAdapter.submitList(new ArrayList<>(addOnsCartItem.getAddOns()));
    }


}
