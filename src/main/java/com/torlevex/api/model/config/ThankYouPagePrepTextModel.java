package com.torlevex.api.model.config;

public class ThankYouPagePrepTextModel implements java.io.Serializable {
    private String title;
    private String description;
    /** The rider-tracking status texts by state (ASSIGNED, ON_THE_WAY...), then by language ("En", "Ar"). */
    private java.util.Map<String, java.util.Map<String, OrderStatusDetails>> statusTexts;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public java.util.Map<String, java.util.Map<String, OrderStatusDetails>> getStatusTexts() { return statusTexts; }
}
