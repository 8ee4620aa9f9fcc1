package com.torlevex.api.model.dpod;

public class MenuConfigModel {
    private String menuConfigId;
    private Long expiryTime;

    public String getMenuConfigId() { return menuConfigId; }
    public void setMenuConfigId(String menuConfigId) { this.menuConfigId = menuConfigId; }
    public Long getExpiryTime() { return expiryTime; }
    public void setExpiryTime(Long expiryTime) { this.expiryTime = expiryTime; }
}
