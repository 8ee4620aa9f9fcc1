package com.torlevex.api.repo;

import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.model.address.Store;

import java.util.List;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.location.LocationValidator;
import com.torlevex.api.network.ADPDataManager;

/** Checks that a location is served, and by which store. */
public class LocationADPRepo {
    private final ApiClient apiClient;

    public LocationADPRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public LocationADPRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void validateLocation(double lat, double lng, String source, String orderType, ResponseListener<LocationValidator> listener) {
        apiClient.validateLocation(lat, lng, source, orderType, null, null).enqueue(new ResultCallback<>(listener));
    }

    public void validateLocation(double lat, double lng, String source, String orderType, int page, int pageSize, ResponseListener<LocationValidator> listener) {
        apiClient.validateLocation(lat, lng, source, orderType, page, pageSize).enqueue(new ResultCallback<>(listener));
    }

    /** The stores serving the order type, nearest to the point first. */
    public void getStores(double lat, double lng, String orderType, ResponseListener<List<Store>> listener) {
        apiClient.getStores(lat, lng, orderType).enqueue(new ResultCallback<>(listener));
    }

    /** The user's saved addresses. */
    public void getAddresses(ResponseListener<List<Address>> listener) {
        apiClient.getAddresses().enqueue(new ResultCallback<>(listener));
    }
}
