package com.sydevan.me.ui.onboarding.profilecreation;

import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.SideMenuTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingSteps;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new user fills the profile form after the code login: fields left invalid show their errors. */
@RunWith(RobolectricTestRunner.class)
public class CreateProfileTest {


    /** The user leaves the field: it has the focus, then a touch lands elsewhere on the screen. */
    public static void leave(android.app.Activity activity, android.view.View field) {
        field.requestFocus();
        org.robolectric.Shadows.shadowOf(activity).setCurrentFocus(field); // the focused view, as a device's window reports it
        long now = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void invalidFieldsShowTheirErrors() throws Exception {
        OnBoardingActivity activity = OnBoardingSteps.open();
        OTPVerificationFragment otp = OnBoardingSteps.requestCode(activity, "1004445555");
        OnBoardingSteps.enter(otp, BackendServer.get().otpFor("+201004445555"));
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(activity, CreateProfileFragment.class);

        form.etEmail.setText("not-an-email");
        leave(activity, form.etEmail);
        assertEquals(activity.getString(R.string.email_invalid), String.valueOf(form.tlEmail.getError()));
        form.etName.setText("");
        leave(activity, form.etName);
        assertEquals(activity.getString(R.string.please_enter_valid_name), String.valueOf(form.tlName.getError()));

        // a pasted name with a digit keeps its letters: only the digit is dropped
        form.etName.setText("Mona1 Adel");
        assertEquals("Mona Adel", form.etName.getText().toString());
        form.etName.setText("Mona Adel");
        assertNull(form.tlName.getError());
    }

    @Test
    public void filledFormIsSavedToTheAccountAndOpensInEditProfile() throws Exception {
        OnBoardingActivity activity = OnBoardingSteps.open();
        OTPVerificationFragment otp = OnBoardingSteps.requestCode(activity, "1007778888");
        OnBoardingSteps.enter(otp, BackendServer.get().otpFor("+201007778888"));
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(activity, CreateProfileFragment.class);
        // the country's marketing consent is offered, ticked as its config has it
        assertEquals(android.view.View.VISIBLE, form.checkboxMarketing.getVisibility());
        assertTrue(form.checkboxMarketing.isChecked());

        form.etName.setText("Mona Adel");
        form.etEmail.setText("mona@mail.example");
        form.checkboxTmc.performClick();
        form.btSave.performClick();
        TestApp.idleUntil(() -> BackendServer.get().user("+201007778888").has("email"));
        assertEquals("mona@mail.example", BackendServer.get().user("+201007778888").get("email").getAsString());
        assertEquals("Mona Adel", BackendServer.get().user("+201007778888").get("name").getAsString());
        assertTrue(BackendServer.get().user("+201007778888").get("marketingConsent").getAsBoolean());

        // home opens, and the side menu's edit profile shows the new profile
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Launcher.next(activity)).setup().get();
        SideMenuTest.row(home, R.string.edit_profile).performClick();
        TestApp.idleUntil(() -> home.findViewById(R.id.et_name) != null);
        assertEquals("Mona Adel", ((android.widget.EditText) home.findViewById(R.id.et_name)).getText().toString());
    }
}
