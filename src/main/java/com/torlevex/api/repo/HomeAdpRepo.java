package com.torlevex.api.repo;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.homeresponse.HomeResponse;
import com.torlevex.api.network.ADPDataManager;

import io.reactivex.Observable;

/** The home screen's widgets. */
public class HomeAdpRepo {
    private final ApiClient apiClient;

    public HomeAdpRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public HomeAdpRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public Observable<Result<HomeResponse>> hitHomeWidgetsApi(String brand, String language, String time) {
        return ResultCallback.observe(apiClient.getHomeWidgets(brand, language, time));
    }
}
