package com.torlevex.api.model;

/** A row of the cart list: a cart item, a bill line or a section. */
public interface ICartItem {
    /** The cart list's view type of this row. */
    int getItemViewType();
}
