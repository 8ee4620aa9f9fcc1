package com.pelrolia.sdk.presentation.walk_through.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.LoyaltySteps;
import com.pelrolia.sdk.R;
import com.pelrolia.sdk.presentation.all_offer.ui.AllOffersFragment;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetsTest;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingSteps;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A new customer logs in and fills the profile, opens home (getting a loyalty session), goes from the loyalty home's
 * "see all" to the partner reward: the walk-through explains the programme and joins them with the profile's name and email.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyWalkThroughFragmentBottomSheetTest {

    @Test
    public void walkThroughShowsTheTourAndJoinsOnceTheTermsAreAccepted() throws Exception {
        OnBoardingActivity onboarding = OnBoardingSteps.open();
        OnBoardingSteps.enter(OnBoardingSteps.requestCode(onboarding, "1002223333"), BackendServer.get().otpFor("+201002223333"));
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(onboarding, CreateProfileFragment.class);
        form.etName.setText("Mona Adel");
        form.etEmail.setText("mona@mail.example");
        form.checkboxTmc.setChecked(true);
        form.btSave.performClick();
        TestApp.idleUntil(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        HomeWidgetsTest.chooseStore();
        LoyaltySteps.loadConfig();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, shadowOf(onboarding).getNextStartedActivity()).setup().get();
        TestApp.idleUntil(() -> !LoyaltySteps.loyaltyToken().isEmpty());
        // home's loyalty check traded the app's login token for the customer's loyalty session
        assertNotEquals(PrefManager.getInstance().getAuthToken(), LoyaltySteps.loyaltyToken());
        assertEquals("+201002223333", BackendServer.get().sessionOf(LoyaltySteps.loyaltyToken()));

        FragmentManager fm = activity.getSupportFragmentManager();
        ((HomeFragment) fm.findFragmentByTag("HomeFragment")).llBottomBar.findViewWithTag("loyalty_rewards").performClick();
        HomeLoyaltyFragment home = TestApp.awaitFragment(fm, "HomeLoyaltyFragment");
        TestApp.idleUntil(() -> home.mBinding.tvEnd.getVisibility() == View.VISIBLE);
        home.mBinding.tvEnd.performClick();
        AllOffersFragment offers = TestApp.awaitFragment(fm, "AllOffersFragment");
        TestApp.idleUntil(() -> offers.getAllOfferAdapter().getItemCount() == 3);
        RecyclerView list = offers.requireView().findViewById(R.id.rv_rewards_offer);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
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
        TestApp.idleUntil(() -> BackendServer.get().member("+201002223333") != null);
        JsonObject member = BackendServer.get().member("+201002223333");
        assertEquals("Mona Adel", member.get("firstName").getAsString());
        assertEquals("mona@mail.example", member.get("email").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("LoyaltyWalkThroughFragmentBottomSheet"));
    }
}
