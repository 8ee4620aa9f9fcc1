package com.torlevex.api.model.config.ridertracking;

public class AdpRiderTrackingConfigModel implements java.io.Serializable {
    private boolean enabled;
    private String baseUrl;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getBaseUrl() { return baseUrl; }
    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }

    private Boolean enable;
    private Boolean showPath;
    private Integer almpBufferTime;
    private Integer affiliateEstimateTime;
    private Integer almpDataNotUpdatePopupTimeInSec;
    private Integer riderDeviationInMeter;
    private java.util.Map<String, String> gpsErrorMessagePopup;
    private TextBlock festiveMessagePopup;
    private TextBlock deliveryInstructions;
    private OrderOnHoldMessage orderOnHoldMessage;
    private PopupMessage popupMessage;
    private TextBlock positiveRatingReasons;
    private TextBlock negativeRatingReasons;

    public Boolean getEnable() { return enable; }
    public Boolean getShowPath() { return showPath; }
    public Integer getAlmpBufferTime() { return almpBufferTime; }
    public Integer getAffiliateEstimateTime() { return affiliateEstimateTime; }
    public Integer getAlmpDataNotUpdatePopupTimeInSec() { return almpDataNotUpdatePopupTimeInSec; }
    public Integer getRiderDeviationInMeter() { return riderDeviationInMeter; }
    public java.util.Map<String, String> getGpsErrorMessagePopup() { return gpsErrorMessagePopup; }
    public TextBlock getFestiveMessagePopup() { return festiveMessagePopup; }
    public TextBlock getDeliveryInstructions() { return deliveryInstructions; }
    public OrderOnHoldMessage getOrderOnHoldMessage() { return orderOnHoldMessage; }
    public PopupMessage getPopupMessage() { return popupMessage; }
    public TextBlock getPositiveRatingReasons() { return positiveRatingReasons; }
    public TextBlock getNegativeRatingReasons() { return negativeRatingReasons; }

    /** A switchable block of texts keyed by language ("En", "Ar", "Fr"), with its options. */
    public static class TextBlock implements java.io.Serializable {
        private Boolean enable;
        private String iconUrl;
        private java.util.Map<String, String> displayText;
        private java.util.Map<String, String> ctaText;
        private java.util.List<Option> options;

        public Boolean getEnable() { return enable; }
        public String getIconUrl() { return iconUrl; }
        public java.util.Map<String, String> getDisplayText() { return displayText; }
        public java.util.Map<String, String> getCtaText() { return ctaText; }
        public java.util.List<Option> getOptions() { return options; }
    }

    public static class Option implements java.io.Serializable {
        private String en;
        private String ar;
        private String fr;
        private String iconUrl;

        public String getEn() { return en; }
        public String getAr() { return ar; }
        public String getFr() { return fr; }
        public String getIconUrl() { return iconUrl; }
    }

    public static class OrderOnHoldMessage implements java.io.Serializable {
        private java.util.Map<String, String> inKitchen;
        private java.util.Map<String, String> bikeIssue;

        public java.util.Map<String, String> getInKitchen() { return inKitchen; }
        public java.util.Map<String, String> getBikeIssue() { return bikeIssue; }
    }

    public static class PopupMessage implements java.io.Serializable {
        private TextBlock notDelivered;
        private TextBlock riderCalling;

        public TextBlock getNotDelivered() { return notDelivered; }
        public TextBlock getRiderCalling() { return riderCalling; }
    }
}
