package com.pelrolia.sdk.presentation.pelrolia_home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelrolia.sdk.LoyaltySteps;
import com.pelrolia.sdk.R;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardsData;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A member opens the loyalty home from the home screen: points, how it works, offers, vouchers and the rewards history. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoyaltyFragmentTest {

    @Test
    public void loyaltyHomeShowsPointsOffersVouchersAndHistory() throws Exception {
        HomeActivity activity = LoyaltySteps.memberWithRedemption();
        int balance = LoyaltySteps.balance();
        HomeLoyaltyFragment home = LoyaltySteps.openLoyaltyHome(activity);
        TestApp.idleUntil(() -> home.getMList().get(5).getWidgetData() != null && home.getMList().get(3).getWidgetData() != null
                && home.mBinding.tvTbPoints.getText().toString().startsWith(balance + " "));

        assertEquals(balance + " points", home.mBinding.tvTbPoints.getText().toString());
        // the expanded header shows the club logo on the member card
        assertEquals(View.VISIBLE, home.mBinding.clLoyaltyRewardsMemberView.ivKfcClubLogo.getVisibility());
        assertEquals(2, ((LoyaltyRewardsData) home.getMList().get(3).getWidgetData()).getRewardData().get(0).getRewardList().size());
        LoyaltyRewardsHistoryResponse history = (LoyaltyRewardsHistoryResponse) home.getMList().get(5).getWidgetData();
        assertTrue(history.getVouchers().get(0).getCouponCode().startsWith("RW"));
        assertEquals("burn", history.getRewardsHistoryList().get(0).getAction());

        home.mBinding.clLoyaltyRewardsMemberView.tvHowItWorks.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        home.mBinding.tvTbPoints.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("RewardsHistoryDetailsFragment") instanceof RewardsHistoryDetailsFragment);
    }

    @Test
    public void homesLoyaltyWidgetAndBottomBarOpenTheLoyaltyHome() throws Exception {
        HomeActivity activity = LoyaltySteps.loggedIn();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        int[] row = {-1};
        TestApp.idleUntil(() -> {
            for (int i = 0; home.adapter != null && i < home.adapter.getItemCount(); i++) if ("LOYALTY_HOME".equals(home.adapter.getCurrentList().get(i).getHomeWidget().getWidgetType())) row[0] = i;
            return row[0] >= 0;
        });
        home.rvHome.measure(0, 0);
        home.rvHome.layout(0, 0, 1000, 20000);
        home.rvHome.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        assertNotNull(TestApp.awaitFragment(activity.getSupportFragmentManager(), "HomeLoyaltyFragment"));

        ((HomeLoyaltyFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeLoyaltyFragment")).mBinding.ivPelroliaBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("HomeLoyaltyFragment"));
        home.llBottomBar.findViewWithTag("loyalty_rewards").performClick();
        assertNotNull(TestApp.awaitFragment(activity.getSupportFragmentManager(), "HomeLoyaltyFragment"));
    }

    @Test
    public void loyaltyHomeShowsThePartnerBrandsExtraPoints() throws Exception {
        // the second country has the login SDK on, and with it the partner brands' points
        HomeActivity activity = LoyaltySteps.loggedInThroughLoginSdk();
        LoyaltySteps.join(activity);
        HomeLoyaltyFragment home = LoyaltySteps.openLoyaltyHome(LoyaltySteps.reopen());
        TestApp.idleUntil(() -> home.mBinding.conAmrWidget.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.extra_points_display, 20), home.mBinding.tvPoints.getText().toString());
    }
}
