package com.torlevex.api.model.checkoutapi;

public class PaymentModes implements java.io.Serializable {
    private int id;
    private int active;
    private int defaultPayment;
    private String name;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getActive() { return active; }
    public void setActive(int active) { this.active = active; }
    public int getDefaultPayment() { return defaultPayment; }
    public void setDefaultPayment(int defaultPayment) { this.defaultPayment = defaultPayment; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
