package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sydevan.me.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtils2Test {

    @Test
    public void blankCountsOnlyWhitespaceButEmptyDoesNot() {
        assertTrue(StringUtils2.isNullOrBlank("  "));
        assertFalse(StringUtils2.isEmpty("  "));
        assertTrue(StringUtils2.isNullOrEmpty(null));
    }

    @Test
    public void orderLabelsFillTheTemplate() {
        assertEquals("Order No. 42", StringUtils2.formatOrderNumber("Order No. %s", 42));
        assertEquals("&#x1F354;", StringUtils2.toEmoji("1F354"));
    }

    @Test
    public void pricesTakeTheCountrysDecimalPlaces() throws Exception {
        assertEquals("12.50", StringUtils2.formatAmount(12.5f));
        // the launcher's second country prices in thousandths
        Launcher.chooseCountry(Launcher.open(), 1);
        assertEquals("12.500", StringUtils2.formatPrice(12.5f));
        assertEquals("-2.000", StringUtils2.formatDiscountAmount(-2f));
    }
}
