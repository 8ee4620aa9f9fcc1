package com.pelrolia.sdk.presentation.all_offer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import backend.BackendServer;

import com.pelrolia.sdk.LoyaltySteps;
import com.pelrolia.sdk.R;
import com.pelrolia.sdk.data.remote.NetworkManager;
import com.pelrolia.sdk.domain.model.reward_offer.request.RedemptionRequestModel;
import com.pelrolia.sdk.presentation.all_offer.offer_detail.ui.OfferDetailFragment;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;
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
        activity = LoyaltySteps.memberWithOrders(orders);
        fm = activity.getSupportFragmentManager();
        HomeLoyaltyFragment home = LoyaltySteps.openLoyaltyHome(activity);
        TestApp.idleUntil(() -> home.mBinding.tvTbPoints.getText().toString().startsWith(LoyaltySteps.balance() + " "));
        offers = LoyaltySteps.seeAllOffers(home);
    }

    void tapOffer(int position) {
        LoyaltySteps.tapOffer(offers, position);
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
        openAllOffers(5);
        // the member spends 100 points elsewhere: the balance this screen holds is stale
        NetworkManager.Instance.INSTANCE.getInstance().getApiClientInstance().callRewardOfferRedemption(1, new RedemptionRequestModel("1001")).execute();
        int balance = LoyaltySteps.balance();
        // a short balance: no popup over the redeem dialog, the balance stays
        tapOffer(1);
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_redeem) != null);
        Dialog redeemDialog = ShadowDialog.getLatestDialog();
        redeemDialog.findViewById(R.id.btn_redeem).performClick();
        TestApp.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loader, hidden on the answer
        assertFalse(redeemDialog.isShowing());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(d.findViewById(R.id.tv_message) == null || !d.isShowing());
        assertEquals(balance, LoyaltySteps.balance());

        // a reward that ends while its redeem dialog is open
        tapOffer(1);
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != redeemDialog && ShadowDialog.getLatestDialog().findViewById(R.id.btn_redeem) != null);
        BackendServer.get().endReward(1, true);
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_redeem).performClick();
            TestApp.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        } finally {
            BackendServer.get().endReward(1, false);
        }
        assertEquals("Reward not available", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        assertEquals("Reward not found", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
    }
}
