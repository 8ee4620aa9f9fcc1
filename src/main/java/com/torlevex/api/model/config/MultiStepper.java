package com.torlevex.api.model.config;

public class MultiStepper implements java.io.Serializable {
    private String maxQtyExceedMessage;
    private String qtyMismatchMessage;

    public String getMaxQtyExceedMessage() { return maxQtyExceedMessage; }
    public void setMaxQtyExceedMessage(String maxQtyExceedMessage) { this.maxQtyExceedMessage = maxQtyExceedMessage; }
    public String getQtyMismatchMessage() { return qtyMismatchMessage; }
    public void setQtyMismatchMessage(String qtyMismatchMessage) { this.qtyMismatchMessage = qtyMismatchMessage; }
}
