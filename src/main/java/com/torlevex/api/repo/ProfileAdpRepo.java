package com.torlevex.api.repo;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.EditProfileRequest;
import com.torlevex.api.model.onboarding.SwitchCountryModel;
import com.torlevex.api.model.onboarding.UserModel;
import com.torlevex.api.network.ADPDataManager;

/** The user's profile. */
public class ProfileAdpRepo {
    private final ApiClient apiClient;

    public ProfileAdpRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ProfileAdpRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void hitEditProfileAPI(EditProfileRequest request, MutableLiveData<Result<UserModel>> liveData) {
        apiClient.editProfile(request).enqueue(new ResultCallback<>(liveData::postValue));
    }

    public void guestLogin(ResponseListener<UserModel> listener) {
        apiClient.guestLogin().enqueue(new ResultCallback<>(listener));
    }

    public void switchCountry(SwitchCountryModel model, ResponseListener<UserModel> listener) {
        apiClient.switchCountry(model).enqueue(new ResultCallback<>(listener));
    }

    public void logUserOut(ResponseListener<Object> listener) {
        apiClient.logUserOut().enqueue(new ResultCallback<>(listener));
    }
}
