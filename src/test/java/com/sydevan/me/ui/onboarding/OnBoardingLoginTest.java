package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.torlevex.preference.CountryPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new user logs in on the onboarding screen with a mobile number and the code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingLoginTest {

    @Test
    public void mobileNumberAndCodeLogIn() throws Exception {
        // The splash stores the chosen country's number pattern, code and messages, then opens onboarding.
        OnBoardingActivity activity = OnBoardingSteps.open();
        OnBoardingFragment login = (OnBoardingFragment) OnBoardingSteps.await(activity, OnBoardingFragment.class);

        // a number that is not the country's shows the country's message (in the splash's default Arabic) and gets no code
        login.etMobileNumber.setText("2001234567");
        activity.findViewById(com.kfc.egypt.R.id.bt_get_otp).performClick();
        TestApp.idleUntil(() -> login.tlMobileNumber.getError() != null);
        assertEquals("أدخل رقما من 10 أرقام يبدأ بـ 1", String.valueOf(login.tlMobileNumber.getError()));
        assertNull(BackendServer.get().otpFor("+202001234567"));

        OTPVerificationFragment otp = OnBoardingSteps.requestCode(activity, "1001234567");
        String code = BackendServer.get().otpFor("+201001234567");
        assertNotNull(code);

        OnBoardingSteps.enter(otp, code.equals("0000") ? "1111" : "0000");
        OnBoardingSteps.await(activity, OTPVerificationFragment.class);
        assertTrue(CountryPrefManager.getInstance().getPrefs().getString("access_token", "").isEmpty());

        OnBoardingSteps.enter(otp, code);
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(activity, CreateProfileFragment.class);
        // the country's consent line (in the splash's default Arabic), with its terms and privacy links
        android.text.Spanned consent = (android.text.Spanned) form.tvCheckboxTmc.getText();
        assertEquals(2, consent.getSpans(0, consent.length(), android.text.style.ClickableSpan.class).length);
        assertFalse(CountryPrefManager.getInstance().getPrefs().getString("access_token", "").isEmpty());
        assertEquals("1001234567", PrefManager.getInstance().getUserModel().getPhnNo());
        assertNotNull(BackendServer.get().user("+201001234567"));
    }
}
