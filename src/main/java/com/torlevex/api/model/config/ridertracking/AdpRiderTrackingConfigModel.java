package com.torlevex.api.model.config.ridertracking;

public class AdpRiderTrackingConfigModel implements java.io.Serializable {
    private boolean enabled;
    private String baseUrl;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getBaseUrl() { return baseUrl; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
}
