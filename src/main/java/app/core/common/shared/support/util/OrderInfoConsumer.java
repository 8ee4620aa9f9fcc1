package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.checkoutapi.OrderInfo;
import com.torlevex.api.model.order.OrderHistoryList;
import com.torlevex.api.model.order.OrderListModel;

/**
 * The order feedback list's answer: its first order is handed to the home screen as the order
 * waiting for feedback. kind is the page of the list that was asked for.
 */
public final class OrderInfoConsumer implements Observer<Object> {
    public final HomeViewModel viewModel;
    public final int kind;

    public OrderInfoConsumer(HomeViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        Result result = (Result) value;
        if (result == null || !result.isSuccessful() || result.getData() == null) {
            return;
        }
        OrderListModel model = (OrderListModel) result.getData();
        if (model.getOrderList() == null || model.getOrderList().isEmpty()) {
            return;
        }
        OrderHistoryList order = model.getOrderList().get(0);
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setId(order.getId());
        orderInfo.setOrderId(order.getId());
        orderInfo.setUOrderRef(order.getUOrderRef());
        orderInfo.setOrderType(order.getOrderType());
        orderInfo.setOrderDisplayNumber(order.getOrderDisplayNumber());
        orderInfo.setStore(order.getStore());
        viewModel.orderInfoEvent.setValue(new Event<>(orderInfo));
    }
}
