package com.torlevex.api.repo;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.order.OrderListModel;
import com.torlevex.api.network.ADPDataManager;

/** Past orders that wait for the user's feedback. */
public class FeedBackADPRepo {
    private final ApiClient apiClient;

    public FeedBackADPRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public FeedBackADPRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void getOrderFeedbackList(int page, int offset, String type, ResponseListener<OrderListModel> listener) {
        apiClient.getOrderFeedbackList(page, offset, type).enqueue(new ResultCallback<>(listener));
    }

    public void postFeedback(java.util.Map<String, Object> params, ResponseListener<com.google.gson.JsonObject> listener) {
        apiClient.postFeedback(params).enqueue(new ResultCallback<>(listener));
    }
}
