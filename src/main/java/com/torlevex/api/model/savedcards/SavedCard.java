package com.torlevex.api.model.savedcards;

/** A card the payment provider keeps for the user. */
public class SavedCard implements java.io.Serializable {
    private String token;
    private String brand;
    private String cardNo;
    private String type;
    private int isLightningBlocked;
    private int enableLightningPayInNextPay;
    private int defaultValue;
    private com.torlevex.api.model.others.Identifier subscription;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getIsLightningBlocked() { return isLightningBlocked; }
    public void setIsLightningBlocked(int isLightningBlocked) { this.isLightningBlocked = isLightningBlocked; }
    public int getEnableLightningPayInNextPay() { return enableLightningPayInNextPay; }
    public void setEnableLightningPayInNextPay(int enableLightningPayInNextPay) { this.enableLightningPayInNextPay = enableLightningPayInNextPay; }
    public int getDefaultValue() { return defaultValue; }
    public void setDefaultValue(int defaultValue) { this.defaultValue = defaultValue; }
    public com.torlevex.api.model.others.Identifier getSubscription() { return subscription; }
    public void setSubscription(com.torlevex.api.model.others.Identifier subscription) { this.subscription = subscription; }

    private String issuerName;

    public String getIssuerName() { return issuerName; }
    public void setIssuerName(String issuerName) { this.issuerName = issuerName; }
}
