package com.sydevan.me.amrLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.security.crypto.MasterKey;

import backend.BackendServer;

import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;

import com.kfc.egypt.R;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.solmeno.common.preference.SolmeNoPrefConstants;
import com.solmeno.data.remote.AMRApiManager;
import com.solmeno.data.remote.NetworkManager;
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl;
import com.solmeno.domain.model.request.LoginRequest;
import com.solmeno.domain.model.request.OTPValidationRequest;
import com.solmeno.domain.use_case.login.LoginUseCase;
import com.solmeno.presentation.QuickLoginBottomSheet;
import com.solmeno.presentation.viewModel.SolmeNoLoginViewModel;
import com.torlevex.webview.model.WebViewLoader;
import app.core.common.shared.support.util.PartnerBrandsPageFragment;
import com.solmeno.domain.SolmeNoSDKManager;
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.StaticPageFragment;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login SDK's flow, switched on, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AmrLoginFlowTest {
    private AmrOnBoardingActivity activity;

    @Before
    public void openFlow() throws Exception {
        CredentialsClient.SAVED.clear();
        String url = BackendServer.start();
        Launcher.chooseCountry(Launcher.open(), 0);
        PrefManager.getInstance().setAmrStatus(true);
        HashMap<String, String> headers = new HashMap<>();
        headers.put(SolmeNoPrefConstants.BASE_URL, url);
        NetworkManager.HeaderData.INSTANCE.setHeaderMap(headers);
        Constructor<MasterKey> key = MasterKey.class.getDeclaredConstructor(String.class, Object.class);
        key.setAccessible(true);
        SolmeNoSDKManager.INSTANCE.init(RuntimeEnvironment.getApplication(), key.newInstance(MasterKey.DEFAULT_MASTER_KEY_ALIAS, null),
                "En", "+20", url, false, "1700000000", "device-1");
    }

    private void open(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmrOnBoardingActivity.class).putExtra("screen", screen);
        activity = Robolectric.buildActivity(AmrOnBoardingActivity.class, intent).setup().get();
    }

    private Fragment await(Class<?> type) throws InterruptedException {
        TestApp.idleUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container)));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (type.isInstance(shown)) return shown;
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }


    private static <T> T await(LiveData<T> data) throws InterruptedException {
        TestApp.idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }

    private void enter(OTPVerificationAmrFragment otp, String code) {
        otp.et1.setText(code.substring(0, 1));
        otp.et2.setText(code.substring(1, 2));
        otp.et3.setText(code.substring(2, 3));
        otp.et4.setText(code.substring(3, 4));
        otp.btVerify.performClick();
    }

    /** Types the number on the login screen, enters the code sent and waits for the app to be started again. */
    private Intent logIn(String number) throws Exception {
        open(null);
        AmrOnBoardingFragment login = (AmrOnBoardingFragment) await(AmrOnBoardingFragment.class);
        login.etMobileNumber.setText(number);
        login.checkboxTmc.setChecked(true);
        login.btSelect.performClick();
        enter((OTPVerificationAmrFragment) await(OTPVerificationAmrFragment.class), BackendServer.get().otpFor("+20" + number));
        return Launcher.next(activity);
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
        if (found[0] != null) return found[0];
        throw new AssertionError("no link " + words);
    }

    @Test
    public void mobileAndCodeLogInThroughTheSdkAndReturnToTheApp() throws Exception {
        assertEquals(HomeActivity.class.getName(), logIn("1006667777").getComponent().getClassName());
        assertEquals("1006667777", PrefManager.getInstance().getUserModel().getPhnNo());
        assertTrue(PrefManager.getInstance().preferences.getBoolean("ONBOARDING_COMPLETED", false));
        assertTrue(await(new SolmeNoLoginViewModel(new LoginUseCase(new SolmeNoLoginFlowRepositoryImpl(
                AMRApiManager.Instance.INSTANCE.getAMRApiManagerInstance().getAMRPelroliaService()))).callVerifyRedirectionApi()).isValid());
    }

    @Test
    public void accountOfAPartnerBrandIsOfferedForQuickLogin() throws Exception {
        SolmeNoLoginViewModel partner = new SolmeNoLoginViewModel(new LoginUseCase(new SolmeNoLoginFlowRepositoryImpl(
                AMRApiManager.Instance.INSTANCE.getAMRApiManagerInstance().getAMRPelroliaService())));
        NetworkManager.HeaderData.INSTANCE.setBrandName("partner");
        String otpId = await(partner.callLoginAPi(new LoginRequest("+20", "1008889999", true))).getData().getOtpId();
        await(partner.otpValidate(new OTPValidationRequest(BackendServer.get().otpFor("+201008889999"), otpId)));
        NetworkManager.HeaderData.INSTANCE.setBrandName("");

        open(null);
        AmrOnBoardingFragment login = (AmrOnBoardingFragment) await(AmrOnBoardingFragment.class);
        QuickLoginBottomSheet sheet = TestApp.awaitFragment(login.getChildFragmentManager(), QuickLoginBottomSheet.class.getName());
        assertEquals("+201008889999", sheet.getLogins().get(0).getFullPhnNo());
        sheet.requireView().findViewById(R.id.btn_continue).performClick();
        await(OTPVerificationAmrFragment.class);
        assertNotNull(BackendServer.get().otpFor("+201008889999"));
    }

    @Test
    public void newUserCreatesTheProfileInTheSdkFlow() throws Exception {
        logIn("1002223333");
        open("HomeFragment");
        CreateProfileAmrFragment form = (CreateProfileAmrFragment) await(CreateProfileAmrFragment.class);
        form.etMobileNumber.setText("1002223333");
        form.etName.setText("Salma Nabil");
        form.etEmail.setText("salma@mail.example");
        form.checkboxTmc.setChecked(true);
        form.btSave.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce is reset on the main looper
        TestApp.idleUntil(() -> BackendServer.get().user("+201002223333").has("email"));
        assertEquals("Salma Nabil", BackendServer.get().user("+201002223333").get("name").getAsString());
        assertEquals("salma@mail.example", BackendServer.get().user("+201002223333").get("email").getAsString());
    }

    @Test
    public void profileFormLogsANumberInWithACode() throws Exception {
        open("HomeFragment");
        CreateProfileAmrFragment form = (CreateProfileAmrFragment) await(CreateProfileAmrFragment.class);
        form.etMobileNumber.setText("1004445555");
        form.btnLogin.performClick();
        OTPVerificationAmrFragment otp = (OTPVerificationAmrFragment) await(OTPVerificationAmrFragment.class);
        enter(otp, BackendServer.get().otpFor("+201004445555"));
        TestApp.idleUntil(activity::isFinishing);
        assertEquals(103, shadowOf(activity).getResultCode());
        assertEquals("1004445555", PrefManager.getInstance().getUserModel().getPhnNo());
    }

    @Test
    public void accountIsDeletedThroughTheSdk() throws Exception {
        logIn("1008889999");
        PrefManager.getInstance().sharedPreferences.edit().putInt("IS_PELROLIA_ENABLED", 1).putBoolean("IS_PELROLIA_USER", true).apply();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openScreen(2);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_skip_and_del).performClick();
        TestApp.idleUntil(home::isFinishing);
        assertNull(BackendServer.get().user("+201008889999"));
        assertTrue(BackendServer.get().ssoLogins().stream().noneMatch(l -> l.get("fullPhnNo").getAsString().equals("+201008889999")));
    }

    @Test
    public void consentTextOpensThePartnerBrandsPage() throws Exception {
        open(null);
        AmrOnBoardingFragment login = (AmrOnBoardingFragment) await(AmrOnBoardingFragment.class);
        link(login.tvCheckboxTmc, "partner brands").onClick(login.tvCheckboxTmc);
        PartnerBrandsPageFragment page = (PartnerBrandsPageFragment) await(PartnerBrandsPageFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        WebViewLoader loader = page.getChildFragmentManager().findFragmentByTag("WebViewFragment").requireArguments().getParcelable("WebViewLoader");
        assertTrue(loader.getUrl().startsWith("https://partners.foodapp.example/brands?"));
    }

    @Test
    public void profileFormOpensTheSdksTermsAndPrivacyPages() throws Exception {
        open("ProfileFragment");
        CreateProfileAmrFragment form = (CreateProfileAmrFragment) await(CreateProfileAmrFragment.class);
        android.text.Spanned text = (android.text.Spanned) form.tvCheckboxTmc.getText();

        text.getSpans(0, text.length(), SignInLinkSpan.class)[0].onClick(form.tvCheckboxTmc);
        StaticPageFragment terms = (StaticPageFragment) await(StaticPageFragment.class);
        assertEquals("https://content.foodapp.example/terms", terms.requireArguments().getString("url"));

        activity.navigateBack();
        text.getSpans(0, text.length(), PrivacyLinkSpan.class)[0].onClick(form.tvCheckboxTmc);
        StaticPageFragment privacy = (StaticPageFragment) await(StaticPageFragment.class);
        assertEquals("https://content.foodapp.example/privacy", privacy.requireArguments().getString("url"));
    }
}
