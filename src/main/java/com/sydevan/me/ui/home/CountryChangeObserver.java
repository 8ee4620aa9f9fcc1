/*
 * Reacts to the user result of a country change confirmed on the home screen. The progress dialog
 * is hidden first in every case. A null user shows a generic error. A non-null user resets cached
 * products and exclusive offers, stores the new currency preference, logs the confirm and identity
 * events, resets the address for the new country and refreshes the visible what's new rows. The
 * currency and country name are fixed when the observer is built.
 */
package com.sydevan.me.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName;
import com.kfc.egypt.R;
import com.torlevex.api.model.onboarding.UserModel;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.CartInstructionsViewModel;
import app.core.common.shared.support.util.CartSyncManager;
import androidx.lifecycle.Observer;
public final class CountryChangeObserver implements Observer {
    public final String countryName;
    public final HomeFragment fragment;
    public final String currency;

    public CountryChangeObserver(HomeFragment homeFragment, String currency, String countryName) {
        this.fragment = homeFragment;
        this.currency = currency;
        this.countryName = countryName;
    }

    @Override
    public final void onChanged(Object obj) {
        UserModel user = (UserModel) obj;
        HomeFragment homeFragment = this.fragment;
        homeFragment.hideProgressDialog();
        if (user != null) {
            // Clearing productList lets the next widget load take the what's new products afresh,
            // since HomeWidgetsObserver only fills it while it is null.
            homeFragment.productList = null;
            homeFragment.setExclusiveOffersEnabled(false);
            AppComponent.getInstance().prefManager.preferences.edit().putString("Currency", this.currency).apply();
            CartInstructionsViewModel instructionsViewModel = homeFragment.homeViewModel;
            // Logs the move from the repository's current country to the new country name, tagged
            // with the dialog name and the Confirm action.
            instructionsViewModel.logEventWithParams(instructionsViewModel.getRepository().getCountry(), this.countryName, "ChangeCountryDialogOnHome", "Confirm", false);
            homeFragment.homeViewModel.getRepository().sendIdentityEvent(EventScreenName.HOME, user.getId());
            homeFragment.resetAddressAndRefresh(this.countryName);
            HomeWidgetAdapter homeWidgetAdapter = homeFragment.adapter;
            RecyclerView recyclerView = homeFragment.rvHome;
            LinearLayoutManager linearLayoutManager = homeWidgetAdapter.getLayoutManager();
            if (linearLayoutManager != null) {
                // Refresh the visible "what's new" rows for the new currency
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                // Walks every adapter position from first to last visible.
                // findViewHolderForAdapterPosition gives null for a position with no laid-out
                // holder, and the instanceof check skips that case as well as holders of other row
                // types.
                for (int lastVisible = homeWidgetAdapter.getLayoutManager().findLastVisibleItemPosition(); firstVisible <= lastVisible; firstVisible++) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisible);
                    if (holder instanceof WhatsNewViewHolder) {
                        ((WhatsNewViewHolder) holder).refresh();
                    }
                }
                return;
            }
            return;
        }
        homeFragment.showErrorMessage(homeFragment.getString(R.string.txt_something_went_wrong));
    }
}
