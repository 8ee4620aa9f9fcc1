/*
 * Observes the recent-address list and mirrors it into the address view model, hiding the recent
 * section when the list is null or empty.
 */
package com.sydevan.me.ui.home.location.savedaddress;

import android.view.View;

import com.torlevex.api.db.entity.address.Address;

import java.util.ArrayList;
import java.util.List;

import common.support.AddressViewModel;
import androidx.lifecycle.Observer;
public final class RecentAddressObserver implements Observer {
    public final SavedAddressFragment fragment;

    public RecentAddressObserver(SavedAddressFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onChanged(Object o) {
        List<Address> addresses=(List<Address>)o;

        if (addresses==null || addresses.size()<=0) {
            fragment.tvRecentAddressLabel.setVisibility(View.GONE);
            fragment.rvRecentAddress.setVisibility(View.GONE);
            // Returning here leaves the view model's previous recent list and items unchanged.
            return;
        }

        fragment.tvRecentAddressLabel.setVisibility(View.VISIBLE);
        fragment.rvRecentAddress.setVisibility(View.VISIBLE);

        AddressViewModel viewModel=fragment.addressViewModel;
        // The view model's list is cleared and refilled in place, so every reference to that same
        // list object sees the new addresses.
        ArrayList recentAddressList=viewModel.recentAddressList;
        recentAddressList.clear();
        recentAddressList.addAll(addresses);
        // Items are rebuilt from the new addresses with the view model's current recent selection.
        viewModel.recentAddressItems.setValue(AddressViewModel.toAddressItems(3, addresses, viewModel.recentSelection));
    }
}
