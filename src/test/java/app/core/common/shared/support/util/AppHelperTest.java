package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.maps.model.LatLng;
import com.sydevan.me.data.preference.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @Test
    public void aPointIsPlacedInTheCountryWhoseFenceHoldsIt() {
        PrefManager.getInstance().preferences.edit().putString("APP_CONFIG", "{\"contrySpecificValidation\":["
                + "{\"country\":\"EGY\",\"countryGeoFenceCoords\":[[22,25],[22,35],[31.7,35],[31.7,25]]},"
                + "{\"country\":\"ARE\",\"countryGeoFenceCoords\":[[22.6,51.5],[22.6,56.4],[26.1,56.4],[26.1,51.5]]}]}").apply();

        assertEquals("EGY", AppHelper.findValidationByLocation(new LatLng(30.04, 31.24)).getCountry());
        assertEquals("ARE", AppHelper.findValidationByLocation(new LatLng(25.2, 55.27)).getCountry());
        assertNull(AppHelper.findValidationByLocation(new LatLng(51.5, -0.12)));
    }
}
