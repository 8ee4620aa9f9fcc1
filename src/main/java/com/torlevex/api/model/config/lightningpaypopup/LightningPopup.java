package com.torlevex.api.model.config.lightningpaypopup;

public class LightningPopup implements java.io.Serializable {
    private String description1;
    private String description2;
    private String subDescription;
    private String lightningIcon;

    public String getDescription1() { return description1; }
    public void setDescription1(String description1) { this.description1 = description1; }
    public String getDescription2() { return description2; }
    public void setDescription2(String description2) { this.description2 = description2; }
    public String getSubDescription() { return subDescription; }
    public void setSubDescription(String subDescription) { this.subDescription = subDescription; }
    public String getLightningIcon() { return lightningIcon; }
    public void setLightningIcon(String lightningIcon) { this.lightningIcon = lightningIcon; }

    private String heading;
    private String headingImage;
    private String description;
    private String descriptionImage;
    private java.util.List<Action> action;

    public String getHeading() { return heading; }
    public String getHeadingImage() { return headingImage; }
    public String getDescription() { return description; }
    public String getDescriptionImage() { return descriptionImage; }
    public java.util.List<Action> getAction() { return action; }

    /** A button of the popup. */
    public static class Action implements java.io.Serializable {
        private String title;

        public String getTitle() { return title; }
    }
}
