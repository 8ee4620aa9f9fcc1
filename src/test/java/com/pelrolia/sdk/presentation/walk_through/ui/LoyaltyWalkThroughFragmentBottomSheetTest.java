package com.pelrolia.sdk.presentation.walk_through.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelrolia.sdk.LoyaltySteps;
import com.pelrolia.sdk.R;
import com.pelrolia.sdk.presentation.onboarding.WelcomePopupDialogFragment;
import com.sydevan.me.App;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new customer logs in from the launcher and fills the profile, opens home (getting a loyalty session), goes from the
 * loyalty home's "see all" to the partner reward: the walk-through explains the programme and joins them with the
 * profile's name and email, and the welcome pop-up shows the joining points.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyWalkThroughFragmentBottomSheetTest {

    @Test
    public void walkThroughShowsTheTourAndJoinsOnceTheTermsAreAccepted() throws Exception {
        HomeActivity activity = LoyaltySteps.loggedIn();
        // home's loyalty check traded the app's login token for the customer's loyalty session
        assertNotEquals(PrefManager.getInstance().getAuthToken(), LoyaltySteps.loyaltyToken());
        assertEquals(LoyaltySteps.code + LoyaltySteps.phone, BackendServer.get().sessionOf(LoyaltySteps.loyaltyToken()));

        FragmentManager fm = activity.getSupportFragmentManager();
        LoyaltyWalkThroughFragmentBottomSheet sheet = LoyaltySteps.openWalkThrough(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sheet.mBinding.llTourDetails.getChildCount());
        assertEquals(View.VISIBLE, sheet.mBinding.ivBanner.getVisibility());
        // the join button takes no tap until the terms are accepted
        assertFalse(sheet.mBinding.tvBecomeMember.isClickable());
        sheet.mBinding.cbTerms.performClick();
        assertTrue(sheet.mBinding.tvBecomeMember.isClickable());

        sheet.mBinding.tvBecomeMember.performClick();
        TestApp.idleUntil(() -> LoyaltySteps.member() != null);
        JsonObject member = LoyaltySteps.member();
        assertEquals("Mona Adel", member.get("firstName").getAsString());
        assertEquals(LoyaltySteps.phone + "@mail.example", member.get("email").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("LoyaltyWalkThroughFragmentBottomSheet"));

        // the welcome pop-up shows the joining points
        TestApp.idleUntil(() -> fm.findFragmentByTag("WelcomePopupDialogFragment") != null
                && ((WelcomePopupDialogFragment) fm.findFragmentByTag("WelcomePopupDialogFragment")).container.getChildCount() > 0);
        WelcomePopupDialogFragment welcome = (WelcomePopupDialogFragment) fm.findFragmentByTag("WelcomePopupDialogFragment");
        assertEquals("You received 50 joining points", ((TextView) welcome.container.findViewById(R.id.tv_points)).getText().toString());
        assertTrue(App.cleverTapApi.eventNames.contains("Loyalty Enrolment Success"));
    }
}
