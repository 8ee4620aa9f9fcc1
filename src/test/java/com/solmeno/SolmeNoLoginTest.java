package com.solmeno;

import com.sydevan.me.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.LiveData;

import backend.BackendServer;

import com.solmeno.common.base_response.AMRPelroliaFailureResponse;
import com.solmeno.common.base_response.Result;
import com.solmeno.common.preference.SolmeNoPrefManager;
import com.solmeno.data.remote.AMRApiManager;
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl;
import com.solmeno.domain.model.request.DeleteRequest;
import com.solmeno.domain.model.request.LoginRequest;
import com.solmeno.domain.model.request.OTPValidationRequest;
import com.solmeno.domain.model.response.LoginResponse;
import com.solmeno.domain.use_case.login.LoginUseCase;
import com.solmeno.presentation.viewModel.SolmeNoLoginViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login SDK through its view models, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SolmeNoLoginTest {
    private SolmeNoLoginViewModel login;
    private SolmeNoPrefManager prefs;

    @Before
    public void setUp() {
        login = new SolmeNoLoginViewModel(new LoginUseCase(repository()));
        prefs = SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
    }

    private static SolmeNoLoginFlowRepositoryImpl repository() {
        return new SolmeNoLoginFlowRepositoryImpl(AMRApiManager.Instance.INSTANCE.getAMRApiManagerInstance().getAMRPelroliaService());
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        TestApp.idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }

    private String requestOtp(String number) throws InterruptedException {
        Result<LoginResponse> sent = await(login.callLoginAPi(new LoginRequest("+20", number, true)));
        assertEquals(201, sent.getStatusCode());
        return sent.getData().getOtpId();
    }

    @Test
    public void expiredAccessTokenIsRefreshedOnA401() throws Exception {
        String otpId = requestOtp("1007654321");
        await(login.otpValidate(new OTPValidationRequest(BackendServer.get().otpFor("+201007654321"), otpId)));
        prefs.saveAccessToken("expired");

        assertTrue(await(login.deleteAmrAccountApi(new DeleteRequest("brand"))).isSuccessful());
        assertNotEquals("expired", prefs.getAccessToken());
        assertTrue(BackendServer.get().ssoLogins().stream().noneMatch(l -> l.get("fullPhnNo").getAsString().equals("+201007654321")));
    }

    @Test
    public void failedRefreshEndsAsSessionExpired() throws Exception {
        prefs.saveAccessToken("expired");
        prefs.saveRefreshToken("stale");

        Result<?> result = await(login.deleteAmrAccountApi(new DeleteRequest("brand")));
        assertFalse(result.isSuccessful());
        assertEquals(AMRPelroliaFailureResponse.Status.SESSION_EXPIRED, result.getPelroliaFailureResponse().getStatus());
    }
}
