package com.pelrolia.sdk.domain.model.config;

import java.io.Serializable;

public class ActiveCampaignsData implements Serializable {
    private Integer active;
    private String name;
    private ActiveCampaignsConfig config;

    public Integer getActive() { return active; }
    public String getName() { return name; }
    public ActiveCampaignsConfig getConfig() { return config; }
}
