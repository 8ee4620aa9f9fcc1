package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;

import app.core.common.shared.support.util.AppComponent;

import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.requestmodel.RegisterAddressRequest;
import com.torlevex.api.repo.AddressADPRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's change-location button opens the delivery tab, which lists the addresses the user saved. */
@RunWith(RobolectricTestRunner.class)
public class SavedAddressesTest {

    @Test
    public void deliveryListsTheSavedAddresses() throws Exception {
        OrderFixtures.loggedInAtStore();
        HomeActivity activity = LocationTestSupport.openHome(30.09, 31.32);
        boolean[] saved = {false};
        new AddressADPRepo(AppComponent.getInstance().getApiClient()).registerAddress(new RegisterAddressRequest(30.045, 31.236, "Tahrir Sq.",
                "12", "3", "Street 9", "DELIVERY", "DELIVERY", "HOME", null, null, null), result -> saved[0] = result.isSuccessful());
        TestApp.idleUntil(() -> saved[0]);
        SavedAddress current = PrefManager.getInstance().getSavedAddress();
        current.setDeliveryType(2);
        PrefManager.getInstance().saveAddress(current);
        ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment")).btnChangeLocation.performClick();
        SavedAddressFragment screen = TestApp.awaitFragment(activity.getSupportFragmentManager(), "SavedAddressFragment");
        TestApp.idleUntil(() -> screen.addressAdapter.getItemCount() > 0);

        assertEquals("Tahrir Sq.", screen.addressAdapter.getCurrentList().get(0).getDescription());
    }
}
