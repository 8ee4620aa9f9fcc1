package com.torlevex.api.model.marketing_consent;

public class MarketingConsentStatus {
    private String type;
    private boolean accepted;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isAccepted() { return accepted; }
    public void setAccepted(boolean accepted) { this.accepted = accepted; }
}
