package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;

import com.sydevan.me.ui.home.StaticPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terms and the privacy policy open from the onboarding screen. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTermsTest {

    @Test
    public void termsAndPrivacyPagesOpen() throws Exception {
        OnBoardingActivity activity = OnBoardingSteps.open();

        activity.findViewById(com.kfc.egypt.R.id.tv_terms).performClick();
        StaticPageFragment terms = (StaticPageFragment) OnBoardingSteps.await(activity, StaticPageFragment.class);
        assertEquals("https://content.foodapp.example/terms", terms.requireArguments().getString("url"));

        activity.navigateBack();
        activity.findViewById(com.kfc.egypt.R.id.tv_privacy).performClick();
        StaticPageFragment privacy = (StaticPageFragment) OnBoardingSteps.await(activity, StaticPageFragment.class);
        assertEquals(backend.BackendServer.get().baseUrl() + "user-service/privacy-policy", privacy.requireArguments().getString("url"));
    }
}
