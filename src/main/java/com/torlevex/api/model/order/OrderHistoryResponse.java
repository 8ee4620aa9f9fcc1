package com.torlevex.api.model.order;

/** One page of the order history. */
public class OrderHistoryResponse {
    private int currentPage;
    private int nextPage;
    private boolean loading;
    private java.util.List<OrderHistoryList> orderList;

    public int getCurrentPage() { return currentPage; }
    public int getNextPage() { return nextPage; }
    public boolean isLoading() { return loading; }
    public void setLoading(boolean loading) { this.loading = loading; }
    public java.util.List<OrderHistoryList> getOrderList() { return orderList; }
}
