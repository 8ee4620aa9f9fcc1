/*
 * Answers profile questions for the UI from the tracker's data holder. These cover the stored
 * user, an avatar chosen from the stored gender, a completion percentage, and whether the config
 * asks for more country-specific validations than preferences hold. It also holds LiveData fields
 * for the UI to observe, plus a step counter that starts at 0.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.MediatorLiveData;

import androidx.lifecycle.MutableLiveData;

import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.onboarding.OtpResponseData;
import com.torlevex.api.model.onboarding.UserModel;

import java.util.List;

public final class OnboardingViewModel extends CartInstructionsViewModel {
    public final FailureResponse failureResponse = new FailureResponse();
    public final MediatorLiveData<Event<UserModel>> userEvent = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<Boolean> isVerifying;
    public MutableLiveData<List<UserModel>> usersList;
    public final MediatorLiveData<Event<OtpResponseData>> otpEvent;
    public int step;
    public final LoginFlowTracker onBoardingService;

    public OnboardingViewModel(LoginFlowTracker onBoardingService) {
        super(onBoardingService);
        new MutableLiveData<>();
        new MutableLiveData<>();
        isLoading = new MutableLiveData<>();
        isVerifying = new MutableLiveData<>();
        new MutableLiveData<>();
        usersList = new MutableLiveData<>();
        otpEvent = new MediatorLiveData<>();
        step = 0;
        this.onBoardingService = onBoardingService;
    }

    public final UserModel getCurrentUser() {
        return onBoardingService.dataHolder.prefManager.getUserModel();
    }

    /**
     * Reads the GENDER preference. A missing or empty value gives the placeholder avatar, "Male"
     * in any letter case gives the male avatar, and any other non-empty value, such as "Other",
     * gives the female one.
     */
    public final int getGenderAvatar() {
        LoginFlowTracker service = this.onBoardingService;
        if (!StringUtils2.isEmpty(service.dataHolder.prefManager.sharedPreferences.getString("GENDER", ""))) {
            if (service.dataHolder.prefManager.sharedPreferences.getString("GENDER", "").equalsIgnoreCase("Male")) {
                return R.drawable.ic_male_avtar;
            }
            return R.drawable.ic_female_avtar;
        }
        return R.drawable.ic_gender_place_holder;
    }

    // Each filled-in profile detail adds 25 to the progress.
    public final int calculateProgress(UserModel userModel) {
        int progress = 0;
        if (userModel != null) {
            // Only a value of exactly 1 counts as verified. For example, a verified phone and a
            // gender but no nationality or date of birth gives 25 + 25 = 50; a null model gives 0,
            // and the maximum is 100.
            if (userModel.getPhnVerified() == 1) {
                progress = 25;
            }
            // Nationality counts whenever it is non-null, with no emptiness check, unlike date of
            // birth and gender.
            if (userModel.getNationality() != null) {
                progress += 25;
            }
            if (!StringUtils2.isEmpty(userModel.getDob())) {
                progress += 25;
            }
            if (!StringUtils2.isEmpty(userModel.getGender())) {
                progress += 25;
            }
        }
        return progress;
    }

    /**
     * Validations are pending when the config lists more country-specific validations than
     * preferences store: 3 configured and 2 stored gives true, while 3 and 3 gives false. A
     * missing config, stored list or configured list gives false, and these null checks run first
     * so the size comparison never touches a null list.
     */
    public final boolean hasPendingValidations() {
        LoginFlowTracker service = this.onBoardingService;
        return service.dataHolder.configHolder.getConfig() != null
                && service.dataHolder.prefManager.getCountrySpecificValidations() != null
                && service.dataHolder.configHolder.getConfig().getConfigModel().getContrySpecificValidation() != null
                && service.dataHolder.configHolder.getConfig().getConfigModel().getContrySpecificValidation().size()
                        > service.dataHolder.prefManager.getCountrySpecificValidations().size();
    }
}
