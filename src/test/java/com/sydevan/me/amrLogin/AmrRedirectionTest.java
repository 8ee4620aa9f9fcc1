package com.sydevan.me.amrLogin;

import com.sydevan.me.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.LiveData;

import backend.BackendServer;

import com.solmeno.data.remote.AMRApiManager;
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl;
import com.solmeno.domain.model.request.LoginRequest;
import com.solmeno.domain.model.request.OTPValidationRequest;
import com.solmeno.domain.model.response.LoyaltyRedirectionModel;
import com.solmeno.domain.use_case.login.LoginUseCase;
import com.solmeno.presentation.viewModel.SolmeNoLoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The redirection back to the app after an OTP login answers in the model's form. */
@RunWith(RobolectricTestRunner.class)
public class AmrRedirectionTest {
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        TestApp.idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void redirectionNamesTheLoggedInUsersPhone() throws Exception {
        SolmeNoLoginViewModel login = new SolmeNoLoginViewModel(new LoginUseCase(new SolmeNoLoginFlowRepositoryImpl(
                AMRApiManager.Instance.INSTANCE.getAMRApiManagerInstance().getAMRPelroliaService())));

        assertFalse(await(login.callVerifyRedirectionApi()).isValid());
        String otpId = await(login.callLoginAPi(new LoginRequest("+20", "1005550000", true))).getData().getOtpId();
        await(login.otpValidate(new OTPValidationRequest(BackendServer.get().otpFor("+201005550000"), otpId)));

        LoyaltyRedirectionModel redirection = await(login.callVerifyRedirectionApi());
        assertTrue(redirection.isValid());
        assertEquals("+20", redirection.getCCode());
        assertEquals("1005550000", redirection.getPhnNo());
    }
}
