package com.torlevex.api.model.config;

public class AdvanceOrderLabelData implements java.io.Serializable {
    private String orderType;
    private String label;

    public String getOrderType() { return orderType; }
    public void setOrderType(String orderType) { this.orderType = orderType; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    private String IMMEDIATE;
    private String FUTURE;

    public String getIMMEDIATE() { return IMMEDIATE; }
    public String getFUTURE() { return FUTURE; }
}
