/*
 * Observes the saved-address list, stores it on the fragment, and shows or hides the saved section
 * and the add-address label to match.
 */
package com.sydevan.me.ui.home.location.savedaddress;

import android.view.View;

import com.torlevex.api.db.entity.address.Address;

import java.util.ArrayList;
import java.util.List;

import common.support.AddressViewModel;
import androidx.lifecycle.Observer;
public final class SavedAddressObserver implements Observer {
    public final SavedAddressFragment fragment;

    public SavedAddressObserver(SavedAddressFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onChanged(Object o) {
        List<Address> addresses=(List<Address>)o;
        // The list is stored before the empty check, so a null or empty result also replaces what
        // the fragment held. The location callback reads this for its count.
        fragment.savedAddresses = addresses;
        if (addresses!=null && addresses.size()>0) {
            fragment.tvAddAddressLabel.setVisibility(View.VISIBLE);

            fragment.tvSavedAddressLabel.setVisibility(View.VISIBLE);
            fragment.rvSavedAddress.setVisibility(View.VISIBLE);

            AddressViewModel viewModel=fragment.addressViewModel;
            // The list is cleared and refilled in place rather than replaced, so the view model
            // keeps the same list object.
            ArrayList savedAddressList=viewModel.savedAddressList;
            savedAddressList.clear();
            savedAddressList.addAll(addresses);
            // Items are rebuilt from the new addresses with the view model's current saved
            // selection.
            viewModel.savedAddressItems.setValue(AddressViewModel.toAddressItems(4, addresses, viewModel.savedSelection));
        } else {
            // Unlike the non-empty branch, this one leaves the view model's saved list with its
            // old contents.
            fragment.tvAddAddressLabel.setVisibility(View.GONE);

            fragment.tvSavedAddressLabel.setVisibility(View.GONE);
            fragment.rvSavedAddress.setVisibility(View.GONE);
        }
    }
}
