package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.SideMenuTest;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user edits the profile and deletes the account, opened from the home screen's side menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /** Each test's new user has a number of its own (the backend keeps the accounts of the class's earlier tests). */
    private static int users;
    private String user;
    private HomeActivity activity;

    @Before
    public void signedInAtHome() throws Exception {
        String phone = "100123456" + users++;
        user = "+20" + phone;
        activity = Launcher.loggedIn(phone);
    }

    @Test
    public void editedNameIsSavedToTheAccount() throws Exception {
        SideMenuTest.row(activity, R.string.edit_profile).performClick();
        TestApp.idleUntil(() -> activity.findViewById(R.id.bt_save) != null);
        ((EditText) activity.findViewById(R.id.et_name)).setText("Mona Samir");
        activity.findViewById(R.id.bt_save).performClick();
        TestApp.idleUntil(() -> "Mona Samir".equals(PrefManager.getInstance().getUserModel().getName()));

        assertEquals("Mona Samir", BackendServer.get().user(user).get("name").getAsString());
        assertEquals("Mona Samir", PrefManager.getInstance().getUserModel().getName());
    }

    @Test
    public void savingAClearedNameLeavesNoLoaderOverTheScreen() throws Exception {
        SideMenuTest.row(activity, R.string.edit_profile).performClick();
        TestApp.idleUntil(() -> activity.findViewById(R.id.bt_save) != null);
        ((EditText) activity.findViewById(R.id.et_name)).setText("");
        assertTrue(activity.findViewById(R.id.bt_save).isEnabled());
        activity.findViewById(R.id.bt_save).performClick();
        EditProfileFragment screen = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("EditProfileFragment");

        assertFalse(screen.progressDialog.isShowing());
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
    public void deletionWithFeedbackRemovesTheAccountAndLogsOut() throws Exception {
        SideMenuTest.row(activity, R.string.delete_account).performClick();
        DeleteAccountDialog sheet = TestApp.awaitFragment(activity.getSupportFragmentManager(), "DeleteAccountDialog");
        sheet.requireView().findViewById(R.id.btn_deactivate_acc).performClick();
        TestApp.idleUntil(() -> activity.findViewById(R.id.et_delete_feedback) != null);
        ((EditText) activity.findViewById(R.id.et_delete_feedback)).setText("Too many notifications");
        activity.findViewById(R.id.btn_proceed).performClick();
        TestApp.idleUntil(() -> activity.isFinishing());

        assertNull(BackendServer.get().user(user));
        assertFalse(PrefManager.getInstance().isLoggedIn());
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
