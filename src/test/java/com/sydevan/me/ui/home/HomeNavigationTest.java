package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.inbox.CTInboxActivity;
import com.sydevan.me.App;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import app.core.common.shared.support.util.MapStoreSelectionFragment;

import com.sydevan.me.ui.home.contactless.ContactLessWebFrament;
import com.sydevan.me.ui.home.faq.FAQCategoriesFragment;
import com.sydevan.me.ui.home.location.QrScanTest;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.sydevan.me.ui.search.SearchItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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
        HomeWidgetsTest.card(home, "BANNER_LARGE_305x158", 0).performClick();
        assertNotNull(TestApp.awaitFragment(fm, "MenuListFragment"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idleUntil(() -> fm.findFragmentByTag("MenuListFragment") == null);
        HomeWidgetsTest.card(home, "BANNER_LARGE_305x158", 1).performClick();
        ContactLessWebFrament page = TestApp.awaitFragment(fm, "ContactLessWebFrament");
        assertEquals("https://content.foodapp.example/contactless", shadowOf(page.webview).getLastLoadedUrl());
    }

    @Test
    public void bellShowsTheInboxUnreadCountAndOpensTheInbox() throws Exception {
        SplashVideoFragment splash = Launcher.open();
        Launcher.chooseCountry(splash, 0);
        splash.tvSkipLogin.performClick();
        ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class, Launcher.next(splash.requireActivity())).setup();
        home = (HomeFragment) shown.get().getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // the home screen opened the push SDK's inbox; two messages reach it, and the user comes back to the app
        TestApp.idleUntil(() -> App.cleverTapApi.inboxMessages != null && home.ivHomeNoti.getContentDescription() != null);
        App.cleverTapApi.inboxMessages.add("welcome");
        App.cleverTapApi.inboxMessages.add("offer");
        shown.pause().resume();
        TestApp.idleUntil(() -> home.getString(com.kfc.egypt.R.string.unread_notifications, 2).contentEquals(home.ivHomeNoti.getContentDescription()));
        assertEquals(home.getString(com.kfc.egypt.R.string.unread_notifications, 2), home.ivHomeNoti.getContentDescription());

        // the bell opens the inbox, which lists both; back on home, none is unread
        home.clHomeNoti.performClick();
        CTInboxActivity inbox = Robolectric.buildActivity(CTInboxActivity.class, Launcher.next(shown.get())).setup().get();
        ListView messages = (ListView) ((ViewGroup) inbox.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("welcome", messages.getAdapter().getItem(0));
        assertEquals("offer", messages.getAdapter().getItem(1));
        shown.pause().resume();
        TestApp.idleUntil(() -> home.getString(com.kfc.egypt.R.string.unread_notifications, 0).contentEquals(home.ivHomeNoti.getContentDescription()));
        assertEquals(home.getString(com.kfc.egypt.R.string.unread_notifications, 0), home.ivHomeNoti.getContentDescription());
    }

    @Test
    public void countrysRulesShowTheBellAndHideTheScanTile() throws Exception {
        // the second country has the home's notification centre on and no kiosk QR login
        activity = Launcher.asGuest(1);
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertEquals(View.GONE, home.clScanQR.getVisibility());
        assertEquals(View.VISIBLE, home.clHomeNoti.getVisibility());
    }

    @Test
    public void scanTileWithNoModeChosenOpensTheStoreSelectionOnItsScanner() throws Exception {
        openHome();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.clScanQR.performClick();

        MapStoreSelectionFragment scan = TestApp.awaitFragment(activity.getSupportFragmentManager(), "MapStoreSelectionFragment");
        assertEquals(true, scan.requireArguments().getBoolean("IsForScan"));
        TestApp.idleUntil(() -> scan.getBinding() != null);
        assertEquals(View.VISIBLE, scan.getBinding().scanQRView.scannerContainer.getVisibility());

        // in the user's country no country sheet covers the scanner; a code of another country offers the change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(countrySheet());
        QrScanTest.showCode(scan.getBinding().scanQRView.qrCodeView, "https://order.example/store/1001?countryId=ARE&storeId=1001&type=STORE");
        TestApp.idleUntil(() -> countrySheet() != null);
    }

    @Test
    public void scannersSelectFromListClosesItOntoTheMap() throws Exception {
        openHome();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.clScanQR.performClick();
        MapStoreSelectionFragment scan = TestApp.awaitFragment(fm, "MapStoreSelectionFragment");
        TestApp.idleUntil(() -> scan.getBinding() != null && scan.getBinding().scanQRView.qrCodeView.isScanning());

        scan.requireView().findViewById(com.kfc.egypt.R.id.btnStoreManually).performClick();
        assertEquals(View.GONE, scan.getBinding().scanQRView.scannerContainer.getVisibility());
        assertEquals(View.VISIBLE, scan.getBinding().mapContentGroup.getVisibility());
        assertEquals(false, scan.getBinding().scanQRView.qrCodeView.isScanning());
    }

    /** The change-country sheet, where one shows. */
    private static Dialog countrySheet() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(com.kfc.egypt.R.id.rg_countries) != null).findFirst().orElse(null);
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
        openHome();
        addFromMenu(2);
        assertEquals(View.VISIBLE, home.tvCartCount.getVisibility());
        assertEquals("2", home.tvCartCount.getText().toString());

        // search's cart bar counts them, and the one added there
        home.llBottomBar.findViewWithTag("search").performClick();
        SearchItemFragment search = TestApp.awaitFragment(fm, "SearchItemFragment");
        search.etSearch.setText("Chicken Meal");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idleUntil(() -> search.menuAdapter.getItemCount() > 0);
        MenuBrowseTest.layOut(search.rvMenuItem);
        search.rvMenuItem.findViewHolderForAdapterPosition(0).itemView.findViewById(com.kfc.egypt.R.id.iv_add_quantity).performClick();
        TestApp.idleUntil(() -> "3".contentEquals(search.tvItems.getText()));
        assertEquals(View.VISIBLE, search.cvCart.getVisibility());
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
        // the second country's dine-in is shown but not enabled
        activity = Launcher.asGuest(1);
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        View dineIn = home.tbDeliveryType.getTabAt(0).getCustomView();
        assertEquals("DINEIN", ((com.torlevex.api.model.config.AddressSubType) dineIn.getTag()).getType());
        long now = SystemClock.uptimeMillis();
        dineIn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        dineIn.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, home.rlOrderModeNotAvailable.getVisibility());
        assertEquals(home.getString(com.kfc.egypt.R.string.txt_this_feature_is_not_available), home.tvOrderModeNotAvailable.getText().toString());
    }

    /** The menu from the bottom bar: the first product's "+" is tapped this many times, then back to home. */
    void addFromMenu(int taps) throws Exception {
        TestApp.idleUntil(() -> home.llBottomBar.findViewWithTag("menu") != null);
        home.llBottomBar.findViewWithTag("menu").performClick();
        androidx.fragment.app.Fragment menu = TestApp.awaitFragment(fm, "MenuListFragment");
        TestApp.idleUntil(() -> menu.getChildFragmentManager().findFragmentByTag("f0") != null
                && ((RecyclerView) menu.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(com.kfc.egypt.R.id.rv_items)).getAdapter().getItemCount() > 0);
        RecyclerView rows = menu.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(com.kfc.egypt.R.id.rv_items);
        for (int i = 1; i <= taps; i++) {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.kfc.egypt.R.id.iv_add_quantity).performClick();
            String count = String.valueOf(i);
            TestApp.idleUntil(() -> count.contentEquals(home.tvCartCount.getText()));
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idleUntil(() -> fm.findFragmentByTag("MenuListFragment") == null);
    }
}
