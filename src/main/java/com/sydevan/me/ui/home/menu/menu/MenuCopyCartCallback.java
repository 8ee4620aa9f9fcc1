/*
 * Replays a product tap into MenuListFragmentCopy once its add-on dialog closes, going through
 * that fragment's menuViewModel. The fields hold the tap's start coordinates, quantity change,
 * product, customization, cart rows and anchor view, all fixed at construction. Selected add-ons
 * and a plain proceed both reset a navigation in progress, call updateCustomization and reload the
 * image on the anchor view; cancelling just nulls the fragment's bottomSheet.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;

import java.util.HashMap;
import java.util.List;

public final class MenuCopyCartCallback implements DialogUtils2.AddOnListener {
    public final MenuListFragmentCopy fragment;
    public final float startX;
    public final float startY;
    public final QuantityChange quantityChange;
    public final ProductDbDto product;
    public final CustomizationTable customization;
    public final List cartItems;
    public final View anchorView;

    public MenuCopyCartCallback(
            MenuListFragmentCopy fragment,
            float startX,
            float startY,
            QuantityChange quantityChange,
            ProductDbDto product,
            CustomizationTable customization,
            List cartItems,
            View anchorView
    ) {
        this.fragment = fragment;
        this.startX = startX;
        this.startY = startY;
        this.quantityChange = quantityChange;
        this.product = product;
        this.customization = customization;
        this.cartItems = cartItems;
        this.anchorView = anchorView;
    }

    /**
     * Applies the chosen add-on map, then sends the customization-done event with the same map.
     */
    @Override
    public void onAddOnsSelected(HashMap addOnsResult) {
        if (fragment.menuViewModel.navigator.isNavigating()) {
            fragment.host.resetNavigation();
        }
        fragment.menuViewModel.updateCustomization(
                startX,
                startY,
                quantityChange,
                product,
                customization,
                addOnsResult
        );
        fragment.menuViewModel.trackCustomizationDone(product, addOnsResult);
        fragment.loadProductImage(anchorView, product);
    }

    /**
     * The do-not-ask-again flag is stored before the customization is applied with no add-ons, and
     * no tracking event follows.
     */
    @Override
    public void onProceed() {
        if (fragment.menuViewModel.navigator.isNavigating()) {
            fragment.host.resetNavigation();
        }
        fragment.menuViewModel.markDoNotAskAgain(product);
        fragment.menuViewModel.updateCustomization(
                startX,
                startY,
                quantityChange,
                product,
                customization,
                null
        );
        fragment.loadProductImage(anchorView, product);
    }

    @Override
    public void onAddOnsCancelled() {
        fragment.bottomSheet = null;
    }
}
