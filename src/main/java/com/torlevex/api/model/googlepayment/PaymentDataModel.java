package com.torlevex.api.model.googlepayment;

public class PaymentDataModel {
    private String token;
    private String paymentMethod;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getPaymentMethod() { return paymentMethod; }
    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }
}
