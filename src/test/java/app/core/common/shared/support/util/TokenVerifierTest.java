package app.core.common.shared.support.util;

import com.sydevan.me.TestApp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The support chat's access-token check against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class TokenVerifierTest {

    private static boolean verify(String token, boolean before) throws InterruptedException {
        DateFormatter2.baseUrl = BackendServer.start();
        DateFormatter2.accessToken = token;
        DateFormatter2.isTokenValid = before;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TokenVerifier.start(activity);
        TestApp.idleUntil(() -> TokenVerifier.viewModel.repository.verifyResponse.getValue() != null);
        return DateFormatter2.isTokenValid;
    }

    @Test
    public void theConfiguredTokenOpensTheChat() throws InterruptedException {
        assertTrue(verify("support-chat-token-1", false));
    }

    @Test
    public void aRejectedTokenClosesTheChat() throws InterruptedException {
        assertFalse(verify("stale-token", true));
    }
}
