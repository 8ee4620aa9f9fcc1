package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.db.entity.cart.CartTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartSyncManagerTest {

    private static void choose(String language, String country) {
        PrefManager.getInstance().preferences.edit()
                .putString("appLanguage", language).putString("country", country).apply();
    }

    @Test
    public void theChosenLanguageDecidesArabic() {
        choose("ar", "kwt");
        assertTrue(LanguageChecker.isArabic());
        assertEquals("ar", new SettingsProvider(AppComponent.getInstance()).getLanguage());
        choose("En", "kwt");
        assertFalse(LanguageChecker.isArabic());
    }

    @Test
    public void theProductKeyIsTheCartTablesPrimaryId() {
        choose("Ar", "kwt");
        CartTable cart = new CartTable();
        cart.setProductId(42);
        cart.setCountry(PrefManager.getCountryCode().toUpperCase());
        cart.setLanguage(PrefManager.getLanguage());
        cart.setPrimaryId();
        assertEquals(cart.getMenuIdTempIdProductIdCountry(), CartSyncManager.buildProductKey(42));
        assertEquals("42_KWT_Ar", CartSyncManager.buildProductKey(42));
    }
}
