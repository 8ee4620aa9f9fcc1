package com.torlevex.api.model.config;

public class ThankYouPagePrepTextModel implements java.io.Serializable {
    private String title;
    private String description;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
