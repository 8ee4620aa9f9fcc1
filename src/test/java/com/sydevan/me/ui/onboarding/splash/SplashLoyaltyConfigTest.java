package com.sydevan.me.ui.onboarding.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;



import com.google.gson.JsonParser;
import com.pelrolia.sdk.common.LoyaltyLottieCacheManager;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.sydevan.me.App;
import com.sydevan.me.ShadowRootBeer;
import com.sydevan.me.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher loads the loyalty config of the chosen country and caches the home widget's animations. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoyaltyConfigTest {

    @Test
    public void splashLoadsTheLoyaltyConfigAndTheHomeWidgetMedia() throws Exception {
        ShadowRootBeer.su = false;
        LoyaltyPrefManager prefs = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
        // a new user's first start names no country yet: the programme answers none
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.awaitFragment(first.getSupportFragmentManager(), "SplashVideoFragment");
        assertNull(prefs.getWidgetData());
        // the chosen country has the programme on: its config is asked for once it is chosen
        SplashActivityTest.chooseCountryAndLogIn(first);
        TestApp.idleUntil(() -> prefs.getWidgetData() != null);
        // the next start asks for the chosen country's config
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.idleUntil(() -> LoyaltyLottieCacheManager.INSTANCE.readAllCachedText("home_guest.json", App.appContext) != null);
        assertEquals(Integer.valueOf(100), prefs.getRedemptionThreshold());
        assertEquals("LOTTIE", prefs.getWidgetData().getMediaType());
        for (String cached : new String[]{"home_member.json", "home_guest.json"}) {
            assertEquals(cached.replace(".json", ""), JsonParser.parseString(LoyaltyLottieCacheManager.INSTANCE.readAllCachedText(cached, App.appContext))
                    .getAsJsonObject().get("nm").getAsString());
        }
    }
}
