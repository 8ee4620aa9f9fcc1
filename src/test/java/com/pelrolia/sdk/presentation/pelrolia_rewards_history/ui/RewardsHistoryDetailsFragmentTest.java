package com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelrolia.sdk.LoyaltySteps;
import com.pelrolia.sdk.R;
import com.pelrolia.sdk.data.remote.NetworkManager;
import com.pelrolia.sdk.domain.model.reward_offer.request.RedemptionRequestModel;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's rewards history: every movement, then the earned and the redeemed ones. */
@RunWith(RobolectricTestRunner.class)
public class RewardsHistoryDetailsFragmentTest {

    @Test
    public void historyListsTheMovementsAndFiltersEarnedAndRedeemed() throws Exception {
        LoyaltySteps.memberWithOrders(5);
        NetworkManager.Instance.INSTANCE.getInstance().getApiClientInstance().callRewardOfferRedemption(1, new RedemptionRequestModel("1001")).execute();
        HomeActivity activity = LoyaltySteps.openHome();
        activity.openRewardsHistory();
        shadowOf(Looper.getMainLooper()).idle();
        RewardsHistoryDetailsFragment history = (RewardsHistoryDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("RewardsHistoryDetailsFragment");
        RecyclerView list = history.requireView().findViewById(R.id.rv_rewards_history);
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(7, list.getAdapter().getItemCount());

        TabLayout tabs = history.requireView().findViewById(R.id.tb_offers);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getAdapter().getItemCount());
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void callSupportDialsTheCountrysCustomerCare() throws Exception {
        LoyaltySteps.memberWithOrders(0);
        TestApp.saveCountryConfig();
        HomeActivity activity = LoyaltySteps.openHome();
        activity.openRewardsHistory();
        RewardsHistoryDetailsFragment history = TestApp.awaitFragment(activity.getSupportFragmentManager(), "RewardsHistoryDetailsFragment");
        TestApp.idleUntil(() -> history.getView() != null);
        history.requireView().findViewById(R.id.iv_call_support).performClick();

        assertEquals("tel:19019", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
