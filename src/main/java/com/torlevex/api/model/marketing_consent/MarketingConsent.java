package com.torlevex.api.model.marketing_consent;

public class MarketingConsent implements java.io.Serializable {
    private App app;

    public static class App implements java.io.Serializable { private boolean defaultValue; public boolean getDefaultValue() { return defaultValue; } }
    public App getApp() { return app; }
    public void setApp(App app) { this.app = app; }
}
