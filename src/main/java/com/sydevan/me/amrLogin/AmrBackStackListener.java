/*
 * Re-runs deferred work on the onboarding screens when the fragment back stack changes. It checks
 * which fragment now sits in fl_container, looks that type up by its tag, and acts on one-shot
 * flags the fragments set earlier: privacyOpened starts a fresh observation of SSO info, and
 * policyAccepted re-shows the consent dialog. Each flag is cleared right after use, so the next
 * back-stack change does not repeat the work.
 */
package com.sydevan.me.amrLogin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sydevan.me.data.preference.PrefManager;
import com.solmeno.domain.SolmeNoSDKManager;
import com.kfc.egypt.R;

import app.core.common.shared.support.util.ObserverAdapter2;
import app.core.common.shared.support.util.SwitchObserver;

/**
 * Refreshes the visible AMR fragment after back-stack changes.
 */
public final class AmrBackStackListener implements FragmentManager.OnBackStackChangedListener {

    /**
     * Host activity; its fragment manager is queried on every back-stack change.
     */
    public final AmrOnBoardingActivity activity;

    public AmrBackStackListener(AmrOnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override public final void onBackStackChanged() {
        AmrOnBoardingFragment amr;
        CreateProfileAmrFragment createAmr;
        AmrOnBoardingActivity activity = this.activity;
        // Only the fragment currently in fl_container decides which branch runs. A fragment that
        // is on the back stack but not visible is left alone.
        Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (currentFragment instanceof AmrOnBoardingFragment) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("AmrOnBoardingFragment");
            // The observer is registered against the fragment's view lifecycle, so it is removed
            // when that view is destroyed.
            if (fragment instanceof AmrOnBoardingFragment && (amr = (AmrOnBoardingFragment) fragment).privacyOpened) {
                amr.ssoViewModel.getSSoInfo().observe(amr.getViewLifecycleOwner(), new ObserverAdapter2(amr, 0));
                amr.privacyOpened = false;
            }
            if (fragment instanceof AmrOnBoardingFragment) {
                AmrOnBoardingFragment amr2 = (AmrOnBoardingFragment) fragment;
                if (amr2.policyAccepted) {
                    amr2.showConsentDialog(amr2.btSelect);
                    amr2.policyAccepted = false;
                }
            }
        }
        if (currentFragment instanceof CreateProfileAmrFragment) {
            Fragment fragment2 = activity.getSupportFragmentManager().findFragmentByTag("CreateProfileAmrFragment");
            if (fragment2 instanceof CreateProfileAmrFragment && (createAmr = (CreateProfileAmrFragment) fragment2).privacyOpened) {
                // The salt key is refreshed from the stored AMR_KEY preference before SSO info is
                // observed again.
                SolmeNoSDKManager.INSTANCE.updateSaltKey(PrefManager.getInstance().preferences.getString("AMR_KEY", ""));
                createAmr.loginViewModel.getSSoInfo().observe(createAmr.getViewLifecycleOwner(), new SwitchObserver(createAmr, 1));
                createAmr.privacyOpened = false;
            }
        }
    }
}
