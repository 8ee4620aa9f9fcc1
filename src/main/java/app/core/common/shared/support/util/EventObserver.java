/*
 * Routes LiveData updates to one of five screens, chosen by the type code given at construction,
 * and casts the stored target to that screen's class. Codes 0 to 3 expect Event wrappers and
 * ignore events already marked handled. Any other code expects a bare UserModel. If the code and
 * the target class don't match, the first update throws ClassCastException.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sydevan.me.amrLogin.AmrOnBoardingActivity;
import com.sydevan.me.amrLogin.AmrOnBoardingFragment;
import com.sydevan.me.amrLogin.CreateProfileAmrFragment;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.nativedisplay.CTCheckLoyaltyModel;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

import java.util.List;

public final class EventObserver implements Observer {
    public final int type;
    public final Object target;

    /**
     * The target must match the code: 0 is AmrOnBoardingFragment, 1 is CarhopFragment, 2 is
     * CreateProfileAmrFragment, 3 is HomeActivity, and any other code is SplashVideoFragment.
     */
    public EventObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // app.common.core.shared.support.internal.LiveObserver
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                Event event = (Event) value;
                final AmrOnBoardingFragment amrOnBoardingFragment = (AmrOnBoardingFragment) this.target;
                if (event == null || event.isAlreadyHandled()) {
                    return;
                }
                String data = (String) event.getData();
                // A restart happens only for the "AMR_STATUS_CHANGES" payload, and only while
                // restartOnStatusChange is set. The flag is cleared next, so a repeated status
                // event returns here and cannot start a second restart.
                if (data == null || !data.equals("AMR_STATUS_CHANGES") || !amrOnBoardingFragment.restartOnStatusChange) {
                    return;
                }
                amrOnBoardingFragment.restartOnStatusChange = false;
                // The restart opens the AMR onboarding activity when the view model reports AMR
                // enabled, and the regular onboarding activity otherwise.
                Intent intent = amrOnBoardingFragment.viewModel.isAmrEnabled()
                        ? new Intent(amrOnBoardingFragment.requireContext(), AmrOnBoardingActivity.class)
                        : new Intent(amrOnBoardingFragment.requireContext(), OnBoardingActivity.class);
                // The no-animation flag and overridePendingTransition(0, 0) both suppress the
                // transition. Finishing the current activity stops the new one from stacking on
                // top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                amrOnBoardingFragment.startActivity(intent);
                amrOnBoardingFragment.requireActivity().overridePendingTransition(0, 0);
                amrOnBoardingFragment.requireActivity().finish();
                return;
            case 1:
                Event event2 = (Event) value;
                CarhopFragment carhopFragment = (CarhopFragment) this.target;
                if (event2 == null || event2.isAlreadyHandled()) {
                    return;
                }
                // If the adapter has not been created yet, the delivered list is dropped.
                CarhopFragment.CarhopAdapter carhopAdapter = carhopFragment.carhopAdapter;
                if (carhopAdapter != null) {
                    carhopAdapter.submitList((List) event2.getData());
                    return;
                }
                return;
            case 2:
                Event event3 = (Event) value;
                CreateProfileAmrFragment createProfileAmrFragment = (CreateProfileAmrFragment) this.target;
                if (event3.isAlreadyHandled()) {
                    return;
                }
                // The progress dialog is hidden before validation, so it closes on both the error
                // path and the success path.
                createProfileAmrFragment.hideProgressDialog();
                Result result = (Result) event3.getData();
                UserModel userModel = (UserModel) result.getData();
                // Rejects the user when the country differs from RegionProvider's code (compared
                // ignoring case), or when neither the phone nor the email verified flag equals 1.
                // For example, a matching country with phnVerified 0 and emailVerified 1 is
                // accepted.
                if (!RegionProvider.getCountryCode().equalsIgnoreCase(userModel.getCountry()) || (userModel.getPhnVerified() != 1 && userModel.getEmailVerified() != 1)) {
                    createProfileAmrFragment.showErrorMessage(result.getMsg());
                    return;
                }
                // On success, the steps run in this order: mark the AMR login, save the user,
                // track the login for new users only, notify the host, then log quick-login
                // analytics tagged "Guest Checkout".
                createProfileAmrFragment.createProfileViewModel.setLoggedInWithAmr(true);
                PrefManager.getInstance().saveUser(userModel);
                ProfileViewModel profileViewModel = createProfileAmrFragment.createProfileViewModel;
                if (userModel.getNewUser()) {
                    profileViewModel.appDependencies.trackLogin(userModel);
                }
                createProfileAmrFragment.host.onUserLoggedIn(userModel, userModel.getNewUser());
                AnalyticsEvents2.trackQuickLoginSuccess(userModel.getId(), "Guest Checkout");
                return;
            case 3:
                Event event4 = (Event) value;
                HomeActivity homeActivity = (HomeActivity) this.target;
                // This branch also stops when the event carries no loyalty payload.
                if (event4 == null || event4.isAlreadyHandled() || ((CTCheckLoyaltyModel) event4.getData()) == null) {
                    return;
                }
                // The home fragment is looked up by the tag "HomeFragment". If it is absent or is
                // another type, nothing happens.
                Fragment fragment = homeActivity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                if (fragment instanceof HomeFragment) {
                    HomeFragment homeFragment = (HomeFragment) fragment;
                    AuthResponseModel authResponseModel = homeFragment.authResponseModel;
                    // Loyalty rewards open unless the auth model exists and isMember is exactly
                    // Boolean.TRUE. A null model or a null isMember counts as a non-member.
                    if (authResponseModel == null || !Boolean.TRUE.equals(authResponseModel.isMember())) {
                        homeFragment.openLoyaltyRewards(homeFragment.loyaltyScreenData, false);
                        return;
                    }
                    return;
                }
                return;
            default:
                UserModel userModel2 = (UserModel) value;
                SplashVideoFragment splashVideoFragment = (SplashVideoFragment) this.target;
                // Hides the dialog and tells the view model the user is loaded, then navigates by
                // the linkType argument. A value of 13 opens the whole arguments bundle as a deep
                // link. A value of 17 passes the "deeplink" string and true to
                // onCountryDialogDone. No arguments, or a missing key (getInt gives 0), or any
                // other value ends the video flow.
                splashVideoFragment.hideProgressDialog();
                splashVideoFragment.getViewModel().onUserLoaded();
                if (splashVideoFragment.getArguments() != null && 13 == splashVideoFragment.getArguments().getInt("linkType")) {
                    splashVideoFragment.getHost().openDeepLink(splashVideoFragment.getArguments());
                    return;
                } else if (splashVideoFragment.getArguments() != null && splashVideoFragment.getArguments().getInt("linkType") == 17) {
                    splashVideoFragment.getHost().onCountryDialogDone(splashVideoFragment.getArguments().getString("deeplink"), true);
                    return;
                } else {
                    splashVideoFragment.getHost().onVideoFinished();
                    return;
                }
        }
    }
}
