package com.torlevex.api.model.marketing_consent;

public class MarketingConsentResponse {
    private java.util.List<MarketingConsentStatus> consents;

    public java.util.List<MarketingConsentStatus> getConsents() { return consents; }
    public void setConsents(java.util.List<MarketingConsentStatus> consents) { this.consents = consents; }
}
