package com.pelrolia.sdk.presentation.walk_through.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.pelrolia.sdk.LoyaltySteps;
import com.pelrolia.sdk.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A logged-in customer who isn't a member opens home (getting a loyalty session) and taps a partner reward: the walk-through explains the programme and joins them. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyWalkThroughFragmentBottomSheetTest {

    @Test
    public void walkThroughShowsTheTourAndJoinsOnceTheTermsAreAccepted() throws Exception {
        LoyaltySteps.loggedIn();
        LoyaltySteps.loadConfig();
        HomeActivity activity = LoyaltySteps.openHome();
        // home's loyalty check traded the app's login token for the customer's loyalty session
        assertNotEquals(PrefManager.getInstance().getAuthToken(), LoyaltySteps.loyaltyToken());
        assertEquals(OrderFixtures.CODE + OrderFixtures.PHONE, BackendServer.get().sessionOf(LoyaltySteps.loyaltyToken()));
        FragmentManager fm = activity.getSupportFragmentManager();
        activity.openLoyaltyOfferDetailsScreen(8, "PARTNER_REWARD", "");
        TestApp.idleUntil(() -> fm.findFragmentByTag("OfferDetailFragment") != null && "Enroll now".contentEquals(
                ((android.widget.TextView) fm.findFragmentByTag("OfferDetailFragment").requireView().findViewById(R.id.tv_button_text)).getText()));
        fm.findFragmentByTag("OfferDetailFragment").requireView().findViewById(R.id.bt_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LoyaltyWalkThroughFragmentBottomSheet sheet = (LoyaltyWalkThroughFragmentBottomSheet) fm.findFragmentByTag("LoyaltyWalkThroughFragmentBottomSheet");
        assertEquals(2, sheet.mBinding.llTourDetails.getChildCount());
        assertEquals(View.VISIBLE, sheet.mBinding.ivBanner.getVisibility());
        sheet.mBinding.cbTerms.performClick();
        assertTrue(sheet.mBinding.tvBecomeMember.isClickable());

        sheet.mBinding.tvBecomeMember.performClick();
        TestApp.idleUntil(() -> LoyaltySteps.member() != null);
        assertNotNull(LoyaltySteps.member());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("LoyaltyWalkThroughFragmentBottomSheet"));
    }
}
