package com.torlevex.api.model.config;

public class PaymentPrepPopUpText implements java.io.Serializable {
    private String title;
    private String description;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    private PopUpJourneyData pickupJourney;
    private PopUpJourneyData driveThruJourney;
    private PopUpJourneyData carhopJourney;
    private PopUpJourneyData dineInJourney;

    public PopUpJourneyData getPickupJourney() { return pickupJourney; }
    public PopUpJourneyData getDriveThruJourney() { return driveThruJourney; }
    public PopUpJourneyData getCarhopJourney() { return carhopJourney; }
    public PopUpJourneyData getDineInJourney() { return dineInJourney; }
}
