package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import backend.BackendServer;

import com.google.gson.Gson;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.SideMenuTest;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingSteps;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.torlevex.api.model.onboarding.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in user edits the profile and deletes the account, opened from the home screen's side menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private static final String USER = OrderFixtures.CODE + OrderFixtures.PHONE;
    private HomeActivity activity;

    @Before
    public void signedInAtHome() throws Exception {
        OrderFixtures.loggedInAtStore();
        BackendServer.get().user(USER).addProperty("name", "Mona");
        PrefManager.getInstance().saveUser(new Gson().fromJson(OrderFixtures.get("user-service/v1/profile"), UserModel.class));
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void editedNameIsSavedToTheAccount() throws Exception {
        SideMenuTest.row(activity, R.string.edit_profile).performClick();
        TestApp.idleUntil(() -> activity.findViewById(R.id.bt_save) != null);
        ((EditText) activity.findViewById(R.id.et_name)).setText("Mona Adel");
        activity.findViewById(R.id.bt_save).performClick();
        TestApp.idleUntil(() -> "Mona Adel".equals(PrefManager.getInstance().getUserModel().getName()));

        assertEquals("Mona Adel", BackendServer.get().user(USER).get("name").getAsString());
        assertEquals("Mona Adel", PrefManager.getInstance().getUserModel().getName());
    }

    @Test
    public void savedNationalityShowsAgainOnEditProfile() throws Exception {
        SideMenuTest.row(activity, R.string.edit_profile).performClick();
        TestApp.idleUntil(() -> activity.findViewById(R.id.et_nationality) != null);
        activity.findViewById(R.id.et_nationality).performClick();
        NationalityBottomSheet sheet = TestApp.awaitFragment(activity.getSupportFragmentManager(), "NationalityBottomSheet");
        sheet.getBinding().getEtSearch().setText("Jordan");
        sheet.getBinding().getRvList().measure(0, 0);
        sheet.getBinding().getRvList().layout(0, 0, 1000, 1000);
        sheet.getBinding().getRvList().findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.getBinding().getBtnProceed().performClick();
        activity.findViewById(R.id.bt_save).performClick();
        TestApp.idleUntil(() -> PrefManager.getInstance().getUserModel().getNationality() != null);
        EditProfileFragment first = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        SideMenuTest.row(activity, R.string.edit_profile).performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("EditProfileFragment") != first
                && activity.getSupportFragmentManager().findFragmentByTag("EditProfileFragment").getView() != null);
        EditProfileFragment again = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("EditProfileFragment");

        assertEquals("Jordan", ((EditText) again.requireView().findViewById(R.id.et_nationality)).getText().toString());
    }

    @Test
    public void numberIsVerifiedWithTheCodeSentToIt() throws Exception {
        BackendServer.get().user(USER).addProperty("phnVerified", 0);
        UserModel user = PrefManager.getInstance().getUserModel();
        user.setPhnVerified(0);
        PrefManager.getInstance().saveUser(user);
        SideMenuTest.row(activity, R.string.edit_profile).performClick();
        TestApp.idleUntil(() -> activity.findViewById(R.id.tv_verify) != null);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_verify).getVisibility());
        activity.findViewById(R.id.tv_verify).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative).performClick();
        OTPVerificationFragment otp = TestApp.awaitFragment(activity.getSupportFragmentManager(), "OTPVerificationFragment");
        TestApp.idleUntil(() -> otp.getView() != null);
        assertEquals(1, otp.fromWhatsapp);
        OnBoardingSteps.enter(otp, BackendServer.get().otpFor(USER));
        TestApp.idleUntil(() -> PrefManager.getInstance().getUserModel().getPhnVerified() == 1 && !otp.isAdded());

        assertEquals(1, BackendServer.get().user(USER).get("phnVerified").getAsInt());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.tv_verify).getVisibility());
    }

    @Test
    public void deletionWithFeedbackRemovesTheAccountAndLogsOut() throws Exception {
        SideMenuTest.row(activity, R.string.delete_account).performClick();
        DeleteAccountDialog sheet = TestApp.awaitFragment(activity.getSupportFragmentManager(), "DeleteAccountDialog");
        sheet.requireView().findViewById(R.id.btn_deactivate_acc).performClick();
        TestApp.idleUntil(() -> activity.findViewById(R.id.et_delete_feedback) != null);
        ((EditText) activity.findViewById(R.id.et_delete_feedback)).setText("Too many notifications");
        activity.findViewById(R.id.btn_proceed).performClick();
        TestApp.idleUntil(() -> activity.isFinishing());

        assertNull(BackendServer.get().user(USER));
        assertFalse(PrefManager.getInstance().isLoggedIn());
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
