package com.torlevex.api.repo;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.checkoutapi.OrderInfo;
import com.torlevex.api.network.ADPDataManager;

/** Orders on the backend: one order's details and status. */
public class OrderAdpRepo {
    private final ApiClient apiClient;

    public OrderAdpRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public OrderAdpRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void getOrderDetails(String orderId, ResponseListener<OrderInfo> listener) {
        apiClient.getOrderDetails(orderId).enqueue(new ResultCallback<>(listener));
    }
}
