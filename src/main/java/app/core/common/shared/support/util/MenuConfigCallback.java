package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import android.app.Activity;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.Store;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.MenuConfigModel;
import com.torlevex.api.model.dpod.PriceConfigModel;

import io.reactivex.functions.Action;

/**
 * The menu APIs' answer. With a live data: the store's menu config is kept and handed on as an event. Without (the
 * splash, the home screen): the price config is kept for the screens that read it, and the home screen loads its
 * widgets at those prices. Kind 2, as the action after the checkout dropped its kept validation: the checkout validates
 * its cart anew.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class MenuConfigCallback<T> implements ResponseListener<T>, Action {
    public final CartInstructionsViewModel viewModel;
    public final MutableLiveData<Event<MenuConfigModel>> liveData;

    public MenuConfigCallback(CartInstructionsViewModel viewModel) {
        this(viewModel, null);
    }

    public MenuConfigCallback(CartInstructionsViewModel viewModel, MutableLiveData<Event<MenuConfigModel>> liveData) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    /** The menu search that waits for the price config, and its text (the search screen's form). */
    public ValueLiveData<Object> searchResult;
    public String query;

    /** The search screen's form: once the price config is kept, the search runs at those prices (the cached one was not valid). */
    public MenuConfigCallback(CartInstructionsViewModel viewModel, ValueLiveData<Object> searchResult, PriceConfigModel cachedConfig, String query) {
        this(viewModel, null);
        this.searchResult = searchResult;
        this.query = query;
    }

    /** The checkout's store, validated anew for its address: that store's menu config is kept. */
    public MenuConfigCallback(CartInstructionsViewModel viewModel, MenuConfigModel menuConfig, Store store, SavedAddress address) {
        this(viewModel, new MutableLiveData<>());
    }

    public CheckOutFragment fragment;
    public int kind;

    public MenuConfigCallback(CheckOutFragment fragment, int kind) {
        this(null, null);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) activity.runOnUiThread(fragment::loadCartData);
    }

    @Override
    public void success(Result<T> result) {
        if (!result.isSuccessful() || result.getData() == null) {
            if (result.getFailureResponse() != null) viewModel.getFailureLiveData().setValue(new Event<>((FailureResponse) result.getFailureResponse()));
            return;
        }
        if (liveData == null) {
            viewModel.getRepository().savePriceConfig((PriceConfigModel) result.getData());
            if (viewModel instanceof HomeViewModel) {
                ((HomeViewModel) viewModel).loadHomeWidgets(((PriceConfigModel) result.getData()).getPriceConfig());
            }
            if (searchResult != null && viewModel instanceof MenuPriceViewModel) {
                ((MenuPriceViewModel) viewModel).loadSearchItems(searchResult, (PriceConfigModel) result.getData(), query);
            }
        } else {
            viewModel.publishMenuConfig((MenuConfigModel) result.getData());
            liveData.setValue(new Event<>((MenuConfigModel) result.getData()));
        }
    }
}
