/*
 * On each change, rebinds every GoGreenViewHolder currently attached in the cart list with the
 * view model's go-green config. It then asks the view model to fetch the config again. Nothing
 * runs when the list or its adapter is missing.
 */
package com.sydevan.me.ui.home.menu.cart;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.cart.viewholders.GoGreenViewHolder;

import androidx.lifecycle.Observer;

public final class GoGreenRefreshObserver implements Observer
{
    public final CartFragment fragment;

    public GoGreenRefreshObserver(CartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o)
    {
        Boolean refreshGoGreen = (Boolean) o;
        if (fragment.rvCart != null && null != fragment.rvCart.getAdapter())
        {
            int itemCount = fragment.rvCart.getAdapter().getItemCount();
            for (int i = 0; i < itemCount; i++)
            {
                // Returns null for positions without a laid-out holder, so only attached rows are
                // rebound.
                RecyclerView.ViewHolder viewHolder = fragment.rvCart.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof GoGreenViewHolder)
                    ((GoGreenViewHolder) viewHolder).bind
                            (fragment.cartViewModel.getGoGreenConfig());
                // Sits inside the loop, so it runs once per adapter position; for example, 5 rows
                // mean 5 fetches per change.
                fragment.cartViewModel.fetchGoGreenConfig
                        (fragment.optionalGoGreenConfig);
            }
        }
    }
}
