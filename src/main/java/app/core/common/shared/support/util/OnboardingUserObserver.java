/*
 * Reacts to a loaded user on the onboarding screen. A non-null user hides the progress dialog and
 * reports the country as validated, using the validation captured at construction. If loyalty is
 * enabled, it also requests the loyalty config for the session's country. A null user shows a
 * generic error instead.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.kfc.egypt.R;
import com.torlevex.api.model.config.CountrySpecificValidation;
import com.torlevex.api.model.onboarding.UserModel;

public final class OnboardingUserObserver implements Observer {
    public final CountrySpecificValidation validation;
    public final OnBoardingFragment fragment;

    public OnboardingUserObserver(OnBoardingFragment onBoardingFragment, CountrySpecificValidation countrySpecificValidation) {
        this.fragment = onBoardingFragment;
        this.validation = countrySpecificValidation;
    }

    @Override
    public final void onChanged(Object obj) {
        UserModel userModel = (UserModel) obj;
        OnBoardingFragment onBoardingFragment = this.fragment;
        CountrySpecificValidation countrySpecificValidation = this.validation;
        if (userModel != null) {
            onBoardingFragment.hideProgressDialog();
            onBoardingFragment.onCountryValidated(countrySpecificValidation);
            if (onBoardingFragment.loginViewModel.featureFlags.isLoyaltyEnabled()) {
                // The config LiveData is observed with the fragment as lifecycle owner, so the
                // ResultObserver only receives results while the fragment is active.
                onBoardingFragment.loyaltyConfigViewModel.callConfigApi("kfc", onBoardingFragment.loginViewModel.userSession.getCountryCode()).observe(onBoardingFragment, new ResultObserver(onBoardingFragment, 5));
                return;
            }
            return;
        }
        // A null user is the failure case; the message comes from the string resources.
        onBoardingFragment.showError(onBoardingFragment.getString(R.string.txt_something_went_wrong));
    }
}
