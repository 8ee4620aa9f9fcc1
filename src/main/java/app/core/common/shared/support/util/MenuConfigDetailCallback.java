package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.MenuConfigModel;

/** The store's menu config is kept and handed to the screen; the home screen then goes on to its price config. */
public final class MenuConfigDetailCallback implements ResponseListener<MenuConfigModel> {
    public final CartSyncManager repository;
    public final MutableLiveData<MenuConfigModel> liveData;
    public HomeViewModel viewModel;

    public MenuConfigDetailCallback(CartSyncManager repository, MutableLiveData<MenuConfigModel> liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    public MenuConfigDetailCallback(HomeViewModel viewModel) {
        this(viewModel.repository, new MutableLiveData<>());
        this.viewModel = viewModel;
    }

    @Override
    public void success(Result<MenuConfigModel> result) {
        if (result.isSuccessful() && result.getData() != null) {
            repository.saveMenuConfig(result.getData());
            liveData.setValue(result.getData());
        }
        if (viewModel != null) {
            viewModel.loadPriceConfig();
        }
    }
}
