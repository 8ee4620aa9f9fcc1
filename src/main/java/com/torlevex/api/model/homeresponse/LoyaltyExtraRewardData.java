package com.torlevex.api.model.homeresponse;

public class LoyaltyExtraRewardData implements java.io.Serializable {
    private String rewardId;
    private String title;
    private String campType;
    private int campaignId;

    public String getRewardId() { return rewardId; }
    public void setRewardId(String rewardId) { this.rewardId = rewardId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCampType() { return campType; }
    public void setCampType(String campType) { this.campType = campType; }
    public int getCampaignId() { return campaignId; }
    public void setCampaignId(int campaignId) { this.campaignId = campaignId; }
}
