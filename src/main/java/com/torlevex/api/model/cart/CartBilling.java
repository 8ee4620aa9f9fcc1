package com.torlevex.api.model.cart;

public class CartBilling implements com.torlevex.api.model.ICartItem {
    private java.util.List<com.torlevex.api.model.Amount> billingAmounts;
    private com.torlevex.api.model.Amount vat;

    public java.util.List<com.torlevex.api.model.Amount> getBillingAmounts() { return billingAmounts; }
    public void setBillingAmounts(java.util.List<com.torlevex.api.model.Amount> billingAmounts) { this.billingAmounts = billingAmounts; }
    public com.torlevex.api.model.Amount getVat() { return vat; }
    public void setVat(com.torlevex.api.model.Amount vat) { this.vat = vat; }
    @Override public int getItemViewType() { return 5; }
}
