package com.sydevan.me.ui.onboarding.splash;

import static org.junit.Assert.assertEquals;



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

/** The launcher loads the loyalty config and caches the home widget's animations. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoyaltyConfigTest {

    @Test
    public void splashLoadsTheLoyaltyConfigAndTheHomeWidgetMedia() throws Exception {
        ShadowRootBeer.su = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoyaltyPrefManager prefs = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
        TestApp.idleUntil(() -> LoyaltyLottieCacheManager.INSTANCE.readAllCachedText("home_guest.json", App.appContext) != null);
        assertEquals(Integer.valueOf(100), prefs.getRedemptionThreshold());
        assertEquals("LOTTIE", prefs.getWidgetData().getMediaType());
        for (String cached : new String[]{"home_member.json", "home_guest.json"}) {
            assertEquals(cached.replace(".json", ""), JsonParser.parseString(LoyaltyLottieCacheManager.INSTANCE.readAllCachedText(cached, App.appContext))
                    .getAsJsonObject().get("nm").getAsString());
        }
    }
}
