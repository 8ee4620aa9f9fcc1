package com.torlevex.api.model.order;

/** One status change of an order in the restaurant's system, with the time it happened. */
public class SdmOrderStatusLog implements java.io.Serializable {
    private String sdmOrderStatusValue;
    private Long updatedAt;

    public String getSdmOrderStatusValue() { return sdmOrderStatusValue; }
    public Long getUpdatedAt() { return updatedAt; }
}
