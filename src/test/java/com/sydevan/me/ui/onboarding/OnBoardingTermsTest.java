package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terms and the privacy policy open from the onboarding screen, on the backend's pages. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTermsTest {

    @Test
    public void termsAndPrivacyPagesOpen() throws Exception {
        OnBoardingActivity activity = OnBoardingSteps.open();

        activity.findViewById(R.id.tv_terms).performClick();
        StaticPageFragment terms = (StaticPageFragment) OnBoardingSteps.await(activity, StaticPageFragment.class);
        assertEquals(BackendServer.get().baseUrl() + "user-service/terms-condition", terms.requireArguments().getString("url"));

        terms.ivBack.performClick();
        OnBoardingSteps.await(activity, OnBoardingFragment.class);
        activity.findViewById(R.id.tv_privacy).performClick();
        StaticPageFragment privacy = (StaticPageFragment) OnBoardingSteps.await(activity, StaticPageFragment.class);
        assertEquals(BackendServer.get().baseUrl() + "user-service/privacy-policy", privacy.requireArguments().getString("url"));
    }
}
