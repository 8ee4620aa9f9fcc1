package com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelrolia.sdk.LoyaltySteps;
import com.pelrolia.sdk.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's rewards history: every movement, then the earned and the redeemed ones. */
@RunWith(RobolectricTestRunner.class)
public class RewardsHistoryDetailsFragmentTest {

    /** The loyalty home's points open the history. */
    static RewardsHistoryDetailsFragment openHistory(HomeActivity activity) throws InterruptedException {
        LoyaltySteps.openLoyaltyHome(activity).mBinding.tvTbPoints.performClick();
        return TestApp.awaitFragment(activity.getSupportFragmentManager(), "RewardsHistoryDetailsFragment");
    }

    @Test
    public void historyListsTheMovementsAndFiltersEarnedAndRedeemed() throws Exception {
        HomeActivity activity = LoyaltySteps.memberWithRedemption();
        RewardsHistoryDetailsFragment history = openHistory(activity);
        RecyclerView list = history.requireView().findViewById(R.id.rv_rewards_history);
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(7, list.getAdapter().getItemCount());

        TabLayout tabs = history.requireView().findViewById(R.id.tb_offers);
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getAdapter().getItemCount());
        tabs.getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void callSupportDialsTheCountrysCustomerCare() throws Exception {
        HomeActivity activity = LoyaltySteps.memberWithOrders(0);
        RewardsHistoryDetailsFragment history = openHistory(activity);
        TestApp.idleUntil(() -> history.getView() != null);
        history.requireView().findViewById(R.id.iv_call_support).performClick();

        assertEquals("tel:19019", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
