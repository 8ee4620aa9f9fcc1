package com.sydevan.me;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.location.MapStandIn;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingSteps;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import app.core.common.shared.support.util.MapStoreSelectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screens within a few touches of the launcher on a 360 x 740 dp phone, walked by touches at each control's
 * centre: each touched control, and each fixed control of each screen, has a size and lies on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void theScreensNearTheLauncherCanBeReachedByTouch() throws Exception {
        SplashVideoFragment splash = Launcher.open();
        View welcome = splash.requireActivity().getWindow().getDecorView();
        checkControls(welcome);
        touch(welcome, splash.rbEnglish);
        ShadowLooper.idleMainLooper();
        assertTrue(splash.rbEnglish.isChecked());
        TestApp.idleUntil(() -> {
            touch(welcome, splash.tvChangeLangauge);
            ShadowLooper.idleMainLooper();
            return ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        checkControls(sheet);
        touch(sheet, ((RadioGroup) sheet.findViewById(R.id.rg_countries)).getChildAt(0));
        touch(sheet, sheet.findViewById(R.id.btn_dialog_positive));
        TestApp.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        touch(welcome, splash.tvLogin);
        OnBoardingActivity login = Robolectric.buildActivity(OnBoardingActivity.class, Launcher.next(splash.requireActivity())).setup().get();
        OnBoardingSteps.await(login, OnBoardingFragment.class);
        View loginScreen = login.getWindow().getDecorView();
        checkControls(loginScreen);
        ((EditText) login.findViewById(R.id.et_mobile_number)).setText("1001234567");
        touch(loginScreen, login.findViewById(R.id.bt_get_otp));
        OnBoardingSteps.await(login, OTPVerificationFragment.class);
        checkControls(loginScreen);

        SplashVideoFragment again = Launcher.open();
        Launcher.chooseCountry(again, 0);
        touch(again.requireActivity().getWindow().getDecorView(), again.tvSkipLogin);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, Launcher.next(again.requireActivity())).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.adapter != null && home.adapter.getItemCount() > 0);
        View homeScreen = activity.getWindow().getDecorView();
        checkControls(homeScreen);
        touch(homeScreen, home.ivMenu);
        TestApp.idleUntil(() -> home.flSideMenu.getVisibility() == View.VISIBLE);
        checkControls(homeScreen);
        touch(homeScreen, activity.findViewById(R.id.v_side_menu_scrim), 0.95f); // beside the menu's rows
        TestApp.idleUntil(() -> home.flSideMenu.getVisibility() == View.GONE);

        // a mode's tab opens its store map: a store card, then Proceed
        MapStandIn.renderer(new MapStandIn());
        touch(homeScreen, LocationTestSupport.modeTab(activity, "DRIVETHRU"));
        MapStoreSelectionFragment map = LocationTestSupport.shownStoreMap(activity);
        TestApp.idleUntil(() -> map.getBinding().storeRecyclerView.findViewHolderForAdapterPosition(0) != null);
        checkControls(homeScreen);
        touch(homeScreen, map.getBinding().storeRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_store_background));
        TestApp.idleUntil(() -> map.getBinding().proceed.isEnabled());
        touch(homeScreen, map.getBinding().proceed);
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment") == null);
        checkControls(homeScreen); // the screen that the chosen store opens
    }

    /** A touch at the centre of the control, through its window, as a finger gives it (its click runs as the looper idles). */
    static void touch(View window, View control) {
        touch(window, control, 0.5f);
    }

    /** A touch on the control at this fraction of its width from its left edge, half way down. */
    static void touch(View window, View control, float across) {
        int[] at = onScreen(window, control);
        float x = at[0] + control.getWidth() * across;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Where the control lies in its window; fails when it has no size or lies off the window. */
    static int[] onScreen(View window, View control) {
        int[] at = new int[2];
        int[] origin = new int[2];
        control.getLocationOnScreen(at);
        window.getLocationOnScreen(origin);
        at[0] -= origin[0];
        at[1] -= origin[1];
        String name = control.getClass().getSimpleName() + (control.getId() > 0x7f000000 ? " " + control.getResources().getResourceEntryName(control.getId()) : "");
        assertTrue(name + " is not shown", control.isShown());
        assertTrue(name + " has no size: " + control.getWidth() + "x" + control.getHeight(), control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " lies off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
        return at;
    }

    /** Each shown control of the screen with something to show, outside the lists and scrolling parts, has a size and lies on the screen. */
    static void checkControls(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean empty = view instanceof TextView && ((TextView) view).getText().length() == 0 && !(view instanceof EditText); // no word to show yet
        if (view.isClickable() && !empty && view.getParent() instanceof View) onScreen(view.getRootView(), view);
        if (view instanceof ViewGroup && !(view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof HorizontalScrollView || view instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) checkControls(((ViewGroup) view).getChildAt(i));
        }
    }
}
