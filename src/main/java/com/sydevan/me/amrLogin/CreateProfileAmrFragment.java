package com.sydevan.me.amrLogin;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.egypt.R;
import com.solmeno.data.remote.AMRApiManager;
import com.solmeno.domain.model.response.Login;
import com.solmeno.presentation.QuickLoginBottomSheet;
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl;
import com.solmeno.domain.use_case.login.LoginUseCase;
import com.solmeno.presentation.viewModel.SolmeNoLoginViewModel;
import com.torlevex.api.model.onboarding.OTPRequestModel;
import com.torlevex.api.model.onboarding.UserModel;

import java.util.Calendar;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.LanguageChecker;
import com.sydevan.me.util.DialogUtils2;
import app.core.common.shared.support.util.BaseFragment2;
import app.core.common.shared.support.util.CountryCodeHelper;
import app.core.common.shared.support.util.FragmentHost;
import app.core.common.shared.support.util.LoginFlowTracker;
import app.core.common.shared.support.util.LoginResultObserver;
import com.solmeno.domain.model.request.LoginRequest;
import app.core.common.shared.support.util.LoginViewModel;
import app.core.common.shared.support.util.OnboardingViewModelFactory;
import app.core.common.shared.support.util.PlacesViewModelFactory;
import app.core.common.shared.support.util.ProfileViewModel;
import app.core.common.shared.support.util.TextFieldUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The profile form of the login SDK flow: name, number and email are checked as they are typed
 * and saved once the terms are accepted; an unverified number then goes to the code screen.
 */
public class CreateProfileAmrFragment extends BaseFragment2 implements QuickLoginBottomSheet.QuickLoginListener {
    public AppCompatButton btSave;
    public TextInputEditText etName;
    public ConstraintLayout conSeamless;
    public ImageView ivInfo;
    public TextInputEditText etMobileNumber;
    public AppCompatTextView tvCountryCode;
    public TextInputEditText etEmail;
    public TextInputLayout tlName;
    public TextInputLayout tlMobileNumber;
    public TextInputLayout tlEmail;
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvSeamless;
    public AppCompatTextView tvDetail;
    public AppCompatImageView ivBack;
    public LinearLayout toolbar;
    public AppCompatTextView tvLogMeIn;
    public AppCompatTextView tvTC;
    public AppCompatCheckBox cb;
    public AppCompatImageView ivFlag;
    public AppCompatButton btnLogin;
    public ConstraintLayout clLogin;
    public ConstraintLayout clLoginButton;
    public AppCompatTextView tvOr;
    public AppCompatImageView ivDropDown;
    public LinearLayout llCountryCode;
    public AppCompatTextView tvCheckboxTmc;
    public AppCompatCheckBox checkboxTmc;
    public LinearLayout sendOTPLL;
    public AppCompatButton btnSendOTPSMS;
    public AppCompatButton btnSendOTPWhatsApp;
    public AppCompatCheckBox checkboxMarketing;
    public TextInputLayout tlNationality;
    public TextInputEditText etNationality;
    public TextInputEditText etDob;
    public TextInputEditText etGender;

    public CreateProfileHost host;
    public LoginViewModel onboardingViewModel;
    public ProfileViewModel createProfileViewModel;
    public SolmeNoLoginViewModel loginViewModel;
    public Unbinder unbinder;
    public UserModel user;
    public boolean fromCheckout;
    public boolean verifyLater;
    public boolean privacyOpened;
    public String profileVia;
    public int otpChannel;
    /** Handed to the login screen opened when no quick-login account is found (its "data" flag). */
    public boolean showLoginOption;

