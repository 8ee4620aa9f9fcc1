package com.pelrolia.sdk.presentation.all_offer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelrolia.sdk.LoyaltySteps;
import com.pelrolia.sdk.R;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;
import com.pelrolia.sdk.presentation.all_offer.offer_detail.ui.OfferDetailFragment;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A member goes from the loyalty home to all offers: a campaign's details, redeeming a reward and the redemption errors. */
@RunWith(RobolectricTestRunner.class)
public class AllOffersFragmentTest {
    HomeActivity activity;
    FragmentManager fm;
    AllOffersFragment offers;

    /** The loyalty home loads the member's balance, then its all-offers link opens the offers. */
    void openAllOffers(int orders) throws Exception {
        LoyaltySteps.memberWithOrders(orders);
        activity = LoyaltySteps.openHome();
        fm = activity.getSupportFragmentManager();
        activity.openLoyaltyRewards("", true);
        TestApp.idleUntil(() -> fm.findFragmentByTag("HomeLoyaltyFragment") != null
                && ((com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment) fm.findFragmentByTag("HomeLoyaltyFragment"))
                .mBinding.tvTbPoints.getText().toString().startsWith(LoyaltySteps.balance() + " "));
        activity.screenRedirectionOnClick("reward_all_offer", true, "1001", null, null);
        TestApp.idleUntil(() -> fm.findFragmentByTag("AllOffersFragment") != null
                && ((AllOffersFragment) fm.findFragmentByTag("AllOffersFragment")).getAllOfferAdapter().getItemCount() > 0);
        offers = (AllOffersFragment) fm.findFragmentByTag("AllOffersFragment");
    }

    void tapOffer(int position) {
        RecyclerView list = offers.requireView().findViewById(R.id.rv_rewards_offer);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aCampaignOfTheOffersOpensItsDetails() throws Exception {
        openAllOffers(0);
        assertEquals(3, offers.getAllOfferAdapter().getItemCount());
        tapOffer(0);
        OfferDetailFragment detail = (OfferDetailFragment) fm.findFragmentByTag("OfferDetailFragment");
        TestApp.idleUntil(() -> "Order now".contentEquals(((TextView) detail.requireView().findViewById(R.id.tv_button_text)).getText()));
        assertEquals("Double points weekend", ((TextView) detail.requireView().findViewById(R.id.tv_offer_message)).getText().toString());
        assertEquals("Order now", ((TextView) detail.requireView().findViewById(R.id.tv_button_text)).getText().toString());
    }

    @Test
    public void redeemingARewardChecksThePointsAndGivesAVoucher() throws Exception {
        openAllOffers(5);
        int balance = LoyaltySteps.balance();
        tapOffer(1);
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_redeem) != null);
        View redeem = ShadowDialog.getLatestDialog().findViewById(R.id.btn_redeem);
        assertTrue(redeem.isEnabled());
        redeem.performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_coupon_code) != null);
        String code = text(ShadowDialog.getLatestDialog(), R.id.tv_coupon_code);
        assertTrue(code.startsWith("RW"));
        assertEquals(balance - 100, LoyaltySteps.balance());
    }

    @Test
    public void eachRedemptionErrorShowsItsMessage() throws Exception {
        openAllOffers(0);
        int balance = LoyaltySteps.balance();
        // a short balance (the stored one was stale): no popup over the redeem dialog, the balance stays
        offers.redeemClicked(new Gson().fromJson("{\"id\":2,\"metricAmount\":250}", Reward.class), 300);
        Dialog redeemDialog = ShadowDialog.getLatestDialog();
        redeemDialog.findViewById(R.id.btn_redeem).performClick();
        TestApp.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loader, hidden on the answer
        assertFalse(redeemDialog.isShowing());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(d.findViewById(R.id.tv_message) == null || !d.isShowing());
        assertEquals(balance, LoyaltySteps.balance());

        // a reward that is gone
        offers.redeemClicked(new Gson().fromJson("{\"id\":99,\"metricAmount\":10}", Reward.class), 50);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_redeem).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertEquals("Reward not available", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        assertEquals("Reward not found", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
    }
}
