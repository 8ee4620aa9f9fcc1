package com.torlevex.api.model.dpod;

public class PriceConfigModel {
    private String priceConfig;

    public String getPriceConfig() { return priceConfig; }
    public void setPriceConfig(String priceConfig) { this.priceConfig = priceConfig; }
}
