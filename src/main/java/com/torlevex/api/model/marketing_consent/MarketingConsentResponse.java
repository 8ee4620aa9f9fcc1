package com.torlevex.api.model.marketing_consent;

public class MarketingConsentResponse {
    private Consents consents;

    public Consents getConsents() { return consents; }
    public void setConsents(Consents consents) { this.consents = consents; }
}
