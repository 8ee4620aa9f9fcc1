/*
 * Observes an event carrying a new price config after a drive-thru store is chosen, and compares
 * it with the config captured when the observer was built. The comparison ignores case, so two
 * configs that differ only in letter case count as unchanged. When they are unchanged, or the cart
 * is empty, the menu config is published, a progress dialog is shown and the store is tagged as a
 * drive-thru address before it is passed to the view model.
 */
package com.sydevan.me.ui.home.location.drivethru;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.dpod.MenuConfigModel;
import com.torlevex.api.model.dpod.PriceConfigModel;

import androidx.lifecycle.Observer;
import app.core.common.shared.support.util.StringUtils2;

public final class DriveThruPriceChangeObserver implements Observer {
    public final DriveThruFragment fragment;
    public final PriceConfigModel oldPriceConfig;
    public final MenuConfigModel menuConfig;

    public DriveThruPriceChangeObserver(DriveThruFragment fragment, PriceConfigModel oldPriceConfig,
                                 MenuConfigModel menuConfig) {
        this.fragment=fragment;
        this.oldPriceConfig=oldPriceConfig;
        this.menuConfig=menuConfig;
    }

    @Override
    public final void onChanged(Object o) {
        PriceConfigModel newPriceConfig=(PriceConfigModel)((Event)o).getData();

        // Non-blank delivery instructions typed into the fragment are copied onto the selected
        // store first, so any later selection carries them.
        if(fragment.tvDeliveryInstructions!=null && fragment.tvDeliveryInstructions.getText()!=null &&
                fragment.tvDeliveryInstructions.getText().toString().trim().length()>0)
            fragment.selectedStore.setDeliveryInstructions(fragment.tvDeliveryInstructions.getText().toString());

        // Both configs must be non-null and non-empty; if either is missing, nothing after the
        // instruction copy happens.
        if (oldPriceConfig != null && !StringUtils2.isNullOrEmpty(oldPriceConfig.getPriceConfig()) &&
                newPriceConfig != null && !StringUtils2.isNullOrEmpty(newPriceConfig.getPriceConfig())) {
            // a changed price config with items already in the cart is handled by the fragment
            if (!oldPriceConfig.getPriceConfig().equalsIgnoreCase(newPriceConfig.getPriceConfig()) &&
                    fragment.cartItems != null && fragment.cartItems.size() > 0)
                DriveThruFragment.proceedWithPickup(fragment, false, menuConfig);
            else {
                fragment.viewModel.publishMenuConfig(menuConfig);
                fragment.showProgressDialog();
                fragment.selectedStore.setAddressType("DRIVETHRU");
                fragment.selectedStore.setAddressSubType("DRIVETHRU");
                fragment.viewModel.setSelectedStore(fragment.selectedStore, 5, fragment.selectionSource);
            }
        }
    }
}
