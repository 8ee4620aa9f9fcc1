package com.torlevex.api.model.dpod;

public class PriceConfigCallback {
    private boolean success;
    private boolean refresh;

    public PriceConfigCallback(boolean success, boolean refresh) { this.success = success; this.refresh = refresh; }
    public boolean isSuccess() { return success; }
    public boolean isRefresh() { return refresh; }
}
