package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DimensionUtilsTest {

    @Test
    public void restrictedFieldDropsBlockedInputAndCapsLength() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        DimensionUtils.restrictCharacters(field, "#1", 4);
        field.setText("ab#");
        field.append("cdefg");
        assertEquals("abcd", field.getText().toString());
    }

    @Test
    public void elapsedTimeCountsFromTheStoredMoment() {
        long now = System.currentTimeMillis();
        assertTrue(DimensionUtils.hasDaysPassed(3, now - 4L * 24 * 3600 * 1000));
        assertFalse(DimensionUtils.hasHoursElapsed(24, now - 3600 * 1000));
    }
}
