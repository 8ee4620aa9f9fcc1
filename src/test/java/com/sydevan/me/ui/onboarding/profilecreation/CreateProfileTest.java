package com.sydevan.me.ui.onboarding.profilecreation;

import com.sydevan.me.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.BackendServer;

import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.model.onboarding.UserModel;

import com.kfc.egypt.R;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingSteps;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new user fills the profile form after the code login: fields left invalid show their errors. */
@RunWith(RobolectricTestRunner.class)
public class CreateProfileTest {

    /** What the activity does with the focused field when the user taps elsewhere (Robolectric's window holds no focus). */
    private static void leave(CreateProfileFragment form, android.view.View field) {
        form.onFieldFocusLost(field);
    }

    @Test
    public void invalidFieldsShowTheirErrors() throws Exception {
        OnBoardingActivity activity = OnBoardingSteps.open();
        OTPVerificationFragment otp = OnBoardingSteps.requestCode(activity, "1004445555");
        OnBoardingSteps.enter(otp, BackendServer.get().otpFor("+201004445555"));
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(activity, CreateProfileFragment.class);

        form.etEmail.setText("not-an-email");
        leave(form, form.etEmail);
        assertEquals(activity.getString(R.string.email_invalid), String.valueOf(form.tlEmail.getError()));
        form.etName.setText("");
        leave(form, form.etName);
        assertEquals(activity.getString(R.string.please_enter_valid_name), String.valueOf(form.tlName.getError()));

        form.etName.setText("Mona Adel");
        assertNull(form.tlName.getError());
    }

    @Test
    public void filledFormIsSavedToTheAccount() throws Exception {
        OnBoardingActivity activity = OnBoardingSteps.open();
        OTPVerificationFragment otp = OnBoardingSteps.requestCode(activity, "1007778888");
        OnBoardingSteps.enter(otp, BackendServer.get().otpFor("+201007778888"));
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(activity, CreateProfileFragment.class);

        form.etName.setText("Mona Adel");
        form.etEmail.setText("mona@mail.example");
        form.checkboxTmc.setChecked(true);
        form.btSave.performClick();
        TestApp.idleUntil(() -> BackendServer.get().user("+201007778888").has("email"));
        assertEquals("mona@mail.example", BackendServer.get().user("+201007778888").get("email").getAsString());
        assertEquals("Mona Adel", BackendServer.get().user("+201007778888").get("name").getAsString());
    }

    @Test
    public void theCountrysMarketingConsentIsOfferedWithItsDefault() throws Exception {
        TestApp.saveCountryConfig();
        OnBoardingActivity activity = OnBoardingSteps.open();
        OTPVerificationFragment otp = OnBoardingSteps.requestCode(activity, "1006667777");
        OnBoardingSteps.enter(otp, BackendServer.get().otpFor("+201006667777"));
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(activity, CreateProfileFragment.class);

        assertEquals(android.view.View.VISIBLE, form.checkboxMarketing.getVisibility());
        assertTrue(form.checkboxMarketing.isChecked());
    }

    @Test
    public void aCheckoutsProfileEditShowsTheSavedGender() throws Exception {
        UserModel user = new UserModel();
        user.setPhnNo("1003334444");
        user.setName("Mona Adel");
        user.setGender("Female");
        PrefManager.getInstance().saveUser(user);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity.class).putExtra("screen", "CheckOutFragment").putExtra("forEdit", true);
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class, edit).setup().get();
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(activity, CreateProfileFragment.class);

        assertEquals("Female", form.etGender.getText().toString());
    }
}
