package com.torlevex.api.model.checkoutapi;

public class PaymentOption implements java.io.Serializable {
    private boolean isLightningBlocked;
    private boolean isLightningBlockedUser;
    private boolean isShowSavedCards;
    private java.util.List<MethodsData> availableMethods;
    private java.util.List<com.torlevex.api.model.savedcards.SavedCard> userCards;

    public boolean isLightningBlocked() { return isLightningBlocked; }
    public void setLightningBlocked(boolean isLightningBlocked) { this.isLightningBlocked = isLightningBlocked; }
    public boolean isLightningBlockedUser() { return isLightningBlockedUser; }
    public void setLightningBlockedUser(boolean isLightningBlockedUser) { this.isLightningBlockedUser = isLightningBlockedUser; }
    public boolean isShowSavedCards() { return isShowSavedCards; }
    public void setShowSavedCards(boolean isShowSavedCards) { this.isShowSavedCards = isShowSavedCards; }
    public java.util.List<MethodsData> getAvailableMethods() { return availableMethods; }
    public void setAvailableMethods(java.util.List<MethodsData> availableMethods) { this.availableMethods = availableMethods; }
    public java.util.List<com.torlevex.api.model.savedcards.SavedCard> getUserCards() { return userCards; }
    public void setUserCards(java.util.List<com.torlevex.api.model.savedcards.SavedCard> userCards) { this.userCards = userCards; }
}
