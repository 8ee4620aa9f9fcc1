package com.torlevex.api.model.checkoutapi.atobsp;

public class NoonpayRetryData {
    private String orderId;
    private String status;
    private int retryCount;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
}
