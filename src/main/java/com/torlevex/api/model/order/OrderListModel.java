package com.torlevex.api.model.order;

public class OrderListModel {
    private java.util.List<OrderHistoryList> orderList;

    public java.util.List<OrderHistoryList> getOrderList() { return orderList; }
    public void setOrderList(java.util.List<OrderHistoryList> orderList) { this.orderList = orderList; }
}
