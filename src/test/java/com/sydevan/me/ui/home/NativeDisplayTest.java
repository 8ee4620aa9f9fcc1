package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.kfc.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingSteps;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A native display message the push SDK delivers shows on the home screen of the country that has them (EGY). */
@RunWith(RobolectricTestRunner.class)
public class NativeDisplayTest {
    @Test
    public void aNativeDisplayMessageShowsAtTheBottomOfHome() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        TestApp.idleUntil(() -> activity.homeViewModel.homeWidgetsDto != null);

        View card = sendBottomMessage(activity);

        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Free fries", ((TextView) card.findViewById(R.id.title)).getText().toString());
        assertEquals("With any bucket today", ((TextView) card.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void aNativeDisplayMessageShowsOnTheHomeThatTheSideMenusLoginReturnsTo() throws Exception {
        HomeActivity first = Launcher.asGuest();
        SideMenuTest.row(first, R.string.login).performClick();
        OnBoardingActivity login = Robolectric.buildActivity(OnBoardingActivity.class, Launcher.next(first)).setup().get();
        OnBoardingSteps.await(login, OnBoardingFragment.class).requireView().findViewById(R.id.tv_skip).performClick();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, Launcher.next(login)).setup().get();
        // the login cleared the task: its earlier home is destroyed once the new one is up
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(first);
        TestApp.idleUntil(() -> activity.homeViewModel.homeWidgetsDto != null);

        View card = sendBottomMessage(activity);
        assertEquals("Free fries", ((TextView) card.findViewById(R.id.title)).getText().toString());
    }

    /** The push SDK delivers a bottom message; answers its card once it shows on the home. */
    private static View sendBottomMessage(HomeActivity activity) throws InterruptedException {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("title", "Free fries");
        extras.put("message", "With any bucket today");
        extras.put("position", "bottom");
        extras.put("duration", "5");
        App.cleverTapApi.receiveDisplayUnits(new ArrayList<>(Collections.singletonList(new CleverTapDisplayUnit("unit-1", extras))));
        View card = activity.findViewById(R.id.bottom_nd_msg_view);
        TestApp.idleUntil(() -> card.getVisibility() == View.VISIBLE);
        return card;
    }
}
