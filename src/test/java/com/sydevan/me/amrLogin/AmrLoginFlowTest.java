package com.sydevan.me.amrLogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.security.crypto.MasterKey;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.solmeno.common.preference.SolmeNoPrefConstants;
import com.solmeno.data.remote.NetworkManager;
import com.solmeno.domain.SolmeNoSDKManager;
import com.sydevan.me.data.preference.PrefManager;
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
        com.sydevan.me.ui.onboarding.OnBoardingSteps.mainThreadCallbacks();
        String url = BackendServer.start();
        PrefManager.getInstance().putString(url, "base_url");
        PrefManager.getInstance().sharedPreferences.edit().putString("phnRegex", "^[0-9]{10}$").putString("defaultCCode", "+20").putInt("phnLength", 10).apply();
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
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (type.isInstance(shown)) return shown;
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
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
