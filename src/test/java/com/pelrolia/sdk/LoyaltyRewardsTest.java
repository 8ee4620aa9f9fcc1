package com.pelrolia.sdk;

import com.sydevan.me.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.LiveData;

import backend.BackendServer;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.data.remote.NetworkManager;
import com.pelrolia.sdk.data.repository.LoyaltyMemberRepositoryImpl;
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase;
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase;
import com.pelrolia.sdk.presentation.member_profile.LoyaltyMemberViewModel;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;
import com.solmeno.common.preference.SolmeNoPrefManager;
import com.solmeno.data.remote.AMRApiManager;
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl;
import com.solmeno.domain.model.request.LoginRequest;
import com.solmeno.domain.model.request.OTPValidationRequest;
import com.solmeno.domain.use_case.login.LoginUseCase;
import com.solmeno.presentation.viewModel.SolmeNoLoginViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rewards view-models against the backend replacement, for a member logged in by OTP. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyRewardsTest {
    private LoyaltyService service;
    private LoyaltyRewardsOfferViewModel rewards;

    @Before
    public void logInAndRegister() throws Exception {
        SolmeNoLoginViewModel login = new SolmeNoLoginViewModel(new LoginUseCase(new SolmeNoLoginFlowRepositoryImpl(
                AMRApiManager.Instance.INSTANCE.getAMRApiManagerInstance().getAMRPelroliaService())));
        String otpId = await(login.callLoginAPi(new LoginRequest("+20", "1009876543", true))).getData().getOtpId();
        await(login.otpValidate(new OTPValidationRequest(BackendServer.get().otpFor("+201009876543"), otpId)));
        SolmeNoPrefManager solmeNo = SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
        LoyaltyPrefManager prefs = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
        prefs.saveAccessToken(solmeNo.getAccessToken());
        prefs.saveRefreshToken(solmeNo.getRefreshToken());
        service = NetworkManager.Instance.INSTANCE.getInstance().getApiClientInstance();
        service.registerMember(new LoyaltyMemberRegisterRequestModel("Sara", "A", null)).execute();
        rewards = new LoyaltyRewardsOfferViewModel(new RewardsOfferUseCase(new LoyaltyRewardOfferRepositoryImpl(service)));
    }

    @Test
    public void expiredTokenIsRefreshedOnA401AndTheBalanceIsKept() throws Exception {
        LoyaltyPrefManager prefs = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
        prefs.saveAccessToken("expired");
        LoyaltyMemberViewModel member = new LoyaltyMemberViewModel(new LoyaltyMemberProfileUseCase(new LoyaltyMemberRepositoryImpl(service)));

        LoyaltyMemberDetailModel details = await(member.callMemberDetailsApi());
        assertEquals(Integer.valueOf(50), details.getPointMetrics().getPointBalance());
        assertEquals(50, member.getPelroliaRewardsPoints());
        assertNotEquals("expired", prefs.getAccessToken());
    }

    @Test
    public void redeemingBeyondTheBalanceFailsWithTheBackendsMessage() throws Exception {
        rewards.getRewardRedemption(1, null);
        Event<PelroliaFailureResponse> failure = await(rewards.getFailureLiveData());
        assertEquals(424, failure.peekContent().getCode());
        assertEquals("Not enough points", failure.peekContent().getMessage());
    }

    @Test
    public void potentialPointsOfTheCartFollowTheEarnRateAtTheProgrammesStores() throws Exception {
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
