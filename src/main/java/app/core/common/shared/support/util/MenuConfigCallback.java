package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import com.torlevex.api.db.entity.cart.CartTable;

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

import java.util.List;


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

    /** The cart's form: once the price config is kept, the cart is validated with these values. */
    public String couponCode;
    public List<CartTable> cartItems;
    public String serviceFeeId;
    public boolean autoSelectService;
    public int deliveryType;
    public boolean includeDiscountItems;
    public Double arrivingTimeMins;

    public MenuConfigCallback(CartViewModel viewModel, String couponCode, List<CartTable> cartItems, String serviceFeeId, boolean autoSelectService,
                              int deliveryType, boolean includeDiscountItems, Double arrivingTimeMins) {
        this(viewModel, null);
        this.couponCode = couponCode;
        this.cartItems = cartItems;
        this.serviceFeeId = serviceFeeId;
        this.autoSelectService = autoSelectService;
        this.deliveryType = deliveryType;
        this.includeDiscountItems = includeDiscountItems;
        this.arrivingTimeMins = arrivingTimeMins;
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
        if (store != null && result.isSuccessful() && result.getData() != null) {
            MenuConfigModel menuConfig = (MenuConfigModel) result.getData();
            if (cachedMenuConfig == null || !java.util.Objects.equals(menuConfig.getMenuConfigId(), cachedMenuConfig.getMenuConfigId())) {
                viewModel.getRepository().getAppComponent().prefManager.setMenuConfigChanged(true);
            }
            viewModel.publishMenuConfig(menuConfig);
            return;
        }
        if (!result.isSuccessful() || result.getData() == null) {
            if (result.getFailureResponse() != null) viewModel.getFailureLiveData().setValue(new Event<>((FailureResponse) result.getFailureResponse()));
            return;
        }
        if (cartItems != null && viewModel instanceof CartViewModel) {
            viewModel.getRepository().savePriceConfig((PriceConfigModel) result.getData());
            ((CartViewModel) viewModel).validateCart(couponCode, cartItems, serviceFeeId, autoSelectService, deliveryType, includeDiscountItems, arrivingTimeMins);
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

    /** The checkout's store change: the new store's menu config replaces the cached one, and a different one marks the menu changed. */
    public MenuConfigModel cachedMenuConfig;
    public Store store;
    public SavedAddress address;

    public MenuConfigCallback(CartInstructionsViewModel viewModel, MenuConfigModel cachedMenuConfig, Store store, SavedAddress address) {
        this(viewModel, null);
        this.cachedMenuConfig = cachedMenuConfig;
        this.store = store;
        this.address = address;
    }
}
