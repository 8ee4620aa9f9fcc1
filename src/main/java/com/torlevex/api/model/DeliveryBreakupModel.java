package com.torlevex.api.model;

public class DeliveryBreakupModel implements java.io.Serializable {
    private String title;
    private float amount;
    private String type;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public float getAmount() { return amount; }
    public float getValue() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
    public String getType() { return type; }
}
