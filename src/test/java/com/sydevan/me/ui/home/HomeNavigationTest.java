package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.model.SavedAddress;
import app.core.common.shared.support.util.MapStoreSelectionFragment;
import com.torlevex.api.model.config.CountrySpecificValidation;

import com.sydevan.me.ui.home.contactless.ContactLessWebFrament;
import com.sydevan.me.ui.home.faq.FAQCategoriesFragment;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.torlevex.api.db.entity.home.HomeWidgets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the home screen: widget taps, the bell's unread count and the content pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {
    HomeActivity activity;
    HomeFragment home;
    FragmentManager fm;

    /** A guest's home screen, from the launcher. */
    void openHome() throws Exception {
        activity = Launcher.asGuest();
        fm = activity.getSupportFragmentManager();
        home = (HomeFragment) fm.findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.adapter != null && home.adapter.getItemCount() > 0);
    }

    @Test
    public void bannerTapsOpenTheirCategoryAndLink() throws Exception {
        openHome();
        HomeWidgets banner = null;
        for (HomeWidgets w : home.adapter.getCurrentList()) {
            if (w.getHomeWidget().getWidgetType().equals("BANNER_LARGE_305x158")) banner = w;
        }
        home.adapter.onMediumClicked(banner.getHomeWidget().getMedia().get(0), banner);
        assertNotNull(TestApp.awaitFragment(fm, "MenuListFragment"));

        home.adapter.onMediumClicked(banner.getHomeWidget().getMedia().get(1), banner);
        ContactLessWebFrament page = TestApp.awaitFragment(fm, "ContactLessWebFrament");
        assertEquals("https://content.foodapp.example/contactless", shadowOf(page.webview).getLastLoadedUrl());
    }

    @Test
    public void bellShowsTheInboxUnreadCount() throws Exception {
        App.cleverTapApi.initializeInbox();
        App.cleverTapApi.inboxMessages.add("welcome");
        App.cleverTapApi.inboxMessages.add("offer");
        openHome();
        TestApp.idleUntil(() -> home.ivHomeNoti.getContentDescription() != null);
        assertEquals(home.getString(com.kfc.egypt.R.string.unread_notifications, 2), home.ivHomeNoti.getContentDescription());
    }

    @Test
    public void countrysRulesShowTheBellAndHideTheScanTile() throws Exception {
        CountrySpecificValidation rules = TestApp.saveCountryConfig().getContrySpecificValidation().get(0);
        rules.getKioskQrLoginConfig().setEnabledOnApp(false);
        new app.core.common.shared.support.util.CountryConfigSaver(PrefManager.getInstance(), java.util.Collections.singletonList(rules)).accept(0);
        HomeWidgetsTest.chooseStore();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertEquals(View.GONE, home.clScanQR.getVisibility());
        assertEquals(View.VISIBLE, home.clHomeNoti.getVisibility());
    }

    @Test
    public void scanTileWithNoModeChosenOpensTheStoreSelectionOnItsScanner() throws Exception {
        openHome();
        home.clScanQR.performClick();

        MapStoreSelectionFragment scan = TestApp.awaitFragment(activity.getSupportFragmentManager(), "MapStoreSelectionFragment");
        assertEquals(true, scan.requireArguments().getBoolean("IsForScan"));
        TestApp.idleUntil(() -> scan.getBinding() != null);
        assertEquals(View.VISIBLE, scan.getBinding().scanQRView.scannerContainer.getVisibility());
    }

    @Test
    public void faqShowsCategoriesAndAnswers() throws Exception {
        openHome();
        SideMenuTest.row(activity, com.kfc.egypt.R.string.faq).performClick();
        FAQCategoriesFragment faq = TestApp.awaitFragment(fm, "FAQCategoriesFragment");
        TestApp.idleUntil(() -> faq.tb.getTabCount() > 0);
        assertEquals("Orders", faq.tb.getTabAt(0).getText());
        assertEquals(2, faq.tb.getTabCount());
        TestApp.idleUntil(() -> faq.getChildFragmentManager().getFragments().size() > 0);
        RecyclerView questions = faq.getChildFragmentManager().getFragments().get(0).requireView().findViewById(com.kfc.egypt.R.id.rl_faq);
        questions.measure(0, 0);
        questions.layout(0, 0, 1000, 2000);
        View row = questions.getLayoutManager().findViewByPosition(0);
        assertEquals("Open Orders and pick the order to see its status.",
                ((android.widget.TextView) row.findViewById(com.kfc.egypt.R.id.tv_answer)).getText().toString());
    }

    @Test
    public void faqLinkOpensAtItsQuestionsCategory() throws Exception {
        openHome();
        activity.openFaq(21);
        FAQCategoriesFragment faq = TestApp.awaitFragment(fm, "FAQCategoriesFragment");
        TestApp.idleUntil(() -> faq.tb.getTabCount() > 0);
        assertEquals(1, faq.vpFaq.getCurrentItem());
    }

    @Test
    public void bottomBarItemsOpenTheirScreens() throws Exception {
        openHome();
        TestApp.idleUntil(() -> home.llBottomBar.findViewWithTag("offers") != null);
        home.llBottomBar.findViewWithTag("offers").performClick();
        assertNotNull(TestApp.awaitFragment(fm, "DealsAndOffersFragment"));
        home.llBottomBar.findViewWithTag("search").performClick();
        assertNotNull(TestApp.awaitFragment(fm, "SearchItemFragment"));
    }

    @Test
    public void cartButtonCountsTheCartsItems() throws Exception {
        MenuBrowseTest.putInCart(1002, 2);
        openHome();
        TestApp.idleUntil(() -> "2".contentEquals(home.tvCartCount.getText()));
        assertEquals("2", home.tvCartCount.getText().toString());
    }

    /** Home opens at an address chosen now, with the country's rules (and its order modes) as the splash saves them. */
    void openHomeAt(SavedAddress address) throws Exception {
        TestApp.saveCountryConfig();
        address.setTime(System.currentTimeMillis());
        PrefManager.getInstance().saveAddress(address);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    @Test
    public void aConfirmedLocationInTheCountryBecomesTheDeliverToHeader() throws Exception {
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(3);
        address.setConfirmedLocation(new com.google.gson.Gson().fromJson("{\"lat\":30.05,\"lng\":31.25}", com.torlevex.api.model.geocoder.Location.class));
        openHomeAt(address);
        assertEquals(View.VISIBLE, home.btnChangeLocation.getVisibility());
        assertEquals(home.getString(com.kfc.egypt.R.string.deliver_to).toUpperCase(), home.tvDeliverTo.getText().toString());
        TestApp.idleUntil(() -> home.tvAdress.getText().length() > 0);
        assertEquals("Downtown, Egypt", home.tvAdress.getText().toString());
    }

    @Test
    public void orderModeTabsShowTheConfigsModesAndOpenTheChosenOne() throws Exception {
        openHome();
        // the config's modes by sequence: delivery, pickup, drive-thru, carhop, dine-in; none is chosen yet and nothing opens
        assertEquals(5, home.tbDeliveryType.getTabCount());
        assertEquals("Carhop", ((com.torlevex.api.model.config.AddressSubType) home.tbDeliveryType.getTabAt(3).getCustomView().getTag()).getName());
        assertEquals(-1, home.tbDeliveryType.getSelectedTabPosition());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment"));

        home.tbDeliveryType.getTabAt(3).view.performClick();
        // the store selection in carhop mode
        assertEquals(2, TestApp.<androidx.fragment.app.Fragment>awaitFragment(activity.getSupportFragmentManager(), "MapStoreSelectionFragment").requireArguments().getInt("selectedOrderMode"));
    }

    @Test
    public void disabledModesTabShowsItIsNotAvailable() throws Exception {
        CountrySpecificValidation rules = TestApp.saveCountryConfig().getContrySpecificValidation().get(0);
        rules.getAddressTypeConfig().get(1).getSubType().get(3).setEnable(false);
        PrefManager.getInstance().saveValidation(rules);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        View dineIn = home.tbDeliveryType.getTabAt(4).getCustomView();
        dineIn.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, home.rlOrderModeNotAvailable.getVisibility());
        assertEquals(home.getString(com.kfc.egypt.R.string.txt_this_feature_is_not_available), home.tvOrderModeNotAvailable.getText().toString());
    }
}
