package com.sydevan.me.ui.onboarding;


import android.widget.EditText;

import androidx.fragment.app.Fragment;


import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import org.robolectric.Robolectric;

/** Opens onboarding from the launcher against the backend replacement and walks a number to the code screen. */
public final class OnBoardingSteps {
    private OnBoardingSteps() {
    }

    public static Fragment await(OnBoardingActivity activity, Class<?> type) throws InterruptedException {
        TestApp.idleUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container)));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (type.isInstance(shown)) return shown;
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** A new user chooses the first country on the launcher and taps login: the onboarding screen that opens. */
    public static OnBoardingActivity open() throws Exception {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class, Launcher.toLogin(0)).setup().get();
        await(activity, OnBoardingFragment.class);
        return activity;
    }

    public static OTPVerificationFragment requestCode(OnBoardingActivity activity, String number) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_mobile_number)).setText(number);
        activity.findViewById(R.id.bt_get_otp).performClick();
        return (OTPVerificationFragment) await(activity, OTPVerificationFragment.class);
    }

    public static void enter(OTPVerificationFragment otp, String code) {
        otp.et1.setText(code.substring(0, 1));
        otp.et2.setText(code.substring(1, 2));
        otp.et3.setText(code.substring(2, 3));
        otp.et4.setText(code.substring(3, 4));
        otp.btVerify.performClick();
    }
}
