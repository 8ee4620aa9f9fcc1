package com.torlevex.api.repo;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.OptionalGoGreenConfig;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.cartModel.CartValidationResModel;
import com.torlevex.api.model.checkoutapi.OrderInfo;
import com.torlevex.api.model.order.OrderHistoryList;
import com.torlevex.api.model.order.OrderHistoryResponse;
import com.torlevex.api.model.order.OrderListModel;
import com.torlevex.api.model.order.UpdateOrderHistoryListItemStatusRequest;
import com.torlevex.api.network.ADPDataManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Orders on the backend: details, history, feedback list, rescheduling and the server cart. */
public class OrderAdpRepo {
    private final ApiClient apiClient;

    public OrderAdpRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public OrderAdpRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public static Object mapResponse(Function1<Object, Object> mapper, Object response) {
        return mapper.invoke(response);
    }

    public void getOrderDetails(String orderId, ResponseListener<OrderInfo> listener) {
        apiClient.getOrderDetails(orderId).enqueue(new ResultCallback<>(listener));
    }

    public void getOrderHistoryApi(int page, int limit, ResponseListener<OrderHistoryResponse> listener) {
        apiClient.getOrderHistory(page, limit).enqueue(new ResultCallback<>(listener));
    }

    public MutableLiveData<Result<List<OrderHistoryList>>> fetchUserLatestOrdersList() {
        MutableLiveData<Result<List<OrderHistoryList>>> liveData = new MutableLiveData<>();
        apiClient.getLatestOrders().enqueue(new ResultCallback<>(liveData::postValue));
        return liveData;
    }

    /** Looks an order up by its id and the mobile number it was placed with; the result is posted to liveData. */
    public void getTrackOrderStatus(String orderId, String countryCode, String mobileNumber, MutableLiveData<Object> liveData) {
        apiClient.trackOrder(orderId, countryCode, mobileNumber).enqueue(new ResultCallback<>(liveData::postValue));
    }

    /** Tells the store that the customer has arrived to collect the order. */
    public void notifyArrival(String orderId, ResponseListener<OrderInfo> listener) {
        apiClient.notifyArrival(orderId).enqueue(new ResultCallback<>(listener));
    }

    public void getOrderFeedbackList(int page, int offset, String type, ResponseListener<OrderListModel> listener) {
        apiClient.getOrderFeedbackList(page, offset, type).enqueue(new ResultCallback<>(listener));
    }

    public void updateOrderHistoryListItemStatus(UpdateOrderHistoryListItemStatusRequest request) {
        apiClient.updateOrderHistoryListItemStatus(request).enqueue(new ResultCallback<>(result -> { }));
    }

    public void callAdvanceOrderRescheduleApi(String orderId, String dateTime, MutableLiveData<Result<OrderInfo>> liveData) {
        apiClient.rescheduleOrder(orderId, Collections.singletonMap("advanceTime", dateTime)).enqueue(new ResultCallback<>(liveData::postValue));
    }

    public void getKFCCareUrl(ResponseListener<String> listener) {
        apiClient.getCareUrl().enqueue(new ResultCallback<>(listener));
    }

    public void getOptionalGoGreenConfig(Map<String, Object> params, ResponseListener<OptionalGoGreenConfig> listener) {
        apiClient.getOptionalGoGreenConfig(params).enqueue(new ResultCallback<>(listener));
    }

    public void syncCartFromServer(String cartId, long updatedAt, ResponseListener<CartValidationResModel> listener) {
        apiClient.syncCart(cartId, updatedAt).enqueue(new ResultCallback<>(listener));
    }

    public void validateCart(Map<String, Object> params, ResponseListener<CartValidationResModel> listener) {
        apiClient.validateCart(params).enqueue(new ResultCallback<>(listener));
    }

    /** The completion of an order call whose answer nobody waits for (as the status update's empty callback). */
    public static void refresh() {
    }
}
