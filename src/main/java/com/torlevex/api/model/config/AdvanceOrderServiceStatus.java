package com.torlevex.api.model.config;

public class AdvanceOrderServiceStatus implements java.io.Serializable {
    private String serviceType;
    private boolean enabled;

    public String getServiceType() { return serviceType; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    private java.util.List<Integer> paymentMethods;

    public java.util.List<Integer> getPaymentMethods() { return paymentMethods; }
    public void setPaymentMethods(java.util.List<Integer> paymentMethods) { this.paymentMethods = paymentMethods; }

    private boolean visible;

    public boolean isVisible() { return visible; }
}
