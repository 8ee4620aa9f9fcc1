package com.torlevex.api.repo;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.Datum;
import com.torlevex.api.model.config.ConfigModel;
import com.torlevex.api.model.static_page.StaticPageData;
import com.torlevex.api.network.ADPDataManager;

import java.util.List;

/** Static content: the FAQ, the app config and the static pages. */
public class StaticDataRepo {
    private final ApiClient apiClient;

    public StaticDataRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public StaticDataRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void faqList(ResponseListener<List<Datum>> listener) {
        apiClient.getFaqList().enqueue(new ResultCallback<>(listener));
    }

    public void appConfig(ResponseListener<ConfigModel> listener) {
        apiClient.getAppConfig().enqueue(new ResultCallback<>(listener));
    }

    public void staticPage(String type, ResponseListener<StaticPageData> listener) {
        apiClient.getStaticPage(type).enqueue(new ResultCallback<>(listener));
    }
}
