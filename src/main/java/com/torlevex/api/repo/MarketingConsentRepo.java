package com.torlevex.api.repo;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.marketing_consent.MarketingConsentResponse;
import com.torlevex.api.model.marketing_consent.MarketingConsentStatus;
import com.torlevex.api.network.ADPDataManager;

/** The user's marketing consent. */
public class MarketingConsentRepo {
    private final ApiClient apiClient;

    public MarketingConsentRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public MarketingConsentRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void changesMarketingConsent(MarketingConsentStatus status, ResponseListener<MarketingConsentResponse> listener) {
        apiClient.changeMarketingConsent(status).enqueue(new ResultCallback<>(listener));
    }
}
