package com.torlevex.api.model.checkoutapi;

/** A payment method the checkout offers. */
public class MethodsData implements java.io.Serializable, Cloneable {
    private Integer id;
    private int active;
    private int defaultValue;
    private String name;
    private String offer;
    private String terms;
    private boolean flashPayment;
    private boolean termsOpen;
    private java.util.List<PaymentModes> paymentModes;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public int getActive() { return active; }
    public void setActive(int active) { this.active = active; }
    public int getDefaultValue() { return defaultValue; }
    public void setDefaultValue(int defaultValue) { this.defaultValue = defaultValue; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOffer() { return offer; }
    public void setOffer(String offer) { this.offer = offer; }
    public String getTerms() { return terms; }
    public void setTerms(String terms) { this.terms = terms; }
    public boolean isFlashPayment() { return flashPayment; }
    public void setFlashPayment(boolean flashPayment) { this.flashPayment = flashPayment; }
    public boolean isTermsOpen() { return termsOpen; }
    public void setTermsOpen(boolean termsOpen) { this.termsOpen = termsOpen; }
    public java.util.List<PaymentModes> getPaymentModes() { return paymentModes; }
    public void setPaymentModes(java.util.List<PaymentModes> paymentModes) { this.paymentModes = paymentModes; }

    @Override
    public MethodsData clone() throws CloneNotSupportedException {
        return (MethodsData) super.clone();
    }
}
