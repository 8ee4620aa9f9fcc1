package com.torlevex.api.model.order;

import com.torlevex.api.model.checkoutapi.OrderInfo;

public class OrderSatusModel {
    private String orderId;
    private OrderInfo.OrderStatus status;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public OrderInfo.OrderStatus getStatus() { return status; }
    public void setStatus(OrderInfo.OrderStatus status) { this.status = status; }

    private OrderInfo.Bsp bsp;
    private com.sydevan.me.data.model.checkoutApi.OrderDisplayMessage orderDisplayMessage;
    private String uOrderRef;

    public OrderInfo.Bsp getBsp() { return bsp; }
    public com.sydevan.me.data.model.checkoutApi.OrderDisplayMessage getOrderDisplayMessage() { return orderDisplayMessage; }
    public String getuOrderRef() { return uOrderRef; }
}
