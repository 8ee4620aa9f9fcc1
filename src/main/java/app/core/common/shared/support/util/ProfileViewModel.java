/*
 * Drives the profile form. It validates name, email and phone input, sends create-profile and
 * edit-profile requests, and reports outcomes through LiveData fields that the screen observes.
 * Each request gets a fresh MediatorLiveData, which the repository call receives and which is then
 * added as a source of editProfileResult, so responses reach observers through the create or edit
 * callback. The validation methods post an event only when input fails; passing input posts
 * nothing. For checkout in mode 0, createProfile hands off to editProfile.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.AppConstants;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.config.ValidationError;
import com.torlevex.api.model.onboarding.EditProfileRequest;
import com.torlevex.api.model.onboarding.ProfileRequest;
import com.torlevex.api.repo.OnboardingAdpRepo;
import com.torlevex.api.repo.ProfileAdpRepo;

import java.util.List;
import java.util.regex.Pattern;

public class ProfileViewModel extends CartInstructionsViewModel {

    /**
     * Receives both create and edit results; every request adds one more source to it.
     */
    public final MediatorLiveData<Event<Result>> editProfileResult = new MediatorLiveData<>();
    public final FailureResponse failureResponse=new FailureResponse();
    public final MutableLiveData<FailureResponse> failureLiveData2 = new MutableLiveData<>();
    /**
     * Carries email errors only; phone and name errors go to their own string-message fields.
     */
    public final MutableLiveData<Event<ValidationError>> validationErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> nameErrorLiveData = new MutableLiveData<>();

    public final MutableLiveData<Event<String>> phoneErrorLiveData = new MutableLiveData<>();
    /**
     * Set to false when a request is refused for bad input; validateProfileForm can also post
     * true.
     */
    public final MutableLiveData<Boolean> formValidLiveData = new MutableLiveData<>();

    /**
     * Gets a true event whenever a request is refused for bad input.
     */
    public final MutableLiveData<Event<Boolean>> guestSignInLiveData = new MutableLiveData<>();
    public final LoginFlowTracker appDependencies;
    /** The items in the local cart: a country change warns while it is not empty. */
    public final LiveData<List<CartTable>> stateLiveData;

  public ProfileViewModel(LoginFlowTracker appDependencies) {
    super(appDependencies);
    new MutableLiveData<>();
    this.appDependencies = appDependencies;
    stateLiveData = appDependencies.dataHolder.getDbHelper().getCartTableDao().getCartsLiveData();
  }

  public void editProfile(String phoneNo, String email, String name, String referral) {
        // An empty phone stops the request and flags the form as invalid; a null phone throws
        // NullPointerException.
        if (phoneNo.isEmpty()) {
            formValidLiveData.setValue(false);
            guestSignInLiveData.setValue(new Event<>(true));
        } else {
            EditProfileRequest request = new EditProfileRequest(phoneNo, email, name, referral);
            // A new source for each call keeps one request's responses apart from another's.
            MediatorLiveData source = new MediatorLiveData<>();
            new ProfileAdpRepo(appDependencies.dataHolder.getApiClient()).hitEditProfileAPI(request, source);
            editProfileResult.addSource(source, new EditProfileCallback(this, 3));
        }
    }

    public void createProfile(String phoneNo, String email, String name, boolean isGuest,
                              boolean isCheckout, boolean isCreateAnGuestAccount, String recaptchaMsg,
                              int notification_enabled, String referral_code,
                              String emergencyContactPerson, String emergencyContactPersonPhone) {
        // An empty emergency contact, contact phone or referral code becomes null; the country
        // code comes from CountryCodeHelper and the marketing choice from PrefManager.
        ProfileRequest profileApiRequest = new ProfileRequest(name, email, phoneNo, CountryCodeHelper.getCountryCode(),
                recaptchaMsg, notification_enabled, PrefManager.getInstance().isMarketingChecked(),
                StringUtils2.isNullOrEmpty(emergencyContactPersonPhone) ? null : emergencyContactPersonPhone,
                StringUtils2.isNullOrEmpty(emergencyContactPerson) ? null : emergencyContactPerson,
                StringUtils2.isNullOrEmpty(referral_code) ? null : referral_code);
      ProfileValidator profileVal = new ProfileValidator(profileApiRequest, appDependencies.dataHolder.prefManager.getPhoneRegex());
        // Set before either branch, so it holds 104 whichever path runs.
        failureResponse.setCode(104);
        if (isCheckout && PrefManager.getInstance().getCheckoutMode() == 0) {
            // Checkout in mode 0 edits the existing profile instead; the email is sent only when
            // no email is stored yet, otherwise null is sent.
            editProfile(phoneNo, StringUtils2.isNullOrEmpty(appDependencies.dataHolder.prefManager.getUserEmail()) ? email : null, name, referral_code);
        } else {
            // Checkout in mode 1, or an explicit request to create a guest account, marks the
            // profile as created via GUEST.
            if ((isCheckout && PrefManager.getInstance().getCheckoutMode() == 1) || isCreateAnGuestAccount) {
                profileApiRequest.setCreateProfileVia("GUEST");
            }
            if (isGuest)
                AppConstants.profileFlowType = 0;
            else
                AppConstants.profileFlowType = 1;
            // isGuest true sends 0 and false sends 1, the same mapping as profileFlowType above.
            profileApiRequest.setIsGuest((isGuest) ? 0 : 1);
            // Only a valid request reaches the API; otherwise the form is flagged invalid and a
            // guest sign-in event is posted.
            if (profileVal.isValid()) {
                MediatorLiveData source = new MediatorLiveData<>();
                new OnboardingAdpRepo(appDependencies.dataHolder.getApiClient()).hitCreateProfileApi(profileApiRequest, source);
                editProfileResult.addSource(source, new CreateProfileCallback(this, 3));
            } else {
                formValidLiveData.setValue(profileVal.isValid());
                guestSignInLiveData.setValue(new Event<>(true));
            }
        }
    }

    public void validateProfileForm(String phoneNo, String email, String name) {
        ProfileRequest request = new ProfileRequest(name, email, phoneNo, CountryCodeHelper.getCountryCode());
        final String phoneRegex = appDependencies.dataHolder.prefManager.getPhoneRegex();
        formValidLiveData.setValue(!StringUtils2.isNullOrEmpty(request.getEmail())
                && Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matcher(request.getEmail()).matches()
                && !StringUtils2.isNullOrEmpty(request.getPhnNo())
                && Pattern.compile(phoneRegex).matcher(request.getPhnNo()).matches()
                && !StringUtils2.isNullOrEmpty(request.getName()));

    }

    public void validateEmail(String email) {
        appDependencies.dataHolder.prefManager.getPhoneRegex();
        Pattern pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        ValidationError emailError;
        // Empty input gives EMPTY_DATA and a pattern miss gives INCORRECT_FORMAT; a valid email
        // posts nothing, so observers keep the last error.
        if (StringUtils2.isNullOrEmpty(email)) {
            emailError = ValidationError.EMPTY_DATA;
        } else if (!pattern.matcher(email).matches()) {
            emailError = ValidationError.INCORRECT_FORMAT;
        } else {
            emailError = null;
        }
        if (emailError != null)
            validationErrorLiveData.setValue(new Event<>(emailError));
    }

    public void validatePhone(String phone) {
        String phoneRegex = appDependencies.dataHolder.prefManager.getPhoneRegex();
        // The stored regex is compiled on each call; a malformed one throws
        // PatternSyntaxException.
        Pattern pattern = Pattern.compile(phoneRegex);
        ValidationError phoneError;
        if (StringUtils2.isNullOrEmpty(phone)) {
            phoneError = ValidationError.EMPTY_DATA;
        } else if (!pattern.matcher(phone).matches()) {
            phoneError = ValidationError.INCORRECT_LENGTH;
        } else {
            phoneError = null;
        }
        // Any mismatch is reported as a length error; the message text comes from preferences and
        // depends on whether the phone was empty or invalid.
        if (phoneError != null)
            phoneErrorLiveData.setValue(new Event<>((phoneError == ValidationError.EMPTY_DATA) ? (appDependencies.dataHolder.prefManager.getEmptyPhoneMessage()) : (appDependencies.dataHolder.prefManager.getInvalidPhoneMessage())));
    }

    public void validateName(String name) {
        appDependencies.dataHolder.prefManager.getPhoneRegex();
        // Only emptiness is checked, so any non-empty name passes.
        ValidationError nameError = StringUtils2.isNullOrEmpty(name) ? ValidationError.EMPTY_DATA : null;
        if (nameError != null) {
            ContextResources.Factory strings = ContextResources.FACTORY;
            String message;
            if (nameError == ValidationError.EMPTY_DATA) {
                PrefManager manager = PrefManager.getInstance();
                String fallback = strings.create(App.appContext).getString(R.string.please_enter_valid_name);
                // Reads the EMPTY_NAME preference and falls back to the please_enter_valid_name
                // string.
                message = manager.preferences.getString("EMPTY_NAME", fallback);
            } else {
                PrefManager manager = appDependencies.dataHolder.prefManager;
                String fallback = strings.create(App.appContext).getString(R.string.please_enter_valid_name);
                message = manager.preferences.getString("INAVLID_NAME", fallback);
            }
            nameErrorLiveData.setValue(new Event<>(message));
        }
    }


}
