package com.torlevex.api.model.order;

public class UpdateOrderHistoryListItemStatusRequest {
    private String orderId;
    private Boolean isViewed;

    public UpdateOrderHistoryListItemStatusRequest(String orderId,Boolean isViewed) { this.orderId = orderId; this.isViewed = isViewed; }
    public String getOrderId() { return orderId; }
    public Boolean getIsViewed() { return isViewed; }
}
