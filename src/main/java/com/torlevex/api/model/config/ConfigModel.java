package com.torlevex.api.model.config;

/** The app configuration: each country's settings and the feedback reasons. Parcelled as its JSON. */
public class ConfigModel implements android.os.Parcelable {
    private java.util.List<CountrySpecificValidation> contrySpecificValidation;
    private FeedbackReasons feedbackReasons;
    private java.util.List<com.torlevex.api.model.deleteaccount.FeedbackKeyArea> feedbackKeyAreas;
    private com.torlevex.api.model.config.lightningpaypopup.LightningPayPopUp lightningPayPopUp;
    private boolean useKFCareConfig;
    private String kfCareWebUrl;
    private ErrorMessages errorMessages;

    public static final Creator<ConfigModel> CREATOR = new Creator<ConfigModel>() {
    @Override public ConfigModel createFromParcel(android.os.Parcel in) { return new com.google.gson.Gson().fromJson(in.readString(),ConfigModel.class); }
    @Override public ConfigModel[] newArray(int size) { return new ConfigModel[size]; }
    };
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeString(new com.google.gson.Gson().toJson(this)); }
    public java.util.List<CountrySpecificValidation> getContrySpecificValidation() { return contrySpecificValidation; }
    public void setContrySpecificValidation(java.util.List<CountrySpecificValidation> contrySpecificValidation) { this.contrySpecificValidation = contrySpecificValidation; }
    public FeedbackReasons getFeedbackReasons() { return feedbackReasons; }
    public java.util.List<com.torlevex.api.model.deleteaccount.FeedbackKeyArea> getFeedbackKeyAreas() { return feedbackKeyAreas; }
    public com.torlevex.api.model.config.lightningpaypopup.LightningPayPopUp getLightningPayPopUp() { return lightningPayPopUp; }
    public void setFeedbackReasons(FeedbackReasons feedbackReasons) { this.feedbackReasons = feedbackReasons; }
    public boolean isUseKFCareConfig() { return useKFCareConfig; }
    public String getKfCareWebUrl() { return kfCareWebUrl; }
    public ErrorMessages getErrorMessages() { return errorMessages; }
    private String paymentSuccessUrl;
    private String paymentFailureUrl;
    public String getPaymentSuccessUrl() { return paymentSuccessUrl; }
    public String getPaymentFailureUrl() { return paymentFailureUrl; }
    private String paymentPageUrl;
    /** The card payment page, where a card is added without an order. */
    public String getPaymentPageUrl() { return paymentPageUrl; }
    /** Whether checkout waits for the order status on Firestore; off unless the config says so. */
    private boolean firestoreEnable;
    public boolean getFirestoreEnable() { return firestoreEnable; }
    private String mobileNumberRegex;
    /** The pattern a mobile number typed to look up an order must match. */
    public String getMobileNumberRegex() { return mobileNumberRegex; }
    private int cardPaymentGroupId;
    /** The payment group of card payments. */
    public int getCardPaymentGroupId() { return cardPaymentGroupId; }
}
