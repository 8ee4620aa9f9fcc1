package com.pelrolia.sdk;

import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.LiveData;

import backend.BackendServer;

import com.pelrolia.sdk.data.remote.NetworkManager;
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl;
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's loyalty session and the points of a cart, against the backend replacement, for a customer logged in through the screens. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyRewardsTest {

    @Test
    public void expiredSessionIsRefreshedOnA401AndTheBalanceIsShown() throws Exception {
        HomeActivity activity = LoyaltySteps.memberWithOrders(0);
        String expired = LoyaltySteps.loyaltyToken();
        BackendServer.get().expire(expired);
        // a pickup delivered since: points the app has not seen
        BackendServer.get().setOrderStatus(OrderFixtures.placeOrder(2003), "DELIVERED");
        int balance = LoyaltySteps.balance();
        assertTrue(balance > 50);
        HomeLoyaltyFragment home = LoyaltySteps.openLoyaltyHome(activity);
        TestApp.idleUntil(() -> home.mBinding.tvTbPoints.getText().toString().startsWith(balance + " "));
        assertEquals(balance + " points", home.mBinding.tvTbPoints.getText().toString());
        assertNotEquals(expired, LoyaltySteps.loyaltyToken());
    }

    @Test
    public void potentialPointsOfTheCartFollowTheEarnRateAtTheProgrammesStores() throws Exception {
        LoyaltySteps.loggedIn();
        LoyaltyRewardsOfferViewModel rewards = new LoyaltyRewardsOfferViewModel(new RewardsOfferUseCase(new LoyaltyRewardOfferRepositoryImpl(
                NetworkManager.Instance.INSTANCE.getInstance().getApiClientInstance())));
        LoyaltyPotentialEarningRequest request = new LoyaltyPotentialEarningRequest(null, 1, 0.0, "1001", 120.0, 120.0, 1, 1,
                null, 0.0, "cart", null, "c1", null, 0L);
        LoyaltyPotentialEarningResponse response = await(rewards.getPotentialEarningPoints(request)).peekContent();
        assertEquals(12.0, response.getEarnEstimates(), 0.001);
        assertTrue(response.isStoreEnabled());
        // store 1002 is outside the programme
        request = new LoyaltyPotentialEarningRequest(null, 1, 0.0, "1002", 120.0, 120.0, 1, 1, null, 0.0, "cart", null, "c1", null, 0L);
        assertFalse(await(rewards.getPotentialEarningPoints(request)).peekContent().isStoreEnabled());
    }

    static <T> T await(LiveData<T> data) throws InterruptedException {
        TestApp.idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }
}
