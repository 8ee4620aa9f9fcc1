/*
 * Joins four code-digit fields into one code and, when it has exactly four characters, submits a
 * verification request from the checkout screen. The request carries the country code, the
 * identifier, a login medium, a stored verification flag and, when one is saved, the selected
 * address or store. The reply is posted into a fresh LiveData that the view model's verification
 * result observes through a checkout observer.
 */
package com.sydevan.me.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.DialogUtils2.StubCallback;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.OTPVerificationRequestModel;
import com.torlevex.api.model.onboarding.UserModel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.repo.ResultCallback;

import app.core.common.shared.support.util.CheckoutObserver;
import app.core.common.shared.support.util.CheckoutRepository;
import app.core.common.shared.support.util.CheckoutViewModel;
import app.core.common.shared.support.util.OtpPresenter;
import app.core.common.shared.support.util.RegionProvider;
import app.core.common.shared.support.util.StringUtils2;

public final class OtpVerifyClickListener implements View.OnClickListener {

    public final AppCompatEditText firstField;
    public final AppCompatEditText secondField;
    public final AppCompatEditText thirdField;
    public final AppCompatEditText fourthField;
    public final StubCallback presenter;
    public final String identifier;

    public OtpVerifyClickListener(
            AppCompatEditText firstField,
            AppCompatEditText secondField,
            AppCompatEditText thirdField,
            AppCompatEditText fourthField, OtpPresenter presenter,
            String identifier) {
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.presenter = presenter;
        this.identifier = identifier;
    }

    @Override
    public final void onClick(final View v) {
        // Each part is trimmed, so blank or whitespace-only fields add nothing; fields holding
        // "1", "2", "" and "4" give "124", which fails the length test and sends nothing.
        final String otp = firstField.getText().toString().trim() +
                secondField.getText().toString().trim() +
                thirdField.getText().toString().trim() +
                fourthField.getText().toString().trim();
        if (!StringUtils2.isNullOrEmpty(otp) && otp.length() == 4
        ) {
            // Without a presenter the click is ignored, even for a valid code.
            if (presenter != null) {
                CheckOutFragment fragment = ((OtpPresenter) presenter).fragment;
                fragment.showProgressDialog();
                // The fragment's cartCount is set to 6 here, while the clear-and-resend path sets
                // 7.
                fragment.cartCount = 6;
                CheckoutViewModel viewModel = fragment.presenter;
                UserModel user = viewModel.getRepository().getAppComponent().prefManager.getUserModel();
                // The medium is "OTP" only when a user is stored and its medium is null or empty;
                // a null user, or a user with any medium, yields "SOCIAL".
                String medium = user != null && StringUtils2.isNullOrEmpty(user.getMedium()) ? "OTP" : "SOCIAL";
                MediatorLiveData<Result<UserModel>> verificationResult = viewModel.getOtpVerificationResult();
                CheckoutRepository repository = viewModel.getRepository();
                MutableLiveData<Result<UserModel>> resultHolder = new MutableLiveData<>();
                String countryCode = RegionProvider.getCountryCode();
                Boolean verificationFlag = PrefManager.getInstance().getVerificationFlag();
                // Built with the saved address; this is the request sent below
                OTPVerificationRequestModel requestWithAddress = new OTPVerificationRequestModel(
                        otp, 0, countryCode, 0, identifier, medium, verificationFlag);
                // With no saved address, the request goes out without an address id or type.
                SavedAddress address = repository.getAppComponent().prefManager.getSelectedAddress();
                if (address != null) {
                    // Delivery type 2 takes the id and type from the nested address and uses the
                    // id as is; any other type uses the store, whose id is turned into a String.
                    requestWithAddress.setAddressId(address.getDeliveryType() == 2 ? address.getAddress().getId()
                            : String.valueOf(address.getStore().getId()));
                    requestWithAddress.setAddressType(address.getDeliveryType() == 2 ? address.getAddress().getAddressType()
                            : address.getStore().getAddressType());
                }
                // The callback writes the call's result into resultHolder through setValue.
                ResultCallback<UserModel> responseCallback = new ResultCallback<>(resultHolder::setValue);
                repository.getAppComponent().getApiClient().verifyOtp(requestWithAddress).enqueue(responseCallback);
                // resultHolder is added as a source only after the call is enqueued; each click
                // creates a new holder, so each click adds another source.
                verificationResult.addSource(resultHolder, new CheckoutObserver(viewModel, 0));
            }
        }
    }
}
