package com.torlevex.api.repo;

import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.address.Store;
import com.torlevex.api.model.address.requestmodel.EditAddressRequest;
import com.torlevex.api.model.address.requestmodel.RegisterAddressRequest;
import com.torlevex.api.network.ADPDataManager;

/** The user's addresses and the store chosen for pickup. */
public class AddressADPRepo {
    private final ApiClient apiClient;

    public AddressADPRepo(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public AddressADPRepo(ADPDataManager dataManager) {
        this(dataManager.getApiClient());
    }

    public void registerAddress(RegisterAddressRequest request, ResponseListener<Address> listener) {
        apiClient.registerAddress(request).enqueue(new ResultCallback<>(listener));
    }

    public void updateAddress(EditAddressRequest request, ResponseListener<Address> listener) {
        apiClient.updateAddress(request.getId(), request).enqueue(new ResultCallback<>(listener));
    }

    public void registerStore(Store store, String orderType, ResponseListener<Store> listener) {
        apiClient.registerStore(store.getStoreId(), orderType).enqueue(new ResultCallback<>(listener));
    }
}
