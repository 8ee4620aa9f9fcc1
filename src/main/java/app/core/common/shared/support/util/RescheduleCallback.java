/*
 * Handles the reschedule picker for the order shown in an OrderStatusFragment. Each choice first
 * logs a reschedule event built from the fragment's order. After that, closing does nothing more,
 * picking a new time sends a reschedule request, and ASAP places the order in the kitchen.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.checkoutapi.OrderInfo;
import com.torlevex.api.repo.OrderAdpRepo;

import androidx.lifecycle.MutableLiveData;

public final class RescheduleCallback implements FutureOrdersFragment.Listener {
    public final OrderStatusFragment fragment;

    public RescheduleCallback(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        if (fragment.order != null) {
            // A missing store is logged with store id 0, and no event is logged while the order is
            // not loaded.
            fragment.orderStatusViewModel.logRescheduleEvent(fragment.order.getAddress(),
                    fragment.orderId,
                    fragment.order.getStore() != null ? fragment.order.getStore().getStoreId() : 0,
                    fragment.order.getOrderType(),
                    fragment.order.getOrderDisplayNumber(), "reschedule_time", "cross");
        }
    }

    @Override
    public void onRescheduleSelected(String newDateTime) {
        // A detached fragment or an empty time ends the call before any logging or request.
        if (fragment.getContext() == null || StringUtils2.isEmpty(newDateTime))
            return;

        if (fragment.order != null) {
            fragment.orderStatusViewModel.logRescheduleEvent(fragment.order.getAddress(),
                    fragment.orderId,
                    fragment.order.getStore() != null ? fragment.order.getStore().getStoreId() : 0,
                    fragment.order.getOrderType(),
                    fragment.order.getOrderDisplayNumber(), "reschedule_time", "proceed");
        }

        fragment.showProgressDialog();
        String orderId = fragment.orderId;
        MutableLiveData<Result<OrderInfo>> liveData = new MutableLiveData<>();
        // The request is only sent when an order id is known; its result is posted to liveData
        if (!StringUtils2.isEmpty(orderId)) {
            new OrderAdpRepo(AppComponent.getInstance().getApiClient())
                    .callAdvanceOrderRescheduleApi(orderId, newDateTime, liveData);
        }

        // RescheduleObserver receives the chosen time along with the fragment, and it gets results
        // only while the fragment's lifecycle is active.
        liveData.observe(fragment, new RescheduleObserver(fragment, newDateTime));
    }

    @Override
    public void onAsapSelected() {
        if (fragment.order != null) {
            fragment.orderStatusViewModel.logRescheduleEvent(fragment.order.getAddress(),
                    fragment.orderId,
                    fragment.order.getStore() != null ? fragment.order.getStore().getStoreId() : 0,
                    fragment.order.getOrderType(),
                    fragment.order.getOrderDisplayNumber(), "as_soon_as_possible", "proceed");
        }

        // Placing the order is a static call on the fragment class, made after the event is
        // logged.
        OrderStatusFragment.placeOrderInKitchen(fragment);
    }

}
