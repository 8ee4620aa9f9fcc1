package com.torlevex.api.repo;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.MenuConfigModel;
import com.torlevex.api.model.dpod.MenuPriceModel;
import com.torlevex.api.model.dpod.PriceConfigModel;
import com.torlevex.api.network.ADPDataManager;

import java.util.List;

import io.reactivex.Observable;

/** The store's menu configuration and its menu prices. */
public class DPODAdpRepo {
    private final ApiClient apiClient;

    public DPODAdpRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public DPODAdpRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void hitMenuConfigApi(int storeId, String orderType, ResponseListener<PriceConfigModel> listener) {
        apiClient.getMenuConfig(storeId, orderType).enqueue(new ResultCallback<>(listener));
    }

    public void hitMenuConfigDetailApi(int storeId, String orderType, ResponseListener<MenuConfigModel> listener) {
        apiClient.getMenuConfigDetail(storeId, orderType).enqueue(new ResultCallback<>(listener));
    }

    public Observable<Result<List<MenuPriceModel>>> hitMenuPriceApi(String priceConfig, int categoryId) {
        return ResultCallback.observe(apiClient.getMenuPrices(priceConfig, categoryId, null, null));
    }

    public Observable<Result<List<MenuPriceModel>>> hitMenuPriceApi(String priceConfig, int categoryId, int productId) {
        return ResultCallback.observe(apiClient.getMenuPrices(priceConfig, categoryId, productId, null));
    }

    public Observable<Result<List<MenuPriceModel>>> hitFavMenuPriceApiObservable(String priceConfig, String menuKeys) {
        return ResultCallback.observe(apiClient.getMenuPrices(priceConfig, null, null, menuKeys));
    }
}
