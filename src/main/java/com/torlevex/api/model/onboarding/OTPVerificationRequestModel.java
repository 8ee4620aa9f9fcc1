package com.torlevex.api.model.onboarding;

/** Sends the code the user typed, with what the session knows about the user and the address. */
public class OTPVerificationRequestModel implements java.io.Serializable {
    private String otp;
    private String country;
    private String otpId;
    private String medium;
    private String guestName;
    private String guestEmail;
    private String addressId;
    private String addressType;
    private String lastOrder;
    private int sourceId;
    private int isGuest;
    private int saveLastOrder;
    private Boolean isLoggedIn;
    private Boolean verificationFlag;

    public OTPVerificationRequestModel(String otp, int sourceId, String country, int isGuest, String otpId, String medium) { this.otp = otp; this.sourceId = sourceId; this.country = country; this.isGuest = isGuest; this.otpId = otpId; this.medium = medium; }
    public OTPVerificationRequestModel(String otp, int sourceId, String country, int isGuest, String otpId, String medium, Boolean verificationFlag) { this(otp, sourceId, country, isGuest, otpId, medium); this.verificationFlag = verificationFlag; }
    public OTPVerificationRequestModel(String otp, int sourceId, String country, int isGuest, String otpId, String medium, String guestName, String guestEmail, Boolean isLoggedIn) { this(otp, sourceId, country, isGuest, otpId, medium); this.guestName = guestName; this.guestEmail = guestEmail; this.isLoggedIn = isLoggedIn; }
    public OTPVerificationRequestModel(String otp, int sourceId, String country, int isGuest, String otpId, String lastOrder, String addressId, String addressType, int saveLastOrder) { this(otp, sourceId, country, isGuest, otpId, null); this.lastOrder = lastOrder; this.addressId = addressId; this.addressType = addressType; this.saveLastOrder = saveLastOrder; }
    public String getOtp() { return otp; }
    public void setOtp(String otp) { this.otp = otp; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getOtpId() { return otpId; }
    public void setOtpId(String otpId) { this.otpId = otpId; }
    public String getMedium() { return medium; }
    public void setMedium(String medium) { this.medium = medium; }
    public String getGuestName() { return guestName; }
    public void setGuestName(String guestName) { this.guestName = guestName; }
    public String getGuestEmail() { return guestEmail; }
    public void setGuestEmail(String guestEmail) { this.guestEmail = guestEmail; }
    public String getAddressId() { return addressId; }
    public void setAddressId(String addressId) { this.addressId = addressId; }
    public String getAddressType() { return addressType; }
    public void setAddressType(String addressType) { this.addressType = addressType; }
    public String getLastOrder() { return lastOrder; }
    public void setLastOrder(String lastOrder) { this.lastOrder = lastOrder; }
    public int getSourceId() { return sourceId; }
    public void setSourceId(int sourceId) { this.sourceId = sourceId; }
    public int getIsGuest() { return isGuest; }
    public void setIsGuest(int isGuest) { this.isGuest = isGuest; }
    public int getSaveLastOrder() { return saveLastOrder; }
    public void setSaveLastOrder(int saveLastOrder) { this.saveLastOrder = saveLastOrder; }
    public Boolean getIsLoggedIn() { return isLoggedIn; }
    public void setIsLoggedIn(Boolean isLoggedIn) { this.isLoggedIn = isLoggedIn; }
    public Boolean getVerificationFlag() { return verificationFlag; }
    public void setVerificationFlag(Boolean verificationFlag) { this.verificationFlag = verificationFlag; }
}
