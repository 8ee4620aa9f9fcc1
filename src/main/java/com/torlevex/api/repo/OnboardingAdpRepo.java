package com.torlevex.api.repo;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.OTPRequestModel;
import com.torlevex.api.model.onboarding.OTPVerificationRequestModel;
import com.torlevex.api.model.onboarding.OtpResponseData;
import com.torlevex.api.model.onboarding.ProfileRequest;
import com.torlevex.api.model.onboarding.UserModel;
import com.torlevex.api.model.onboarding.VerifyAtBrandRequest;
import com.torlevex.sociallogin.model.SocialLoginRequest;

/** OTP login, the profile and the account, each outcome posted once as an Event. */
public class OnboardingAdpRepo {
    private final ApiClient apiClient;

    public OnboardingAdpRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void sendOTP(OTPRequestModel request, MutableLiveData<Event<Result<OtpResponseData>>> liveData) {
        apiClient.sendOtp(request).enqueue(new ResultCallback<>(result -> liveData.postValue(new Event<>(result))));
    }

    public void verifyOtp(OTPVerificationRequestModel request, MutableLiveData<Event<Result<UserModel>>> liveData) {
        apiClient.verifyOtp(request).enqueue(new ResultCallback<>(result -> liveData.postValue(new Event<>(result))));
    }

    public void verifyATBrand(VerifyAtBrandRequest request, MutableLiveData<Event<Result<UserModel>>> liveData) {
        apiClient.verifyAtBrand(request).enqueue(new ResultCallback<>(result -> liveData.postValue(new Event<>(result))));
    }

    public void hitSocialLoginAPI(SocialLoginRequest request, MutableLiveData<Event<Result<UserModel>>> liveData) {
        apiClient.socialLogin(request).enqueue(new ResultCallback<>(result -> liveData.postValue(new Event<>(result))));
    }

    /** The backend signs the guest in: a guest user with its session's tokens. */
    public void guestLogin(ResponseListener<UserModel> listener) {
        apiClient.guestLogin().enqueue(new ResultCallback<>(listener));
    }

    public void getProfile(MutableLiveData<Event<Result<UserModel>>> liveData) {
        apiClient.getProfile().enqueue(new ResultCallback<>(result -> liveData.postValue(new Event<>(result))));
    }

    public void hitCreateProfileApi(ProfileRequest request, MutableLiveData<Event<Result<UserModel>>> liveData) {
        apiClient.createProfile(request).enqueue(new ResultCallback<>(result -> liveData.postValue(new Event<>(result))));
    }

    public void deleteAccount(MutableLiveData<Result<Object>> liveData) {
        apiClient.deleteProfile().enqueue(new ResultCallback<>(liveData::postValue));
    }
}
