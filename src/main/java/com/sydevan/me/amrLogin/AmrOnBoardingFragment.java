package com.sydevan.me.amrLogin;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.kfc.egypt.R;
import com.solmeno.common.preference.SolmeNoPrefManager;
import com.solmeno.data.remote.AMRApiManager;
import com.solmeno.domain.model.request.LoginRequest;
import com.solmeno.domain.model.response.Login;
import com.solmeno.presentation.QuickLoginBottomSheet;
import com.solmeno.data.repository.SolmeNoLoginFlowRepositoryImpl;
import com.solmeno.domain.use_case.login.AmrTermsAndConditionUseCase;
import com.solmeno.domain.use_case.login.LoginUseCase;
import com.solmeno.presentation.viewModel.AmrTermsAndConditionViewModel;
import com.solmeno.presentation.viewModel.SolmeNoLoginViewModel;
import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.model.onboarding.UserModel;
import com.pelrolia.sdk.presentation.lottie.LottieViewModel;
import com.torlevex.api.model.onboarding.OTPRequestModel;

import java.util.List;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.BaseFragment2;
import app.core.common.shared.support.util.CountryCodeHelper;
import app.core.common.shared.support.util.FragmentHost;
import app.core.common.shared.support.util.LoginFlowTracker;
import app.core.common.shared.support.util.LoginObserver;
import app.core.common.shared.support.util.LoginViewModel;
import app.core.common.shared.support.util.OnboardingViewModelFactory;
import app.core.common.shared.support.util.ObserverAdapter2;
import app.core.common.shared.support.util.StaticPageObserver2;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The login screen of the login SDK flow: a mobile number gets a one-time code by SMS or WhatsApp
 * once the terms are accepted; the seamless login and skipping login start here too.
 */
public class AmrOnBoardingFragment extends BaseFragment2 implements QuickLoginBottomSheet.QuickLoginListener {
    public AppCompatRadioButton rbArabic;
    public AppCompatRadioButton rbEnglish;
    public EditText etMobileNumber;
    public AppCompatButton btSelect;
    public LinearLayoutCompat amrLoginPwrd;
    public LinearLayoutCompat amrLogin;
    public AppCompatButton btWhatsApp;
    public RadioGroup rgLanguage;
    public TextView tvLoginTittleLang;
    public TextView tvLoginTittleLangArabic;
    public TextView tvAmrLogin;
    public TextView tvAmrLoginDetail;
    public View view3;
    public AppCompatImageView ivFlag;
    public AppCompatImageView ivDropDown;
    public AppCompatTextView tvCountryCode;
    public AppCompatImageView imageBanner;
    public AppCompatTextView tvCheckboxTmc;
    public AppCompatCheckBox checkboxTmc;
    public AppCompatTextView tvCheckboxAmr;
    public View amrView;
    public AppCompatCheckBox checkboxAmr;
    public AppCompatButton btnFacebook;
    public AppCompatButton btnGoogle;
    public TextView editTextHelper;
    public ConstraintLayout clBtnOtpWhatsapp;
    public ConstraintLayout clBtnOtpSMS;
    public View spaceCtaBtn;

