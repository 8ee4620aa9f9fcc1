package com.solmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.pelrolia.sdk.LoyaltySteps;
import com.solmeno.common.preference.SolmeNoPrefManager;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.SideMenuTest;

import app.core.common.shared.support.util.DeleteAccountDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login SDK's session, against the backend replacement: once it expires, its refresh token renews it, or it ends. */
@RunWith(RobolectricTestRunner.class)
public class SolmeNoLoginTest {
    private final SolmeNoPrefManager prefs = SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();

    /** A loyalty member who logged in through the login SDK, back on home, whose login session then expires (with its refresh token, where said). */
    private HomeActivity memberWhoseSessionExpired(boolean refreshToo) throws Exception {
        LoyaltySteps.join(LoyaltySteps.loggedInThroughLoginSdk());
        HomeActivity home = LoyaltySteps.reopen();
        BackendServer.get().expire(prefs.getAccessToken());
        if (refreshToo) BackendServer.get().expire(prefs.getRefreshToken());
        return home;
    }

    /** The side menu's account deletion, the feedback form skipped. */
    private static void deleteAccount(HomeActivity home) throws Exception {
        SideMenuTest.row(home, R.string.delete_account).performClick();
        DeleteAccountDialog sheet = TestApp.awaitFragment(home.getSupportFragmentManager(), "DeleteAccountDialog");
        sheet.requireView().findViewById(R.id.btn_deactivate_acc).performClick();
        TestApp.idleUntil(() -> home.findViewById(R.id.tv_skip_and_del) != null);
        home.findViewById(R.id.tv_skip_and_del).performClick();
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheAccountDeleted() throws Exception {
        HomeActivity home = memberWhoseSessionExpired(false);
        String expired = prefs.getAccessToken();

        deleteAccount(home);
        TestApp.idleUntil(home::isFinishing);
        assertNull(BackendServer.get().user(LoyaltySteps.code + LoyaltySteps.phone));
        assertNotEquals(expired, prefs.getAccessToken());
    }

    @Test
    public void aRefusedRenewalEndsTheSessionAndKeepsTheAccount() throws Exception {
        HomeActivity home = memberWhoseSessionExpired(true);

        deleteAccount(home);
        TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Session expired", ShadowToast.getTextOfLatestToast());
        assertNotNull(BackendServer.get().user(LoyaltySteps.code + LoyaltySteps.phone));
    }
}
