package com.torlevex.api.model.marketing_consent;

public class Marketing {
    private Boolean accepted;

    public Boolean getAccepted() { return accepted; }
    public void setAccepted(Boolean accepted) { this.accepted = accepted; }
}
