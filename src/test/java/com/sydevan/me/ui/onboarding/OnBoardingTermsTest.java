package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sydevan.me.ui.home.StaticPageFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terms and the privacy policy open from the onboarding screen. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTermsTest {

    /** What the web view gets at this address: the content type and the page. */
    public static String[] load(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        return new String[]{page.getContentType(), new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8)};
    }

    @Test
    public void termsAndPrivacyPagesOpen() throws Exception {
        OnBoardingActivity activity = OnBoardingSteps.open();

        activity.findViewById(com.kfc.egypt.R.id.tv_terms).performClick();
        StaticPageFragment terms = (StaticPageFragment) OnBoardingSteps.await(activity, StaticPageFragment.class);
        assertEquals("https://content.foodapp.example/terms", terms.requireArguments().getString("url"));

        terms.ivBack.performClick();
        OnBoardingSteps.await(activity, com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment.class);
        activity.findViewById(com.kfc.egypt.R.id.tv_privacy).performClick();
        StaticPageFragment privacy = (StaticPageFragment) OnBoardingSteps.await(activity, StaticPageFragment.class);
        assertEquals(backend.BackendServer.get().baseUrl() + "user-service/privacy-policy", privacy.requireArguments().getString("url"));
        // the backend serves it as the page the web view shows
        String[] page = load(privacy.requireArguments().getString("url"));
        assertTrue(page[0].startsWith("text/html"));
        assertTrue(page[1].contains("<h1>Privacy policy</h1>"));
    }
}
