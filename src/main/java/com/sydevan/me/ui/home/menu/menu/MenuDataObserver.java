/*
 * Feeds each new product event into MenuListFragment. It stores the items, resubmits them to the
 * adapter, scrolls to a highlighted product when needed, ends the shimmer on a reset and shows the
 * parent tab only when items exist.
 */
package com.sydevan.me.ui.home.menu.menu;

import com.torlevex.api.db.entity.menu.ProductUiDto;
import com.torlevex.api.model.base.Event;

import java.util.List;

import app.core.common.shared.support.util.Observer;

/**
 * Observes menu products and updates the UI accordingly.
 */
public final class MenuDataObserver implements Observer {
    public final MenuListFragment fragment;
    public final boolean resetFilters;

    public MenuDataObserver(MenuListFragment fragment, boolean resetFilters) {
        this.fragment = fragment;
        this.resetFilters = resetFilters;
    }

    @Override
    public void onChanged(Object o) {
        Event<List<ProductUiDto>> result = (Event<List<ProductUiDto>>) o;
        if (result == null || result.isAlreadyHandled())
            return;

        List<ProductUiDto> products = result.getData();

        // replaceUiItems runs first because the adapter is given fragment.uiItems, not the raw
        // event list.
        fragment.replaceUiItems(products);
        fragment.productAdapter.updateProducts(
                fragment.uiItems,
                fragment.productMap,
                fragment.categoryId
        );

        // Scrolls when highlighting is on, or when both the pending product id and the category id
        // are non-negative.
        if (fragment.highlightProduct ||
                (fragment.pendingProductId >= 0 && fragment.categoryId >= 0)) {
            fragment.scrollToHighlighted(fragment.uiItems);
        }

        if (resetFilters) {
            fragment.stopShimmer();
            fragment.setShimmerVisible(false);
        }

        fragment.setParentTabVisible(
                fragment.uiItems != null && !fragment.uiItems.isEmpty()
        );
    }
}
