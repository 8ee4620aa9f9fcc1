/*
 * Updates the edit-cart fragment's item-count label from an Event<Integer>. A count of exactly 1
 * uses the cart_item string; any other count, including 0, uses cart_items. For example, 3 is
 * formatted into cart_items as "3". Null events or null contents leave the label unchanged.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;

import app.core.common.shared.support.util.Observer;

public final class CartItemCountObserver2 implements Observer
{
    public final EditCartFragment fragment;

    public CartItemCountObserver2(EditCartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o)
    {
        // The cast is unchecked; a value that is not an Event fails later when its content is read
        // as an Integer.
        Event<Integer> noOfCartItem = (Event<Integer>) o;
        if (null != noOfCartItem && noOfCartItem.peekContent() != null)
        {
            // Unboxing is safe here because null content was excluded just above.
            if (noOfCartItem.peekContent() == 1)
            {
                fragment.tvNoOfCartItems.setText(String.format(
                        fragment.getString(R.string.cart_item),
                        String.valueOf(noOfCartItem.peekContent())));
            }
            else
            {
                fragment.tvNoOfCartItems.setText(String.format(
                        fragment.getString(R.string.cart_items),
                        String.valueOf(noOfCartItem.peekContent())));
            }
        }
    }
}
