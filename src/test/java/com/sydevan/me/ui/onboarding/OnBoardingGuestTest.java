package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.SideMenuTest;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.location.MapStandIn;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckoutSteps;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.torlevex.preference.CountryPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new user goes on to home without logging in: from the onboarding screen, or as a guest from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingGuestTest {

    /** The guest session that the backend gave the app. */
    private static String guest() {
        return BackendServer.get().sessionOf(CountryPrefManager.getInstance().getPrefs().getString("access_token", ""));
    }

    @Test
    public void aGuestFromTheLoginScreenSavesAnAddressAndGivesTheCountrysNumberAtCheckout() throws Exception {
        OnBoardingActivity activity = OnBoardingSteps.open();

        activity.findViewById(R.id.tv_skip).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Launcher.next(activity)).setup().get();
        assertTrue(String.valueOf(guest()).startsWith("guest-"));
        LocationTestSupport.saveAddressAt(home, 30.045, 31.236, "Tahrir St");
        assertEquals("Tahrir St", BackendServer.get().addresses(guest()).get(0).get("street").getAsString());

        // at checkout the guest gives a number on the profile form: one that isn't the country's shows the country's message
        CheckoutSteps.addToCart(home, 1001, 1).requireView().findViewById(R.id.cl_view_cart).performClick();
        CartFragment cart = TestApp.awaitFragment(home.getSupportFragmentManager(), "CartFragment");
        TestApp.idleUntil(() -> cart.getLastValidation() != null);
        cart.clViewCart.performClick();
        OnBoardingActivity profile = Robolectric.buildActivity(OnBoardingActivity.class, Launcher.next(home)).setup().get();
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(profile, CreateProfileFragment.class);
        form.etMobileNumber.setText("2001234567");
        assertEquals("أدخل رقما من 10 أرقام يبدأ بـ 1", String.valueOf(form.tlMobileNumber.getError()));
        form.etMobileNumber.setText("1009871234");
        assertNull(form.tlMobileNumber.getError());
    }

    @Test
    public void aGuestWhoContinuesAsGuestFromTheSideMenusLoginKeepsItsSessionAndAddress() throws Exception {
        HomeActivity home = Launcher.asGuest();
        String guest = guest();
        LocationTestSupport.saveAddressAt(home, 30.045, 31.236, "Tahrir St");
        String address = BackendServer.get().addresses(guest).get(0).get("description").getAsString();

        SideMenuTest.row(home, R.string.login).performClick();
        OnBoardingActivity login = Robolectric.buildActivity(OnBoardingActivity.class, Launcher.next(home)).setup().get();
        OnBoardingSteps.await(login, OnBoardingFragment.class).requireView().findViewById(R.id.tv_skip).performClick();
        HomeActivity back = Robolectric.buildActivity(HomeActivity.class, Launcher.next(login)).setup().get();
        assertEquals(guest, guest());
        assertEquals(1, BackendServer.get().addresses(guest()).size());
        TestApp.idleUntil(() -> LocationTestSupport.home(back).tvAdress.getText().toString().contains(address));
    }

    @Test
    public void aGuestOfTheSecondCountryKeepsItsSessionAndFindsItsPlacesFromItsDefaultPoint() throws Exception {
        HomeActivity home = Launcher.asGuest(1);

        assertTrue(PrefManager.getInstance().isLoggedIn());
        assertTrue(String.valueOf(guest()).startsWith("guest-"));
        // the address map starts at the country's point and finds the country's places
        MapStandIn map = new MapStandIn();
        LocationFragment location = LocationTestSupport.addressMap(home, map);
        assertEquals(new LatLng(25.2048, 55.2708), map.target);
        location.etSearchAddress.setText("Marina");
        TestApp.idleUntil(() -> location.etSearchAddress.getAdapter() != null && location.etSearchAddress.getAdapter().getCount() > 0);
        assertEquals("Dubai Marina", ((AutocompletePrediction) location.etSearchAddress.getAdapter().getItem(0)).getPrimaryText(null).toString());
    }
}
