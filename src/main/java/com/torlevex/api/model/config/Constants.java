package com.torlevex.api.model.config;

public class Constants implements java.io.Serializable {
    private java.util.Map<String,String> values;
    private java.util.HashMap<String,String> paymentMethodHashmap;
    private java.util.HashMap<String,String> cartAmountHashmap;

    public java.util.Map<String,String> getValues() { return values; }
    public void setValues(java.util.Map<String,String> values) { this.values = values; }
    public java.util.HashMap<String,String> getPaymentMethodHashmap() { return paymentMethodHashmap; }
    public java.util.HashMap<String,String> getCartAmountHashmap() { return cartAmountHashmap; }
}
