package com.torlevex.api.model.onboarding;

/** Asks the user service to send a one-time code by SMS, WhatsApp or email. */
public class OTPRequestModel implements java.io.Serializable {
    private String phnNo;
    private String cCode;
    private String country;
    private String medium;
    private String createProfileVia;
    private String otpId;
    private String email;
    private int whatsapp;

    public OTPRequestModel(String phnNo, String cCode, String country, String medium, String createProfileVia, String otpId, int whatsapp) { this.phnNo = phnNo; this.cCode = cCode; this.country = country; this.medium = medium; this.createProfileVia = createProfileVia; this.otpId = otpId; this.whatsapp = whatsapp; }
    public String getPhnNo() { return phnNo; }
    public void setPhnNo(String phnNo) { this.phnNo = phnNo; }
    public String getCCode() { return cCode; }
    public String getcCode() { return cCode; }
    public void setCCode(String cCode) { this.cCode = cCode; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getMedium() { return medium; }
    public void setMedium(String medium) { this.medium = medium; }
    public String getCreateProfileVia() { return createProfileVia; }
    public void setCreateProfileVia(String createProfileVia) { this.createProfileVia = createProfileVia; }
    public String getOtpId() { return otpId; }
    public void setOtpId(String otpId) { this.otpId = otpId; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public int getWhatsapp() { return whatsapp; }
    public void setWhatsapp(int whatsapp) { this.whatsapp = whatsapp; }
}
