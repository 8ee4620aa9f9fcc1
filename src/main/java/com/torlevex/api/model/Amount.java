package com.torlevex.api.model;

/** One line of a bill: its type, the sum and how it applies. */
public class Amount implements java.io.Serializable {
    private String type;
    private String action;
    private String title;
    private float amount;
    private float strikeOutAmount;
    private java.util.List<com.torlevex.api.model.DeliveryBreakupModel> deliveryBreakup;
    private java.util.List<com.torlevex.api.model.Amount> subTaxList;
    private com.sydevan.me.data.model.AmountInfoPopUpDetail amountInfoPopUpDetail;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
    public float getStrikeOutAmount() { return strikeOutAmount; }
    public void setStrikeOutAmount(float strikeOutAmount) { this.strikeOutAmount = strikeOutAmount; }
    public java.util.List<com.torlevex.api.model.DeliveryBreakupModel> getDeliveryBreakup() { return deliveryBreakup; }
    public void setDeliveryBreakup(java.util.List<com.torlevex.api.model.DeliveryBreakupModel> deliveryBreakup) { this.deliveryBreakup = deliveryBreakup; }
    public java.util.List<com.torlevex.api.model.Amount> getSubTaxList() { return subTaxList; }
    public void setSubTaxList(java.util.List<com.torlevex.api.model.Amount> subTaxList) { this.subTaxList = subTaxList; }
    public com.sydevan.me.data.model.AmountInfoPopUpDetail getAmountInfoPopUpDetail() { return amountInfoPopUpDetail; }
    public void setAmountInfoPopUpDetail(com.sydevan.me.data.model.AmountInfoPopUpDetail amountInfoPopUpDetail) { this.amountInfoPopUpDetail = amountInfoPopUpDetail; }
}
