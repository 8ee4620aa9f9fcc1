package com.sydevan.me.amrLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import backend.BackendServer;

import com.solmeno.data.remote.AMRApiManager;
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl;
import com.solmeno.domain.model.request.LoginRequest;
import com.solmeno.domain.model.request.OTPValidationRequest;
import com.solmeno.domain.model.response.LoyaltyRedirectionModel;
import com.solmeno.domain.use_case.login.LoginUseCase;
import com.solmeno.presentation.viewModel.SolmeNoLoginViewModel;
import com.sydevan.me.data.preference.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The redirection back to the app after an OTP login answers in the model's form. */
@RunWith(RobolectricTestRunner.class)
public class AmrRedirectionTest {
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 400 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void redirectionNamesTheLoggedInUsersPhone() throws Exception {
        PrefManager.getInstance().putString(BackendServer.start(), "base_url");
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
