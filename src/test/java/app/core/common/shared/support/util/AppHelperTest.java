package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.maps.model.LatLng;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @Test
    public void aPointIsPlacedInTheCountryWhoseFenceHoldsIt() throws Exception {
        // the launcher saves the app config with the countries' fences
        Launcher.open();
        TestApp.idleUntil(() -> PrefManager.getInstance().getAppConfig() != null);

        assertEquals("EGY", AppHelper.findValidationByLocation(new LatLng(30.04, 31.24)).getCountry());
        assertEquals("ARE", AppHelper.findValidationByLocation(new LatLng(25.2, 55.27)).getCountry());
        assertNull(AppHelper.findValidationByLocation(new LatLng(51.5, -0.12)));
    }
}
