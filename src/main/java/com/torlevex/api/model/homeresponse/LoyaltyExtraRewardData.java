package com.torlevex.api.model.homeresponse;

public class LoyaltyExtraRewardData implements java.io.Serializable {
    private String rewardId;
    private String title;

    public String getRewardId() { return rewardId; }
    public void setRewardId(String rewardId) { this.rewardId = rewardId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
