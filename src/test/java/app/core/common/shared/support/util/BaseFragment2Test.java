package app.core.common.shared.support.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragment2Test {

    public static class Screen extends BaseFragment2 {
    }

    @Test
    public void theProgressLoaderIsMadeOnceAndReshown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Screen screen = new Screen();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();

        screen.showProgressDialog();
        Dialog loader = screen.progressDialog;
        assertTrue(loader.isShowing());
        screen.hideProgressDialog();
        assertFalse(loader.isShowing());
        screen.showProgressDialog();
        assertSame(loader, screen.progressDialog);
        assertTrue(loader.isShowing());
    }
}
