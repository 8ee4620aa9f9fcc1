package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.shared.support.util.WebViewFragment;
import backend.BackendServer;

import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.torlevex.webview.model.WebViewLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's menu button opens the side menu, whose rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /** Opens the side menu of the activity's home screen and returns the row titled titleRes. */
    public static View row(HomeActivity activity, int titleRes) throws Exception {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.getView() != null);
        home.ivMenu.performClick();
        TestApp.idleUntil(() -> home.flSideMenu.getVisibility() == View.VISIBLE);
        RecyclerView rows = home.rvSideMenu;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (activity.getString(titleRes).contentEquals(((TextView) row.findViewById(R.id.tv_side_menu_title)).getText())) return row;
        }
        throw new AssertionError("no side-menu row " + activity.getString(titleRes));
    }

    @Test
    public void guestRowsOpenOffersAndPagesAndTheScrimCloses() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");

        row(activity, R.string.deals_and_offers).performClick();
        DealsAndOffersFragment offers = TestApp.awaitFragment(activity.getSupportFragmentManager(), "DealsAndOffersFragment");
        assertTrue(offers.requireArguments().getBoolean("from_side_menu"));
        assertEquals(View.GONE, home.flSideMenu.getVisibility());

        row(activity, R.string.privacy_policy).performClick();
        StaticPageFragment page = TestApp.awaitFragment(activity.getSupportFragmentManager(), "StaticPageFragment");
        assertEquals(BackendServer.get().baseUrl() + "user-service/privacy-policy", page.requireArguments().getString("url"));
        row(activity, R.string.terms_condition).performClick();
        TestApp.idleUntil(() -> page != activity.getSupportFragmentManager().findFragmentByTag("StaticPageFragment"));
        String terms = ((StaticPageFragment) activity.getSupportFragmentManager().findFragmentByTag("StaticPageFragment")).requireArguments().getString("url");
        assertEquals(BackendServer.get().baseUrl() + "user-service/terms-condition", terms);

        row(activity, R.string.login);
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.v_side_menu_scrim).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, home.flSideMenu.getVisibility());
    }

    @Test
    public void loginRowOpensTheLoginSdksFlowWhereTheCountryHasItOn() throws Exception {
        HomeActivity activity = Launcher.asGuest(1);

        row(activity, R.string.login).performClick();
        assertEquals(com.sydevan.me.amrLogin.AmrOnBoardingActivity.class.getName(), Launcher.next(activity).getComponent().getClassName());
    }

    @Test
    public void manageAccountRowOpensTheLoginAccountsPage() throws Exception {
        // the login SDK's flow keeps its config, which links the account page
        HomeActivity activity = Launcher.loggedInThroughSdk("506667777");

        row(activity, R.string.manage_account).performClick();
        StaticPageFragment2 page = TestApp.awaitFragment(activity.getSupportFragmentManager(), "StaticPageFragment2");
        WebViewFragment web = TestApp.awaitFragment(page.getChildFragmentManager(), "WebViewFragment");

        WebViewLoader loader = web.requireArguments().getParcelable("WebViewLoader");
        assertTrue(loader.getUrl().startsWith("https://account.foodapp.example/manage?lang="));
        // the toolbar names the page's address, without its scheme
        assertEquals("account.foodapp.example/manage", ((TextView) page.requireView().findViewById(R.id.tv_toolbar_message)).getText().toString());
    }

    @Test
    public void myAddressesListsTheAccountsSavedAddresses() throws Exception {
        HomeActivity activity = Launcher.loggedIn("1001234567");
        LocationTestSupport.saveAddressAt(activity, 30.045, 31.236, "Tahrir St");

        row(activity, R.string.my_addresses).performClick();
        MyAddressesFragment addresses = TestApp.awaitFragment(activity.getSupportFragmentManager(), "MyAddressesFragment");
        TestApp.idleUntil(() -> addresses.addressAdapter.getItemCount() > 0);

        assertEquals(1, addresses.addressAdapter.getItemCount());
        assertEquals(BackendServer.get().addresses("+201001234567").get(0).get("description").getAsString(),
                addresses.addressAdapter.getCurrentList().get(0).getDescription());
    }

    @Test
    public void marketingSwitchSendsTheConsent() throws Exception {
        // the profile form ticked the country's default consent
        HomeActivity activity = Launcher.loggedIn("1001234568");
        assertTrue(((CompoundButton) row(activity, R.string.base_marketing_consent).findViewById(R.id.sw_side_menu)).isChecked());

        row(activity, R.string.base_marketing_consent).performClick();
        TestApp.idleUntil(() -> !PrefManager.getInstance().isMarketingChecked());

        assertFalse(BackendServer.get().user("+201001234568").get("marketingConsent").getAsBoolean());
        assertFalse(((CompoundButton) row(activity, R.string.base_marketing_consent).findViewById(R.id.sw_side_menu)).isChecked());
    }
}