    public static CreateProfileAmrFragment newInstance(String via, String screen, boolean verifyLater) {
        Bundle bundle = new Bundle();
        bundle.putString("PROFILE_VIA", via);
        bundle.putString("screen", screen);
        bundle.putBoolean("VERIFY_LATER", verifyLater);
        CreateProfileAmrFragment fragment = new CreateProfileAmrFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof CreateProfileHost)) throw new IllegalStateException("Host must imp");
        host = (CreateProfileHost) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_profile_amr, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        profileVia = args.getString("PROFILE_VIA");
        verifyLater = args.getBoolean("VERIFY_LATER");
        fromCheckout = "CheckOutFragment".equalsIgnoreCase(args.getString("screen"));
        onboardingViewModel = new ViewModelProvider(requireActivity(),
                new OnboardingViewModelFactory(new LoginFlowTracker(AppComponent.getInstance()))).get(LoginViewModel.class);
        onboardingViewModel.setScreenName("CreateProfile");
        createProfileViewModel = new ViewModelProvider(getViewModelStore(),
                new PlacesViewModelFactory(new LoginFlowTracker(AppComponent.getInstance()))).get(ProfileViewModel.class);
        loginViewModel = new SolmeNoLoginViewModel(new LoginUseCase(new SolmeNoLoginFlowRepositoryImpl(
                AMRApiManager.Instance.INSTANCE.getAMRApiManagerInstance().getAMRPelroliaService())));
        user = onboardingViewModel.currentUser;
        if (user != null) {
            etName.setText(user.getName());
            etEmail.setText(user.getEmail());
            etMobileNumber.setText(user.getPhnNo());
        }
        tvCountryCode.setText(CountryCodeHelper.getCountryCode());
        setupTermsText();
        etName.addTextChangedListener(new NameTextWatcher(this));
        etName.setOnEditorActionListener(new ImeDoneListener(this));
        etEmail.addTextChangedListener(new EmailTextWatcher(this));
        etMobileNumber.addTextChangedListener(new MobileNumberTextWatcher2(this));
        createProfileViewModel.nameErrorLiveData.observe(getViewLifecycleOwner(), new NameErrorObserver(this));
        createProfileViewModel.phoneErrorLiveData.observe(getViewLifecycleOwner(), new MobileErrorObserver(this));
        createProfileViewModel.validationErrorLiveData.observe(getViewLifecycleOwner(), new EmailErrorObserver(this));
        createProfileViewModel.formValidLiveData.observe(getViewLifecycleOwner(), new SaveButtonStateObserver(this));
        createProfileViewModel.guestSignInLiveData.observe(getViewLifecycleOwner(), new ClearFieldsObserver(this));
        createProfileViewModel.editProfileResult.observe(getViewLifecycleOwner(), new ProfileResultObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.bt_save) {
            if (checkboxTmc.getVisibility() == View.VISIBLE && checkboxTmc.isChecked()) {
                submitProfile();
            } else {
                Pair<Boolean, CharSequence> marketing = AppHelper.getMarketingConsentMessage(requireContext());
                DialogUtils2.showTermsBottomSheet(requireActivity(), tvCheckboxTmc.getText().toString(), checkboxMarketing.isChecked(),
                        LanguageChecker.isArabic(), marketing.first, marketing.second.toString(), fromCheckout
                                ? new TermsMarketingConsentCallback(this, marketing) : new PrivacyMarketingConsentCallback(this, marketing));
            }
        } else if (id == R.id.iv_back) {
            host.navigateBack();
        } else if (id == R.id.tv_t_c) {
            host.openTermsPage();
        } else if (id == R.id.bt_otp_sms || id == R.id.bt_otp_whatsapp) {
            otpChannel = id == R.id.bt_otp_whatsapp ? 1 : 0;
            new MobileVerifyDialogCallback(this).onPositiveBtnClick();
        } else if (id == R.id.btn_login) {
            showProgressDialog();
            String number = TextFieldUtils.getText(etMobileNumber);
            if (onboardingViewModel.currentUser != null) onboardingViewModel.currentUser.setcCode(CountryCodeHelper.getCountryCode());
            loginViewModel.callLoginAPi(new LoginRequest(CountryCodeHelper.getCountryCode(), number, checkboxMarketing.isChecked()))
                    .observe(getViewLifecycleOwner(), new LoginResultObserver(this, "", number));
        } else if (id == R.id.et_dob) {
            Calendar now = Calendar.getInstance();
            DobPickerListener listener = new DobPickerListener(this);
            new DatePickerDialog(requireContext(), (picker, year, month, day) -> listener.onDateSet(day, month, year),
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    public void submitProfile() {
        showProgressDialog();
        createProfileViewModel.createProfile(TextFieldUtils.getText(etMobileNumber), TextFieldUtils.getText(etEmail),
                TextFieldUtils.getText(etName), false, fromCheckout, false, null,
                checkboxMarketing.isChecked() ? 1 : 0, null, null, null);
    }

    /** The consent line links its terms and privacy words to their pages. */
    public void setupTermsText() {
        String text = getString(R.string.amr_terms_consent);
        SpannableString spannable = new SpannableString(text);
        int terms = text.indexOf("terms and conditions");
        int privacy = text.indexOf("privacy policy");
        if (terms >= 0) spannable.setSpan(new SignInLinkSpan(this), terms, terms + 20, 33);
        if (privacy >= 0) spannable.setSpan(new PrivacyLinkSpan(this), privacy, privacy + 14, 33);
        tvCheckboxTmc.setText(spannable);
        tvCheckboxTmc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A field that is left is checked, as on the main profile form: its error shows under it. */
    public void onFieldFocusLost(View field) {
        if (field == etEmail) createProfileViewModel.validateEmail(TextFieldUtils.getText(etEmail));
        else if (field == etMobileNumber) createProfileViewModel.validatePhone(TextFieldUtils.getText(etMobileNumber));
        else if (field == etName) createProfileViewModel.validateName(TextFieldUtils.getText(etName));
        if (field != null) field.clearFocus();
    }

    /** After a refused save the fields keep what was typed, with their errors; the progress ends. */
    public void clearFields() {
        hideProgressDialog();
    }

    public void showFieldError(TextInputLayout layout, String message) {
        layout.setError(message);
        layout.setErrorEnabled(message != null);
    }

    /** A verified email needs no typing, so Next goes on to the number. */
    public void advanceToNext() {
        etMobileNumber.requestFocus();
    }

    /** The code buttons replace save once a number is being verified. */
    public void updateOtpButtonsVisibility() {
        boolean verifying = onboardingViewModel.otpRequested;
        sendOTPLL.setVisibility(verifying ? View.VISIBLE : View.GONE);
        btSave.setVisibility(verifying ? View.GONE : View.VISIBLE);
    }

    public void showErrorMessage(String message) {
        showMessage(message);
    }

    /** An account picked in the quick-login sheet fills the profile's name and number. */
    @Override
    public void onQuickLogin(Login login) {
        String cCode = CountryCodeHelper.getCountryCode();
        String phone = login.getFullPhnNo() == null ? "" : login.getFullPhnNo();
        etName.setText(login.getName());
        etMobileNumber.setText(phone.startsWith(cCode) ? phone.substring(cCode.length()) : phone);
    }

    public interface CreateProfileHost extends FragmentHost {
        void openPrivacyPolicy();

        void showPrivacyPolicyPage();

        void openTermsPage();

        void openStaticTermsPage();

        void onUserLoggedIn(UserModel user, boolean isNewUser);

        void onLoginResult(boolean openLogin, boolean openProfile, boolean openOnboarding, boolean isFromMobileVerification,
                           String otpId, String email, boolean isVerifyLater, String profileVia, int isFromWhatsapp);

        void openVerifyOtp(boolean openLogin, boolean openProfile, boolean openOnboarding, boolean isFromMobileVerification,
                           String otpId, String email, boolean isVerifyLater, String profileVia, int isFromWhatsapp, String phnNo);

        void showLoginOptionDialog(boolean showLoginOption);
    }
}
