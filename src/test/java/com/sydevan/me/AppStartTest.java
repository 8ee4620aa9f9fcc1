package com.sydevan.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.torlevex.preference.CountryPrefManager;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theApplicationFromTheManifestRunsItsStartUp() {
        Object application = RuntimeEnvironment.getApplication();
        assertSame(application, App.instance);
        assertSame(App.instance.getApplicationContext(), App.getAppContext());
        assertNotNull(CountryPrefManager.getInstance().getPrefs());
        assertNotNull(App.firebaseAnalytics);
        assertNotNull(GlobalContext.INSTANCE.getOrNull());
        assertNotNull(App.cleverTapApi);

        Intent launcher = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        assertEquals("com.sydevan.me.ui.onboarding.splash.SplashActivity", launcher.getComponent().getClassName());
    }
}
