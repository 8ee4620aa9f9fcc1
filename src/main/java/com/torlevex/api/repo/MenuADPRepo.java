package com.torlevex.api.repo;

import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.menu.CategoryAndTagModel;
import com.torlevex.api.model.menu.CategoryModel;
import com.torlevex.api.model.search.SearchResponse;
import com.torlevex.api.network.ADPDataManager;

import io.reactivex.Observable;

/** Menu categories, products, favourites, upsell and search. */
public class MenuADPRepo {
    private final ApiClient apiClient;

    public MenuADPRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public MenuADPRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void getCategoryList(String brand, int regionId, int storeId, ResponseListener<CategoryAndTagModel> listener) {
        apiClient.getCategoryList(brand, regionId, storeId).enqueue(new ResultCallback<>(listener));
    }

    public Observable<Result<CategoryModel>> getCategoryDetail(String brand, int regionId, int storeId, int categoryId) {
        return ResultCallback.observe(apiClient.getCategoryDetail(categoryId, brand, regionId, storeId));
    }

    public Observable<Result<ProductDbDto>> getProductDetail(int productId, int categoryId, String brand, int regionId, int storeId, int type) {
        return ResultCallback.observe(apiClient.getProductDetail(productId, categoryId, brand, regionId, storeId, type));
    }

    public Observable<Result<SearchResponse>> getFavoriteCatProducts(String ids, String brand, String country, int regionId, String channel, int storeId, String version) {
        return ResultCallback.observe(apiClient.searchProducts(ids, brand, country, regionId, storeId, null, channel, null, version, null, null, null, null));
    }

    public Observable<Result<SearchResponse>> getUpsellProducts(String brand, String country, String language, String channel, String menuConfigId, String addressSubType, String version) {
        return ResultCallback.observe(apiClient.getUpsellProducts(brand, country, language, channel, menuConfigId, addressSubType, version));
    }

    public void getSearchItemList(String priceConfig, String brand, String country, String storeCode, String channel, String language, String version, String category, int offset, int limit, ResponseListener<SearchResponse> listener) {
        apiClient.searchProducts(null, brand, country, null, null, storeCode, channel, language, version, priceConfig, category, offset, limit).enqueue(new ResultCallback<>(listener));
    }
}
