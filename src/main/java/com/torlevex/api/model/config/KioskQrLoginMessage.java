package com.torlevex.api.model.config;

public class KioskQrLoginMessage implements java.io.Serializable {
    private boolean isEnabledOnApp;
    private App app;

    public static class App implements java.io.Serializable {
        private String changeCountrytext;
        private String qrNotReadable;
        private String successfulScan;
        public String getChangeCountrytext() { return changeCountrytext; }
        public String getQrNotReadable() { return qrNotReadable; }
        public String getSuccessfulScan() { return successfulScan; }
    }
    public boolean isEnabledOnApp() { return isEnabledOnApp; }
    public void setEnabledOnApp(boolean isEnabledOnApp) { this.isEnabledOnApp = isEnabledOnApp; }
    public App getApp() { return app; }
    public void setApp(App app) { this.app = app; }
}
