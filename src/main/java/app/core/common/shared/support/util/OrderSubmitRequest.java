package app.core.common.shared.support.util;

import com.sydevan.me.App;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.checkoutapi.OrderInfo;

import java.util.HashMap;

import io.reactivex.functions.Action;

/** Sends a placed order, or one that failed with a message, to CleverTap. */
public final class OrderSubmitRequest implements Action {
    private final OrderInfo orderInfo;
    private final String errorMessage;
    private final SavedAddress savedAddress;

    public OrderSubmitRequest(OrderInfo orderInfo, String errorMessage, SavedAddress savedAddress) {
        this.orderInfo = orderInfo;
        this.errorMessage = errorMessage;
        this.savedAddress = savedAddress;
    }

    @Override
    public void run() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("OrderId", orderInfo.getOrderId());
        AnalyticsEvents2.putOrderInfo(hashMap, savedAddress);
        AnalyticsEvents2.putAmounts(orderInfo.getAmount(), hashMap);
        AnalyticsEvents2.putCouponCode(hashMap);
        AnalyticsEvents2.putProductDetails(orderInfo.getItems(), hashMap);
        if (StringUtils2.isEmpty(errorMessage)) {
            App.cleverTapApi.pushEvent("Order Placed", hashMap);
        } else {
            hashMap.put("ErrorMessage", errorMessage);
            App.cleverTapApi.pushEvent("Order Failed", hashMap);
        }
    }
}
