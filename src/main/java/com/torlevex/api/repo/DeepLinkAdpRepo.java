package com.torlevex.api.repo;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.network.ADPDataManager;

/** Resolves a deep link's action URL. */
public class DeepLinkAdpRepo {
    private final ApiClient apiClient;

    public DeepLinkAdpRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public DeepLinkAdpRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void getDeeplinkUrl(String url, ResponseListener<String> listener) {
        apiClient.getDeeplinkUrl(url).enqueue(new ResultCallback<>(listener));
    }
}
