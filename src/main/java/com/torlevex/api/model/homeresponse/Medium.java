package com.torlevex.api.model.homeresponse;

/** One picture or video of a home widget. */
public class Medium implements java.io.Serializable, Comparable<Medium> {
    private int sequence;
    private int loyaltyBanner;
    private long autoScrollTime;
    private long startTime;
    private long endTime;
    private String mediaType;
    private String mediaUrl;
    private String mediaUrlDark;
    private String mediaUrlLight;
    private String addMediaUrl;
    private String thumb;
    private String title;
    private String to;
    private String videoUrl;
    private String ribbonText;
    private CtaAction action;
    private LoyaltyExtraRewardData loyaltyExtraReward;

    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    public int getLoyaltyBanner() { return loyaltyBanner; }
    public void setLoyaltyBanner(int loyaltyBanner) { this.loyaltyBanner = loyaltyBanner; }
    public long getAutoScrollTime() { return autoScrollTime; }
    public void setAutoScrollTime(long autoScrollTime) { this.autoScrollTime = autoScrollTime; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public String getMediaType() { return mediaType; }
    public void setMediaType(String mediaType) { this.mediaType = mediaType; }
    public String getMediaUrl() { return mediaUrl; }
    public void setMediaUrl(String mediaUrl) { this.mediaUrl = mediaUrl; }
    public String getMediaUrlDark() { return mediaUrlDark; }
    public void setMediaUrlDark(String mediaUrlDark) { this.mediaUrlDark = mediaUrlDark; }
    public String getMediaUrlLight() { return mediaUrlLight; }
    public void setMediaUrlLight(String mediaUrlLight) { this.mediaUrlLight = mediaUrlLight; }
    public String getAddMediaUrl() { return addMediaUrl; }
    public void setAddMediaUrl(String addMediaUrl) { this.addMediaUrl = addMediaUrl; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getRibbonText() { return ribbonText; }
    public void setRibbonText(String ribbonText) { this.ribbonText = ribbonText; }
    public CtaAction getAction() { return action; }
    public void setAction(CtaAction action) { this.action = action; }
    public LoyaltyExtraRewardData getLoyaltyExtraReward() { return loyaltyExtraReward; }
    public void setLoyaltyExtraReward(LoyaltyExtraRewardData loyaltyExtraReward) { this.loyaltyExtraReward = loyaltyExtraReward; }

    /** Media show in the order of their sequence. */
    @Override
    public int compareTo(Medium other) { return Integer.compare(sequence, other.sequence); }
}
