package com.sydevan.me.amrLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;

import com.kfc.egypt.R;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.gson.JsonParser;
import com.solmeno.common.preference.SolmeNoPrefManager;
import com.solmeno.presentation.QuickLoginBottomSheet;
import com.torlevex.preference.CountryPrefManager;
import com.torlevex.webview.model.WebViewLoader;
import app.core.common.shared.support.util.DeleteAccountDialog;
import app.core.common.shared.support.util.PartnerBrandsPageFragment;
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.SideMenuTest;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileTest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login SDK's flow, which the second country of the launcher's sheet has on, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AmrLoginFlowTest {
    private static final String CODE = "+971";
    private AmrOnBoardingActivity activity;

    /** A new user of the second country taps login on the launcher: the login SDK's screen opens. */
    @Before
    public void openFlow() throws Exception {
        CredentialsClient.SAVED.clear(); // the device's saved logins of an earlier test
        Intent login = Launcher.toLogin(1);
        assertEquals(AmrOnBoardingActivity.class.getName(), login.getComponent().getClassName());
        activity = Robolectric.buildActivity(AmrOnBoardingActivity.class, login).setup().get();
    }

    private Fragment await(Class<?> type) throws InterruptedException {
        return Launcher.awaitSdkScreen(activity, type);
    }

    /** Another brand's app on this device logs the number in to the login service. */
    private static String asPartner(String path, String body) throws Exception {
        try (okhttp3.Response sent = new OkHttpClient().newCall(new Request.Builder().url(BackendServer.get().baseUrl() + path)
                .header("brand", "partner").header("deviceid", "device-42")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            assertTrue(sent.isSuccessful());
            return sent.body().string();
        }
    }

    private ClickableSpan link(android.widget.TextView view, String words) throws InterruptedException {
        ClickableSpan[] found = new ClickableSpan[1];
        TestApp.idleUntil(() -> {
            if (view.getText() instanceof Spanned) {
                Spanned text = (Spanned) view.getText();
                int at = text.toString().indexOf(words);
                ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
                if (at >= 0 && spans.length > 0) found[0] = spans[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void newUserLogsInWithACodeFillsTheProfileAndIsLoggedIn() throws Exception {
        CreateProfileAmrFragment form = Launcher.sdkProfileForm(activity, "501112222");
        assertEquals("501112222", form.etMobileNumber.getText().toString());
        // a field left empty shows its error, as on the main profile form
        CreateProfileTest.leave(activity, form.etName);
        assertEquals(activity.getString(R.string.please_enter_valid_name), String.valueOf(form.tlName.getError()));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Launcher.saveSdkProfile(activity, form, "Salma Nabil", "salma@mail.example")).setup().get();
        assertEquals("Salma Nabil", BackendServer.get().user(CODE + "501112222").get("name").getAsString());
        assertEquals("AE", BackendServer.get().user(CODE + "501112222").get("country").getAsString());
        assertTrue(PrefManager.getInstance().isLoggedIn());
        assertTrue(PrefManager.getInstance().preferences.getBoolean("ONBOARDING_COMPLETED", false));
        // the login service's session is the new user's
        assertEquals(CODE + "501112222", BackendServer.get().sessionOf(SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getAccessToken()));
        // home's edit profile shows the new profile
        SideMenuTest.row(home, R.string.edit_profile).performClick();
        TestApp.idleUntil(() -> home.findViewById(R.id.et_name) != null);
        assertEquals("Salma Nabil", ((android.widget.EditText) home.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void loginScreenSwitchesTheLanguageAndItsConsentLinksOpenTheSdksPages() throws Exception {
        AmrOnBoardingFragment login = (AmrOnBoardingFragment) await(AmrOnBoardingFragment.class);
        // the radios show the app's language (the launcher's default Arabic), as do the login service's labels; a tap switches both
        assertTrue(login.rbArabic.isChecked());
        TestApp.idleUntil(() -> login.tvAmrLogin.length() > 0);
        assertEquals("بدعم من المكافآت", login.tvAmrLogin.getText().toString());
        login.rbEnglish.performClick();
        assertEquals("En", PrefManager.getLanguage());
        assertEquals("En", SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLanguage());
        assertEquals("Powered by rewards", login.tvAmrLogin.getText().toString());
        assertEquals("Continue", login.tvAmrLoginDetail.getText().toString());

        // the SDK config's consents are offered, the terms not accepted for the user
        ClickableSpan terms = link(login.tvCheckboxTmc, "terms and conditions");
        assertEquals(android.view.View.VISIBLE, login.checkboxTmc.getVisibility());
        assertFalse(login.checkboxTmc.isChecked());
        assertEquals(android.view.View.VISIBLE, login.checkboxAmr.getVisibility());
        terms.onClick(login.tvCheckboxTmc);
        StaticPageFragment page = (StaticPageFragment) await(StaticPageFragment.class);
        assertEquals(BackendServer.get().baseUrl() + "user-service/terms-condition", page.requireArguments().getString("url"));
        page.ivBack.performClick();

        AmrOnBoardingFragment back = (AmrOnBoardingFragment) await(AmrOnBoardingFragment.class);
        link(back.tvCheckboxTmc, "privacy policy").onClick(back.tvCheckboxTmc);
        page = (StaticPageFragment) await(StaticPageFragment.class);
        assertEquals(BackendServer.get().baseUrl() + "user-service/privacy-policy", page.requireArguments().getString("url"));
        page.ivBack.performClick();

        back = (AmrOnBoardingFragment) await(AmrOnBoardingFragment.class);
        link(back.tvCheckboxTmc, "partner brands").onClick(back.tvCheckboxTmc);
        PartnerBrandsPageFragment partners = (PartnerBrandsPageFragment) await(PartnerBrandsPageFragment.class);
        assertEquals(activity.getString(R.string.amr_partner_brands_title), partners.requireArguments().getString("title"));
        WebViewLoader loader = TestApp.<Fragment>awaitFragment(partners.getChildFragmentManager(), "WebViewFragment")
                .requireArguments().getParcelable("WebViewLoader");
        assertTrue(loader.getUrl().startsWith(BackendServer.get().baseUrl() + "user-service/partner-brands?"));
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url(loader.getUrl()).build()).execute()) {
            assertTrue(served.body().string().contains("<h1>Partner brands</h1>"));
        }
    }

    @Test
    public void theNumberRuleFollowsTheRadiosLanguageAndAnInvalidNumberSendsNoCode() throws Exception {
        AmrOnBoardingFragment login = (AmrOnBoardingFragment) await(AmrOnBoardingFragment.class);
        login.checkboxTmc.performClick();
        // switched to English: a number off the country's rule shows the English message and sends no code
        login.rbEnglish.performClick();
        login.etMobileNumber.setText("452340987");
        login.btSelect.performClick();
        assertEquals("Enter a 9-digit mobile number starting with 5", login.editTextHelper.getText().toString());
        assertEquals(android.view.View.VISIBLE, login.editTextHelper.getVisibility());
        assertNull(BackendServer.get().otpFor(CODE + "452340987"));
        assertSame(login, await(AmrOnBoardingFragment.class));
        login.etMobileNumber.setText("561234987");
        assertEquals(android.view.View.GONE, login.editTextHelper.getVisibility());

        // switched back to Arabic: the Arabic message, and a valid number gets its code
        login.rbArabic.performClick();
        login.etMobileNumber.setText("452340987");
        assertEquals("أدخل رقما من 9 أرقام يبدأ بـ 5", login.editTextHelper.getText().toString());
        login.etMobileNumber.setText("561234987");
        assertEquals(android.view.View.GONE, login.editTextHelper.getVisibility());
        login.btSelect.performClick();
        await(OTPVerificationAmrFragment.class);
        assertTrue(BackendServer.get().otpFor(CODE + "561234987") != null);
    }

    @Test
    public void accountOfAPartnerBrandLogsInWithQuickLogin() throws Exception {
        // another brand's app logged this number in on the device
        String otpId = JsonParser.parseString(asPartner("user-service/v1/user/login", "{\"cCode\":\"+971\",\"phoneNumber\":\"508889999\"}"))
                .getAsJsonObject().getAsJsonObject("data").get("otpId").getAsString();
        asPartner("user-service/v1/user/verifyOtp", "{\"otpId\":\"" + otpId + "\",\"otp\":\"" + BackendServer.get().otpFor(CODE + "508889999") + "\"}");

        // reopened, the login screen offers that account; its code logs it in here
        activity.finish();
        activity = Robolectric.buildActivity(AmrOnBoardingActivity.class, activity.getIntent()).setup().get();
        AmrOnBoardingFragment login = (AmrOnBoardingFragment) await(AmrOnBoardingFragment.class);
        QuickLoginBottomSheet sheet = TestApp.awaitFragment(login.getChildFragmentManager(), QuickLoginBottomSheet.class.getName());
        assertEquals(CODE + "508889999", sheet.getLogins().get(0).getFullPhnNo());
        sheet.requireView().findViewById(R.id.btn_continue).performClick();
        OTPVerificationAmrFragment otp = (OTPVerificationAmrFragment) await(OTPVerificationAmrFragment.class);
        Launcher.enterSdkCode(otp, BackendServer.get().otpFor(CODE + "508889999"));
        CreateProfileAmrFragment form = (CreateProfileAmrFragment) await(CreateProfileAmrFragment.class);
        assertEquals("508889999", form.etMobileNumber.getText().toString());
        assertEquals("508889999", PrefManager.getInstance().getUserModel().getPhnNo());
    }

    @Test
    public void aLoyaltyMembersAccountIsDeletedThroughTheSdkWithAReason() throws Exception {
        Intent toHome = Launcher.saveSdkProfile(activity, Launcher.sdkProfileForm(activity, "503334444"), "Omar Said", "omar@mail.example");
        // the customer joined the loyalty programme on another of their devices
        try (okhttp3.Response joined = new OkHttpClient().newCall(new Request.Builder().url(BackendServer.get().baseUrl() + "member-service/v1/member/register")
                .header("Authorization", "Bearer " + CountryPrefManager.getInstance().getPrefs().getString("access_token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"firstName\":\"Omar\"}")).build()).execute()) {
            assertEquals(200, joined.code());
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // the home's loyalty check has answered before the customer goes on
        TestApp.idleUntil(() -> PrefManager.getInstance().isLoyaltyRewardsOn());

        SideMenuTest.row(home, R.string.delete_account).performClick();
        DeleteAccountDialog sheet = TestApp.awaitFragment(home.getSupportFragmentManager(), "DeleteAccountDialog");
        sheet.requireView().findViewById(R.id.btn_deactivate_acc).performClick();
        // the form offers the config's reasons; one is ticked
        TestApp.idleUntil(() -> home.findViewById(R.id.rv_key_area) != null);
        androidx.recyclerview.widget.RecyclerView reasons = home.findViewById(R.id.rv_key_area);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
        assertEquals("Too many notifications", ((android.widget.TextView) reasons.getChildAt(0)).getText().toString());
        reasons.getChildAt(0).performClick();
        home.findViewById(R.id.btn_proceed).performClick();
        TestApp.idleUntil(home::isFinishing);
        assertNull(BackendServer.get().user(CODE + "503334444"));
        assertTrue(BackendServer.get().ssoLogins().stream().noneMatch(l -> l.get("fullPhnNo").getAsString().equals(CODE + "503334444")));
    }
}
