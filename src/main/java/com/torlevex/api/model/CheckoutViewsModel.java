package com.torlevex.api.model;

public class CheckoutViewsModel {
    private String cartHash;
    private boolean flashCartValidationState;
    private Object addressRequest;
    private com.torlevex.api.model.Amount vat;
    private java.util.List<com.torlevex.api.model.Amount> amountDistributions;

    public String getCartHash() { return cartHash; }
    public void setCartHash(String cartHash) { this.cartHash = cartHash; }
    public boolean getFlashCartValidationState() { return flashCartValidationState; }
    public void setFlashCartValidationState(boolean flashCartValidationState) { this.flashCartValidationState = flashCartValidationState; }
    public Object getAddressRequest() { return addressRequest; }
    public void setAddressRequest(Object addressRequest) { this.addressRequest = addressRequest; }
    public com.torlevex.api.model.Amount getVat() { return vat; }
    public void setVat(com.torlevex.api.model.Amount vat) { this.vat = vat; }
    public java.util.List<com.torlevex.api.model.Amount> getAmountDistributions() { return amountDistributions; }
    public void setAmountDistributions(java.util.List<com.torlevex.api.model.Amount> amountDistributions) { this.amountDistributions = amountDistributions; }
}
