package com.torlevex.api.repo;

import com.google.gson.JsonObject;
import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.savedcards.LightningPayCardStatus;
import com.torlevex.api.model.savedcards.SavedCardsResponse;
import com.torlevex.api.network.ADPDataManager;

/** The user's saved cards. */
public class SavedCardADPRepo {
    private final ApiClient apiClient;

    public SavedCardADPRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public SavedCardADPRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void changeLightningPayStatus(LightningPayCardStatus status, ResponseListener<JsonObject> listener) {
        apiClient.changeLightningPayStatus(status).enqueue(new ResultCallback<>(listener));
    }

    public void getSavedCards(ResponseListener<SavedCardsResponse> listener) {
        apiClient.getSavedCards().enqueue(new ResultCallback<>(listener));
    }

    public void deleteSavedCard(String token, ResponseListener<JsonObject> listener) {
        apiClient.deleteSavedCard(token).enqueue(new ResultCallback<>(listener));
    }
}
