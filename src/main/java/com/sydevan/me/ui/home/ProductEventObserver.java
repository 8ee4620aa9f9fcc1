/*
 * Observes product events for the home screen. Every emission hides the no-internet error view. An
 * unhandled event that carries data makes the view model re-emit its stored product payload
 * through its productEvent live data.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import com.torlevex.api.db.entity.menu.ProductUiDto;
import com.torlevex.api.model.base.Event;

import app.core.common.shared.support.util.HomeViewModel;
import androidx.lifecycle.Observer;
import app.core.shared.support.common.helpers.MutableEventLiveData;

public final class ProductEventObserver implements Observer {
    public final HomeFragment fragment;
    public ProductEventObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object obj) {
        HomeFragment context = fragment;
        // Unchecked cast; a null event is allowed and only hides the error view.
        Event<ProductUiDto> event = (Event<ProductUiDto>) obj;

        context.rlNoInternetError.setVisibility(View.GONE);
        if (event != null && !event.isAlreadyHandled()) {
            ProductUiDto data = event.getData();
            if (data != null) {
                data.getProductDbDto();
                data.getCustomization();
                HomeViewModel viewModel = context.viewModel2;
                MutableEventLiveData<Event<ProductUiDto>> productEvent = viewModel.productEvent;
                // The payload is emitted only when the view model has a productEvent live data;
                // otherwise the event is dropped.
                if (productEvent != null) {
                    productEvent.emit(viewModel.productPayload);
                }
            }
        }
    }
}
