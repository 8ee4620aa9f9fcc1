package com.pelrolia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.presentation.all_offer.ui.AllOffersFragment;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;
import com.pelrolia.sdk.presentation.walk_through.ui.LoyaltyWalkThroughFragmentBottomSheet;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A customer logs in from the launcher, joins the programme through its screens and reaches the loyalty screens from home. */
public final class LoyaltySteps {
    /** The country code and number of the customer who logged in last (a new number each time: the backend outlives a test). */
    public static String code, phone;
    private static long customers;

    /**
     * A new customer (a new number: the backend outlives a test) logs in from the launcher and fills the profile
     * (Launcher.loggedIn): the home screen that opens, once its loyalty check has handed the SDK a session.
     */
    public static HomeActivity loggedIn() throws Exception {
        code = "+20";
        phone = String.valueOf(1009000000L + ++customers);
        String before = loyaltyToken();
        HomeActivity home = Launcher.loggedIn(phone);
        TestApp.idleUntil(() -> !loyaltyToken().isEmpty() && !loyaltyToken().equals(before));
        return home;
    }

    /**
     * A new customer of the launcher's second country, which has the login SDK on: its screens take the number (terms
     * accepted), the code sent and the profile; the home screen that opens, once the SDK has its loyalty session.
     */
    public static HomeActivity loggedInThroughLoginSdk() throws Exception {
        code = "+971";
        phone = String.valueOf(501000000L + ++customers);
        String before = loyaltyToken();
        HomeActivity home = Launcher.loggedInThroughSdk(phone);
        TestApp.idleUntil(() -> !loyaltyToken().isEmpty() && !loyaltyToken().equals(before));
        return home;
    }

    /** The customer starts the app again: the home screen that the launcher opens, with a new loyalty session. */
    public static HomeActivity reopen() throws Exception {
        String before = loyaltyToken();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Launcher.next(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
        TestApp.idleUntil(() -> !loyaltyToken().isEmpty() && !loyaltyToken().equals(before));
        return home;
    }

    /** A customer who joined the programme (50 joining points) and had this many Mighty Zinger pickups delivered (about 12 points each), back on home. */
    public static HomeActivity memberWithOrders(int orders) throws Exception {
        join(loggedIn());
        for (int i = 0; i < orders; i++) BackendServer.get().setOrderStatus(OrderFixtures.placeOrder(2003), "DELIVERED");
        return reopen();
    }

    /** A member with five orders redeems the offers' first reward (100 points) for a voucher, then starts the app again. */
    public static HomeActivity memberWithRedemption() throws Exception {
        tapOffer(seeAllOffers(openLoyaltyHome(memberWithOrders(5))), 1);
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_redeem) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_redeem).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_coupon_code) != null);
        return reopen();
    }

    /** Home's bottom bar: the loyalty home. */
    public static HomeLoyaltyFragment openLoyaltyHome(HomeActivity activity) throws InterruptedException {
        FragmentManager fm = activity.getSupportFragmentManager();
        ((HomeFragment) fm.findFragmentByTag("HomeFragment")).llBottomBar.findViewWithTag("loyalty_rewards").performClick();
        return TestApp.awaitFragment(fm, "HomeLoyaltyFragment");
    }

    /** The loyalty home's "see all": the offers, once listed. */
    public static AllOffersFragment seeAllOffers(HomeLoyaltyFragment home) throws InterruptedException {
        TestApp.idleUntil(() -> home.mBinding.tvEnd.getVisibility() == View.VISIBLE);
        home.mBinding.tvEnd.performClick();
        AllOffersFragment offers = TestApp.awaitFragment(home.getParentFragmentManager(), "AllOffersFragment");
        TestApp.idleUntil(() -> offers.getAllOfferAdapter().getItemCount() > 0);
        return offers;
    }

    public static void tapOffer(AllOffersFragment offers, int position) {
        RecyclerView list = offers.requireView().findViewById(R.id.rv_rewards_offer);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From home to the offers' partner reward, whose "Enroll now" opens the programme's walk-through. */
    public static LoyaltyWalkThroughFragmentBottomSheet openWalkThrough(HomeActivity activity) throws InterruptedException {
        FragmentManager fm = activity.getSupportFragmentManager();
        tapOffer(seeAllOffers(openLoyaltyHome(activity)), 2);
        TestApp.idleUntil(() -> fm.findFragmentByTag("OfferDetailFragment") != null && "Enroll now".contentEquals(
                ((TextView) fm.findFragmentByTag("OfferDetailFragment").requireView().findViewById(R.id.tv_button_text)).getText()));
        fm.findFragmentByTag("OfferDetailFragment").requireView().findViewById(R.id.bt_select).performClick();
        return TestApp.awaitFragment(fm, "LoyaltyWalkThroughFragmentBottomSheet");
    }

    /** Accepts the terms on the walk-through and becomes a member: waits for the backend to hold the member. */
    public static void join(HomeActivity activity) throws InterruptedException {
        LoyaltyWalkThroughFragmentBottomSheet sheet = openWalkThrough(activity);
        sheet.mBinding.cbTerms.performClick();
        sheet.mBinding.tvBecomeMember.performClick();
        TestApp.idleUntil(() -> member() != null);
    }

    public static JsonObject member() {
        return BackendServer.get().member(code + phone);
    }

    public static int balance() {
        return member().getAsJsonObject("pointMetrics").get("pointBalance").getAsInt();
    }

    public static String loyaltyToken() {
        String token = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getAccessToken();
        return token == null ? "" : token;
    }

}
