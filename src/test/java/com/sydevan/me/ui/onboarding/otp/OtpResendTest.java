package com.sydevan.me.ui.onboarding.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.sydevan.me.TestApp;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingSteps;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A new code is asked for once the resend countdown has run out, and that code logs in. */
@RunWith(RobolectricTestRunner.class)
public class OtpResendTest {

    @Test
    public void resendAfterCountdownSendsANewCode() throws Exception {
        OnBoardingActivity activity = OnBoardingSteps.open();
        OTPVerificationFragment otp = OnBoardingSteps.requestCode(activity, "1002223333");
        String first = BackendServer.get().otpFor("+201002223333");
        String firstId = otp.otpId;
        assertFalse(otp.tvResend.isEnabled());

        ShadowLooper.idleMainLooper(46, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(otp.tvResend.isEnabled());
        assertEquals(activity.getString(com.kfc.egypt.R.string.didnt_receive_code), otp.tvTimer.getText().toString());

        otp.tvResend.performClick();
        OnBoardingSteps.await(activity, OTPVerificationFragment.class);
        TestApp.idleUntil(() -> !first.equals(BackendServer.get().otpFor("+201002223333")) && !otp.tvResend.isEnabled()
                && otp.otpId != null && !otp.otpId.equals(firstId));
        String second = BackendServer.get().otpFor("+201002223333");
        assertNotEquals(first, second);
        assertFalse(otp.tvResend.isEnabled());

        OnBoardingSteps.enter(otp, second);
        OnBoardingSteps.await(activity, CreateProfileFragment.class);
    }
}