    public LoginViewModel viewModel;
    public SolmeNoLoginViewModel ssoViewModel;
    public OnboardingHost host;
    public Unbinder unbinder;
    public List<CartTable> cartItems;
    public boolean loginPending;
    public boolean privacyOpened;
    public boolean policyAccepted;
    public boolean consentChecked;
    public int otpChannel;
    public String socialProvider = "";
    public String inputText = "";
    public List<String> phoneNumbers;
    public boolean restartOnStatusChange;
    public boolean fromCart;
    public LottieViewModel lottieViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof OnboardingHost)) throw new IllegalStateException("Host must imp");
        host = (OnboardingHost) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amr_on_boarding, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity(),
                new OnboardingViewModelFactory(new LoginFlowTracker(AppComponent.getInstance()))).get(LoginViewModel.class);
        viewModel.setScreenName("Login");
        ssoViewModel = new SolmeNoLoginViewModel(new LoginUseCase(new SolmeNoLoginFlowRepositoryImpl(
                AMRApiManager.Instance.INSTANCE.getAMRApiManagerInstance().getAMRPelroliaService())));
        etMobileNumber.addTextChangedListener(new MobileNumberTextWatcher(this));
        etMobileNumber.setOnEditorActionListener(new LoginEditorActionListener(this));
        etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PrefManager.getInstance().getMobileNumberLength())});
        ssoViewModel.getconfigDataApi().observe(getViewLifecycleOwner(), new ConfigResponseObserver(this));
        viewModel.sendOtpResult.observe(getViewLifecycleOwner(), event -> {
            if (event.isAlreadyHandled()) return;
            hideProgressDialog();
            if (event.getData().getData() == null) return;
            host.onLoginResult(false, false, true, false, event.peekContent().getData().getOtpid(), null, false, "OTP", otpChannel);
        });
        viewModel.getValidationError().observe(getViewLifecycleOwner(), error -> {
            hideProgressDialog();
            setMobileError(viewModel.getValidationMessage(error), error != null);
        });
        showCountryFlag();
        showHelperText();
        updateOtpButtons();
        // The language radios show the app's language, and a tap switches it, the country's number rule and messages
        // and the screen's labels, as the splash's choice does.
        new LanguageChangeObserver(this).onChanged(PrefManager.getLanguage());
        rgLanguage.setOnCheckedChangeListener((group, checkedId) -> {
            String language = checkedId == R.id.rb_arabic ? "Ar" : "En";
            if (!language.equalsIgnoreCase(PrefManager.getLanguage())) {
                viewModel.changeLanguage(language);
                viewModel.saveCountryConfig();
            }
            tvAmrLogin.setText(SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLoginTitleText());
            tvAmrLoginDetail.setText(SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLoginButtonText());
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.bt_select || id == R.id.bt_otp_whatsapp) {
            if (!checkboxTmc.isChecked()) {
                showConsentDialog(view);
            } else {
                sendOtpFor(view);
            }
        } else if (id == R.id.ll_amr_login_powered) {
            ssoViewModel.getSSoInfo().observe(getViewLifecycleOwner(), new ObserverAdapter2(this, 0));
        } else if (id == R.id.tv_facebook) {
            socialProvider = "FACEBOOK";
            viewModel.trackFacebookLogin();
        } else if (id == R.id.tv_google) {
            socialProvider = "GOOGLE";
            viewModel.trackGoogleLogin();
        } else if (id == R.id.tv_skip_continue) {
            host.onLoginScreenRequested();
        }
    }

    public void sendOtpFor(View button) {
        otpChannel = button == btWhatsApp ? 1 : 0;
        sendOtp(etMobileNumber.getText().toString().trim(), "");
    }

    /** Requests a code for the number, or for the email when one is given. */
    public void sendOtp(String number, String email) {
        setMobileError(null, false);
        showProgressDialog();
        OTPRequestModel request = new OTPRequestModel(number, CountryCodeHelper.getCountryCode(), PrefManager.getCountry(),
                email.isEmpty() ? "PHONE" : "EMAIL", "OTP", null, otpChannel);
        request.setEmail(email.isEmpty() ? null : email);
        // With the login service on, a valid number logs in through it; the code screen then verifies with it. An invalid
        // one shows its message (validatePhone, as requestOtp checks) and sends nothing.
        if (viewModel.isAmrEnabled() && email.isEmpty()) {
            if (!viewModel.validatePhone(number)) return;
            viewModel.copyOtpRequestToUser(request);
            LoginRequest login = new LoginRequest(CountryCodeHelper.getCountryCode(), number, checkboxAmr.isChecked());
            ssoViewModel.callLoginAPi(login).observe(getViewLifecycleOwner(), new LoginObserver(this, login, ""));
            return;
        }
        viewModel.requestOtp(request, "Login", true);
    }

    public void setMobileError(String message, boolean visible) {
        editTextHelper.setText(message);
        editTextHelper.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Both code buttons are usable once the number has its full length. */
    public void updateOtpButtons() {
        boolean complete = etMobileNumber.getText().length() >= PrefManager.getInstance().getMobileNumberLength() - 1
                && etMobileNumber.getText().length() > 0;
        btSelect.setEnabled(complete);
        btWhatsApp.setEnabled(complete);
    }

    public void updateButtonVisibility() {
        clBtnOtpWhatsapp.setVisibility(PrefManager.getInstance().isWhatsAppOtpEnabled() ? View.VISIBLE : View.GONE);
        spaceCtaBtn.setVisibility(clBtnOtpWhatsapp.getVisibility());
    }

    public void showCountryFlag() {
        tvCountryCode.setText(CountryCodeHelper.getCountryCode());
    }

    public void showHelperText() {
        etMobileNumber.setHint(viewModel.getMobileNumberHint());
        setMobileError(null, false);
    }

    /** The login service's terms, privacy policy and partner brands open from the consent text. */
    public void setupTermsText() {
        SpannableString text = new SpannableString(getString(R.string.amr_terms_consent));
        link(text, getString(R.string.amr_terms_link), () -> openPage("TERMS", getString(R.string.terms_amp_conditions)));
        link(text, getString(R.string.amr_privacy_link), () -> openPage("PRIVACY", getString(R.string.privacy_policy)));
        link(text, getString(R.string.amr_partner_brands_link), host::openPartnerBrands);
        tvCheckboxTmc.setText(text);
        tvCheckboxTmc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The login service's page of this name, opened under the title once it is loaded (a PDF in the device's viewer). */
    public void openPage(String page, String title) {
        new AmrTermsAndConditionViewModel(new AmrTermsAndConditionUseCase(new SolmeNoLoginFlowRepositoryImpl(
                AMRApiManager.Instance.INSTANCE.getAMRApiManagerInstance().getAMRPelroliaService())))
                .amrTermsAndConditionApi(page).observe(getViewLifecycleOwner(), new StaticPageObserver2(this, title));
    }

    private void link(SpannableString text, String words, Runnable open) {
        int start = text.toString().indexOf(words);
        if (start < 0) return;
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                privacyOpened = true;
                open.run();
            }
        }, start, start + words.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void showConsentDialog(View button) {
        policyAccepted = false;
        showErrorMessage(getString(R.string.amr_accept_terms));
    }

    public void showOfferConsent() {
        amrView.setVisibility(View.VISIBLE);
        checkboxAmr.setVisibility(View.VISIBLE);
        tvCheckboxAmr.setVisibility(View.VISIBLE);
    }

    public void showConsentCheckboxVisible() {
        checkboxTmc.setVisibility(View.VISIBLE);
        tvCheckboxTmc.setVisibility(View.VISIBLE);
    }

    public void showConsentCheckbox() {
        checkboxTmc.setVisibility(View.GONE);
        tvCheckboxTmc.setVisibility(View.GONE);
        checkboxTmc.setChecked(true);
    }

    public void showErrorMessage(String message) {
        showMessage(message);
    }

    /** An account picked in the quick-login sheet logs in through the login service without typing its number. */
    @Override
    public void onQuickLogin(Login login) {
        String cCode = CountryCodeHelper.getCountryCode();
        String phone = login.getFullPhnNo() == null ? "" : login.getFullPhnNo();
        LoginRequest request = new LoginRequest(cCode, phone.startsWith(cCode) ? phone.substring(cCode.length()) : phone,
                checkboxAmr.isChecked());
        // The picked number is the one the code screen shows and verifies, as a typed one is.
        viewModel.copyOtpRequestToUser(new OTPRequestModel(request.getPhoneNumber(), cCode, PrefManager.getCountry(), "PHONE", "OTP", null, otpChannel));
        showProgressDialog();
        ssoViewModel.callLoginAPi(request).observe(getViewLifecycleOwner(), new LoginObserver(this, request, phone));
    }

    public interface OnboardingHost extends FragmentHost {
        void onLoginResult(boolean openLogin, boolean openProfile, boolean openOnboarding, boolean isFromMobileVerification,
                           String otpId, String email, boolean isVerifyLater, String profileVia, int isFromWhatsapp);

        void onLoginScreenRequested();

        void openPrivacyPolicyWalla();

        void openTermsAndConditionsWalla();

        void onLoginCallback(String accountExist, boolean isFromFCM);

        void showOtpLogin(boolean data);

        void onLoginStatusChanged(boolean isLoginScreen);

        void openCreateProfile(String via);

        void openPartnerBrands();

        void onUserLoggedIn(UserModel user, boolean isNewUser);
    }
}
