package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sydevan.me.Launcher;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.torlevex.api.db.entity.cart.CartTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartSyncManagerTest {

    /** The launcher's welcome screen, Arabic chosen on it and the sheet's first country. */
    private static SplashVideoFragment chooseArabic() throws InterruptedException {
        SplashVideoFragment splash = Launcher.open();
        splash.rbArabic.performClick();
        Launcher.chooseCountry(splash, 0);
        return splash;
    }

    @Test
    public void theChosenLanguageDecidesArabic() throws Exception {
        SplashVideoFragment splash = chooseArabic();
        assertTrue(LanguageChecker.isArabic());
        assertEquals("Ar", new SettingsProvider(AppComponent.getInstance()).getLanguage());
        splash.rbEnglish.performClick();
        assertFalse(LanguageChecker.isArabic());
    }

    @Test
    public void theProductKeyIsTheCartTablesPrimaryId() throws Exception {
        chooseArabic();
        CartTable cart = new CartTable();
        cart.setProductId(42);
        cart.setCountry(PrefManager.getCountryCode().toUpperCase());
        cart.setLanguage(PrefManager.getLanguage());
        cart.setPrimaryId();
        assertEquals(cart.getMenuIdTempIdProductIdCountry(), CartSyncManager.buildProductKey(42));
        assertEquals("42_EGY_Ar", CartSyncManager.buildProductKey(42));
    }
}
