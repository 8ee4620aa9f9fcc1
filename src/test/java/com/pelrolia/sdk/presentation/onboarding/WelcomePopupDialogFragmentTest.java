package com.pelrolia.sdk.presentation.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelrolia.sdk.LoyaltySteps;
import com.pelrolia.sdk.R;
import com.sydevan.me.App;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Joining from the walk-through: the welcome pop-up shows the joining points. */
@RunWith(RobolectricTestRunner.class)
public class WelcomePopupDialogFragmentTest {

    @Test
    public void aNewMemberIsWelcomedWithTheJoiningPoints() throws Exception {
        LoyaltySteps.loggedIn();
        HomeActivity activity = LoyaltySteps.openHome();
        activity.registerMemberClicked("");
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("WelcomePopupDialogFragment") != null
                && ((WelcomePopupDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WelcomePopupDialogFragment")).container.getChildCount() > 0);
        WelcomePopupDialogFragment welcome = (WelcomePopupDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WelcomePopupDialogFragment");
        assertEquals("You received 50 joining points", ((TextView) welcome.container.findViewById(R.id.tv_points)).getText().toString());
        assertTrue(App.cleverTapApi.eventNames.contains("Loyalty Enrolment Success"));
    }
}
